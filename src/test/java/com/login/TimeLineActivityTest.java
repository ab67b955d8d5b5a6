package com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

@RunWith(RobolectricTestRunner.class)
public class TimeLineActivityTest {

	@Test
	public void scrollsToTheEndThenSavesFirstKeyAndOpensHome() throws InterruptedException {
		TimeLineActivity activity = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
		Preferences pr = new Preferences(activity);
		assertFalse(pr.getBoolean(Parameters.FIRST_KEY));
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
	}
}
