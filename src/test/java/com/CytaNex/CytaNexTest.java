/*
 * Robolectric tests of the home menu screen, with a baby name saved before each test. One test
 * taps the five menu rows, the head button and the title area, and checks which screen each tap
 * starts. The other test saves a birth date 95 days back and checks the age shown on screen and
 * the age saved.
 */
package com.CytaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.CaldaRo.VCIntroduce;
import com.ElroBex.VaccineTips;
import com.LanriTix.ChildActivity;
import com.LibSharedPreferences.Preferences;
import com.RalviNo.RalviNoActivity;
import com.ZenmeBex.VideoActivity;
import com.login.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CytaNexTest {
	Preferences pr;

	@Before
	public void setUp() {
		new Parameters();
		pr = new Preferences(RuntimeEnvironment.getApplication());
		pr.saveString(Parameters.BABYNAME_KEY, "Lele");
	}

	String started(CytaNex activity) {
		// getNextStartedActivity removes and returns the oldest start not yet read. Calling it
		// after each click therefore reads exactly the screen that click opened.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void menuHeadAndTitleOpenTheirScreens() {
		CytaNex activity = Robolectric.buildActivity(CytaNex.class).setup().get();
		assertEquals("Lele", activity.spNameTv.getText().toString());
		assertEquals(5, activity.homeList.getAdapter().getCount());
		Class<?>[] screens = { RalviNoActivity.class, VCIntroduce.class, VaccineTips.class,
				ChildActivity.class, VideoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			activity.homeList.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), started(activity));
		}
		activity.spHeadBtn.performClick();
		assertEquals(LoginActivity.class.getName(), started(activity));
		// The title area opens the same vaccine list as the second menu row, but with the due-only
		// flag set.
		activity.spTitleRLayout.performClick();
		Intent due = shadowOf(activity).getNextStartedActivity();
		assertEquals(VCIntroduce.class.getName(), due.getComponent().getClassName());
		assertTrue(due.getBooleanExtra(Parameters.VLBO_INKEY, false));
	}

	@Test
	public void ageInThirtyDayMonthsAndDaysIntoTheMonth() {
		// 95 days is 3 whole 30-day months (90 days) with 5 days over. So the screen shows 3
		// months, the vaccination-day view shows 5, and both numbers are saved under the age and
		// day keys.
		Date born = new Date(System.currentTimeMillis() - 95L * 24 * 3600 * 1000);
		pr.saveString(Parameters.BABYDOB_KEY, new SimpleDateFormat("yyyy-MM-dd").format(born));
		CytaNex activity = Robolectric.buildActivity(CytaNex.class).setup().get();
		assertEquals("3" + activity.getString(R.string.ageofmonth),
				activity.spAgeOfMonthTv.getText().toString());
		assertEquals("5", activity.spVaccinateTime.getText().toString());
		assertEquals(3, pr.getInt(Parameters.BABYAOM_KEY));
		assertEquals(5, pr.getInt(Parameters.BABYVCDAY_KEY));
	}
}
