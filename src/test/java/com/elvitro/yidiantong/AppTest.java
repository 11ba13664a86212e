package com.elvitro.yidiantong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.view.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test runs against a fresh app-server stand-in, with the app's
 * requests run at once and their callbacks posted to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected AppServer server;

	/**
	 * Robolectric's SystemClock.sleep moves the test clock at once, so the carousel threads (sleep 3 s, turn a page,
	 * forever) would spin. Here a sleep off the main thread waits until the test clock has moved on that far; once
	 * the clock is set back (the test is over) the thread waits for good. Any test that shows the community tab or a
	 * "more" list needs it; robolectric.properties registers it for every test.
	 */
	@Implements(SystemClock.class)
	public static class Clock extends ShadowPausedSystemClock {

		@Implementation
		protected static void sleep(long ms) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				ShadowPausedSystemClock.sleep(ms);
				return;
			}
			long start = SystemClock.uptimeMillis();
			try {
				for (long now = start; now < start + ms; now = SystemClock.uptimeMillis()) {
					Thread.sleep(now < start ? Long.MAX_VALUE : 2);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Before
	public void startServer() throws Exception {
		server = AppServer.start(0);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The screen that the activity opened last, started; it must be of the given type. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Logs in through the login screen as a seeded user (password 123456) and returns the main screen. */
	protected static MainActivity signIn(String phone) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_psw, "123456");
		click(login, R.id.btn_login);
		return next(login, MainActivity.class);
	}

	/** Clicks the view and starts the screen that it opens. */
	protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		click(from, id);
		return next(from, type);
	}

	/** Hands the child screen's result back to the screen that opened it. */
	protected static void back(Activity from, Activity child) {
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** Calls the page's JS bridge "AppContext" as the page's script would. */
	protected static void js(WebView web, String method, String... args) throws Exception {
		Object bridge = shadowOf(web).getJavascriptInterface("AppContext");
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		java.lang.reflect.Method m = bridge.getClass().getMethod(method, types);
		m.setAccessible(true);
		m.invoke(bridge, (Object[]) args);
		idle();
	}

	protected static SharedPreferences config() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
