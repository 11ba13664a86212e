/*
 * Walks the app from its launcher screen through each screen it opens by itself and prints what
 * each one shows. It starts a local AppServer and makes async tasks run inline, so a request
 * finishes on the calling thread. It then sets up SplashActivity and lets four seconds of
 * main-looper time pass. Each started intent is then built into its activity and printed, until a
 * screen starts nothing.
 */
package com.elvitro.yidiantong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvitro.yidiantong.view.login.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the launcher SplashActivity in Robolectric (the host), against the app-server stand-in,
 * and prints what each screen shows as it moves on. Run: see README ("Start the app").
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppServer server = AppServer.start(0);
		// Runnable::run makes each AsyncTask body run where it is executed, so its result is
		// already posted when the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
			show(screen);
			// Advancing the paused clock 4 s runs messages posted with delays up to that, so a
			// timed hand-off from the first screen is seen here.
			shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(4));
			Intent next = shadowOf(screen).getNextStartedActivity();
			while (next != null) {
				// The intent itself is passed so the new screen gets its extras; asSubclass throws
				// if the named class is not an Activity.
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				// Plain idle runs only messages already due; later screens get no clock advance.
				shadowOf(screen.getMainLooper()).idle();
				show(screen);
				next = shadowOf(screen).getNextStartedActivity();
			}
		} finally {
			// In finally, so the server stops even when a screen throws.
			server.stop();
		}
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	/**
	 * A hidden view skips its whole subtree; empty text falls back to the hint in brackets, and
	 * the same indent is passed down, so output stays flat.
	 */
	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().toString().trim();
			String hint = t.getHint() == null ? "" : t.getHint().toString();
			if (!text.isEmpty() || !hint.isEmpty()) {
				System.out.println(indent + v.getClass().getSimpleName() + ": " + (text.isEmpty() ? "[" + hint + "]" : text));
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), indent);
			}
		}
	}
}
