/*
 * Stand-in for the push SDK's InstrumentedActivity, written for this project from its callers:
 * the base class of SplashActivity; a plain Activity here.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
