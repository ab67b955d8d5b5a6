/*
 * Robolectric tests of the vaccination timeline, a row of 30 image buttons that each have a tick
 * image. One test saves a tick for button 3 and an age of 14 months, then checks backgrounds,
 * ticks and scroll. The other test taps button 4, ticks its vaccine on the text screen, and checks
 * that the tick appears when the timeline resumes.
 */
package com.RalviNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.CaldaRo.IntroduceContent;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.LibSharedPreferences.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RalviNoActivityTest {
	Preferences pr;

	@Before
	public void setUp() {
		new Parameters();
		pr = new Preferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void buttonsTicksAndScrollFollowTheSavedState() {
		pr.saveBoolean("vcbo3", true);
		pr.saveInt(Parameters.BABYAOM_KEY, 14);
		RalviNoActivity activity = Robolectric.buildActivity(RalviNoActivity.class).setup().get();
		// Idles the main looper, so anything the screen posted during setup has run before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 30; i++) {
			// Each button's background must come from the resource id at the same index of
			// vaccineDrawables. Only index 3, whose flag vcbo3 was saved, shows its tick.
			assertEquals(activity.vaccineDrawables[i],
					shadowOf(activity.vaccineImageBtns[i].getBackground()).getCreatedFromResId());
			assertEquals(i == 3 ? View.VISIBLE : View.GONE, activity.signImageViews[i].getVisibility());
		}
		assertEquals(R.drawable.vaccine_lunzhuang_l_selector, activity.vaccineDrawables[29]);
		// At a saved age of 14 months, the timeline must have scrolled to the right of its start.
		assertTrue(activity.vkScrollView.getScrollX() > 0);
	}

	@Test
	public void buttonOpensItsVaccineAndTheSavedTickShowsOnReturn() {
		ActivityController<RalviNoActivity> controller = Robolectric.buildActivity(RalviNoActivity.class).setup();
		RalviNoActivity activity = controller.get();
		activity.vaccineImageBtns[4].performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(IntroduceContent.class.getName(), intent.getComponent().getClassName());
		// Button 4 opens vaccine id 11 with its title and with the checkbox shown, and names vcbo4
		// as its flag key. This matches the first test, where index 3 uses vcbo3.
		assertEquals("11", intent.getStringExtra(Parameters.VCID_INKEY));
		assertEquals("B型流感嗜血杆菌疫苗(Hib疫苗)", intent.getStringExtra(Parameters.VCTITLE_INKEY));
		assertTrue(intent.getBooleanExtra(Parameters.VCVISIBILE_INKEY, false));
		assertEquals("vcbo4", intent.getStringExtra(Parameters.VCBOKEY_INKEY));

		// The timeline is paused while the text screen runs and resumed afterwards, so the tick
		// saved there has to appear through resume alone.
		controller.pause();
		IntroduceContent content = Robolectric.buildActivity(IntroduceContent.class, intent).setup().get();
		content.findViewById(R.id.ckintro).performClick();
		// Back is sent as a key event, the path on which the text screen saves its flag.
		content.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.resume();
		assertEquals(View.VISIBLE, activity.signImageViews[4].getVisibility());
	}
}
