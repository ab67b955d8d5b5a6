/*
 * Robolectric tests of the vaccine text screen. open builds the screen from an intent carrying the
 * vaccine id, its title, whether the screen was reached from the timeline, and the preference key
 * that holds the vaccinated flag. One test checks the title and text, and that the checkbox row is
 * hidden when the screen is not opened from the timeline. The other test checks that the checkbox
 * follows the saved flag and writes it back.
 */
package com.CaldaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.CytaNex.Parameters;
import com.LibSharedPreferences.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroduceContentTest {
	Preferences pr;

	@Before
	public void setUp() {
		new Parameters();
		pr = new Preferences(RuntimeEnvironment.getApplication());
	}

	IntroduceContent open(String id, String title, boolean fromTimeline) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroduceContent.class)
				.putExtra(Parameters.VCID_INKEY, id).putExtra(Parameters.VCTITLE_INKEY, title)
				.putExtra(Parameters.VCVISIBILE_INKEY, fromTimeline).putExtra(Parameters.VCBOKEY_INKEY, "vcbo21");
		// setup() drives the activity through create, start and resume, so the views are filled in
		// before the assertions run.
		return Robolectric.buildActivity(IntroduceContent.class, intent).setup().get();
	}

	@Test
	public void showsTheChosenVaccinesTitleAndText() {
		IntroduceContent activity = open("5", "麻疹疫苗", false);
		assertEquals("麻疹疫苗", activity.tvTitle.getText().toString());
		assertTrue(activity.tvContent.getText().toString().startsWith("麻疹疫苗用于预防麻疹"));
		assertTrue(activity.tvContent.getText().toString().contains("8月龄"));
		assertEquals(View.GONE, activity.checkLayout.getVisibility());
	}

	@Test
	public void checkboxStartsFromTheSavedStateAndBackSavesIt() {
		// The flag is saved before the screen opens, so the checkbox can be seen to start out
		// checked.
		pr.saveBoolean("vcbo21", true);
		IntroduceContent activity = open("5", "麻疹疫苗", true);
		assertEquals(View.VISIBLE, activity.checkLayout.getVisibility());
		assertTrue(activity.ckIntro.isChecked());
		assertEquals("已接种", activity.ckIntro.getText().toString());
		// Clicking unchecks the box, but the saved flag stays true until back is pressed. Only
		// then does it turn false and the label show the unvaccinated text.
		activity.ckIntro.performClick();
		assertTrue(pr.getBoolean("vcbo21"));
		activity.baseBackBtn.performClick();
		assertFalse(pr.getBoolean("vcbo21"));
		assertEquals("未接种", activity.ckIntro.getText().toString());
		assertTrue(activity.isFinishing());
	}
}
