/*
 * Checks start-up: the splash layout shows, and after four seconds on the main looper the app
 * moves to the login screen, which starts nothing further.
 */
package com.elvitro.yidiantong;

import com.elvitro.yidiantong.view.login.activity.LoginActivity;
import com.elvitro.yidiantong.view.login.activity.SplashActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

	@Test
	public void splashThenLogin() {
		SplashActivity splash = start(SplashActivity.class);
		assertNotNull(splash.findViewById(R.id.rl));
		shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(4));
		LoginActivity login = next(splash, LoginActivity.class);
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
