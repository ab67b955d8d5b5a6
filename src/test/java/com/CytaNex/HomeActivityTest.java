/*
 * Robolectric tests of the splash screen. The splash must start the notice service when it is
 * created. After its delay, it must open login on first use, or the home menu once the first-use
 * flag is saved.
 */
package com.CytaNex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.LibSharedPreferences.Preferences;
import com.RenteTra.NoticeService;
import com.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	Intent splashThenNext() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(NoticeService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// Advancing the main looper by 3.1 seconds runs the splash's delayed start. The started
		// activity is then read from the shadow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void firstUseOpensLogin() {
		assertEquals(LoginActivity.class.getName(), splashThenNext().getComponent().getClassName());
	}

	@Test
	public void savedFirstKeyOpensHome() {
		new Parameters();
		// The flag is saved before the splash is built, so the splash reads it as true.
		new Preferences(RuntimeEnvironment.getApplication())
				.saveBoolean(Parameters.FIRST_KEY, true);
		assertEquals(CytaNex.class.getName(), splashThenNext().getComponent().getClassName());
	}
}
