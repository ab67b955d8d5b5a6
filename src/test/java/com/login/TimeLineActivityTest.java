/*
 * Robolectric tests for the timeline screen, which scrolls on its own over real time. The tests
 * sleep and drain the main looper until the screen is done. When the scroll is left to finish, the
 * screen must save FIRST_KEY and open the home activity exactly once. When the user leaves early,
 * the scroll must stop where it was, FIRST_KEY must stay unset and nothing must start.
 */
package com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.CytaNex.CytaNex;
import com.CytaNex.Parameters;
import com.LibSharedPreferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimeLineActivityTest {

	@Test
	public void scrollsToTheEndThenSavesFirstKeyAndOpensHome() throws InterruptedException {
		TimeLineActivity activity = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
		Preferences pr = new Preferences(activity);
		assertFalse(pr.getBoolean(Parameters.FIRST_KEY));
		// Scroll ticks arrive over real time, so this waits up to thirty seconds, sleeping 20 ms
		// and running due main-thread tasks on each pass.
		long end = System.currentTimeMillis() + 30000;
		while (!activity.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		assertTrue(activity.tlScrollView.getScrollX() > 0);
		assertTrue(pr.getBoolean(Parameters.FIRST_KEY));
		assertEquals(CytaNex.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A second started activity would mean home was opened twice.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void leavingBeforeTheEndStopsTheScroll() throws InterruptedException {
		ActivityController<TimeLineActivity> controller = Robolectric.buildActivity(TimeLineActivity.class).setup();
		TimeLineActivity activity = controller.get();
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
		// Leaves after one tick, then runs the rest of the lifecycle so the screen can cancel any
		// pending scroll ticks.
		activity.onBackPressed();
		controller.pause().stop().destroy();
		// The position reached after leaving, which later ticks must not change.
		int scrolled = activity.tlScrollView.getScrollX();
		// Time enough for every tick of the whole scroll.
		long end = System.currentTimeMillis() + activity.newWidth;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(scrolled, activity.tlScrollView.getScrollX());
		assertFalse(new Preferences(activity).getBoolean(Parameters.FIRST_KEY));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
