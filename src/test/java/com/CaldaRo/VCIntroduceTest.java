/*
 * Robolectric tests of the vaccine list screen. The screen is opened with two boolean extras:
 * whether to show only the vaccines due next, and whether the reminder service started it. The
 * tests cover the full list's row count, which rows open the text screen, how rows are styled, the
 * due list for several saved ages, and where back leads in each mode.
 */
package com.CaldaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.CytaNex.CytaNex;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.LibSharedPreferences.Preferences;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VCIntroduceTest {
	Preferences pr;

	@Before
	public void setUp() {
		new Parameters();
		pr = new Preferences(RuntimeEnvironment.getApplication());
	}

	VCIntroduce open(boolean due, boolean fromService) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCIntroduce.class)
				.putExtra(Parameters.VLBO_INKEY, due).putExtra(Parameters.VCSERVICEKEY_INKEY, fromService);
		return Robolectric.buildActivity(VCIntroduce.class, intent).setup().get();
	}

	@Test
	public void listsAllVaccinesAndOnlyVaccineRowsOpenTheirText() {
		VCIntroduce activity = open(false, false);
		ListAdapter adapter = activity.introducelv.getAdapter();
		// The full list has 18 rows. The four positions 0, 10, 11 and 17 start nothing when
		// tapped.
		assertEquals(18, adapter.getCount());
		for (int header : new int[] { 0, 10, 11, 17 }) {
			activity.introducelv.performItemClick(null, header, header);
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
		// A vaccine row passes its id, here "1", and its title to the text screen through the VCID
		// and VCTITLE extras.
		activity.introducelv.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(IntroduceContent.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra(Parameters.VCID_INKEY));
		assertEquals("乙肝疫苗", intent.getStringExtra(Parameters.VCTITLE_INKEY));
	}

	@Test
	public void headersAndFootnotesAreStyledByTheirText() {
		VCIntroduce activity = open(false, false);
		ListAdapter adapter = activity.introducelv.getAdapter();
		// Row 11 is drawn as a header, with white text and the corner image hidden. Row 10 also
		// hides the image, while vaccine row 1 shows it.
		View header = adapter.getView(11, null, activity.introducelv);
		assertEquals(Color.WHITE, ((TextView) header.findViewById(R.id.tv_item)).getCurrentTextColor());
		assertEquals(View.GONE, header.findViewById(R.id.imgjiao).getVisibility());
		assertEquals(View.GONE, adapter.getView(10, null, activity.introducelv).findViewById(R.id.imgjiao).getVisibility());
		assertEquals(View.VISIBLE, adapter.getView(1, null, activity.introducelv).findViewById(R.id.imgjiao).getVisibility());
	}

	@Test
	public void dueListShowsTheNextRowForEachMonthFold() {
		// Each case is the saved age in months, followed by the vaccine ids expected after the
		// list's first row. For example, at 3 months the list shows ids 3, 4, 10 and 11, and at 11
		// months it shows 10 and 13. At 14 and 19 months nothing follows the heading.
		int[][] cases = { { 3, 3, 4, 10, 11 }, { 11, 10, 13 }, { 14 }, { 17, 4, 6, 9, 11 }, { 18, 12 }, { 19 } };
		for (int[] c : cases) {
			pr.saveInt(Parameters.BABYAOM_KEY, c[0]);
			VCIntroduce activity = open(true, false);
			// The first row is always the due-vaccines heading, so ids are read from index 1
			// onward.
			assertTrue(activity.list.get(0).getContent().contains("即将接种的疫苗"));
			int[] ids = new int[activity.list.size() - 1];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = Integer.parseInt(activity.list.get(i + 1).getId());
			}
			// The month goes into the failure message, so a failure names its case.
			assertEquals("month " + c[0], Arrays.toString(Arrays.copyOfRange(c, 1, c.length)), Arrays.toString(ids));
		}
	}

	@Test
	public void backFromTheReminderOpensHome() {
		// When the screen is opened from the reminder, a back key event must both finish it and
		// start the home menu.
		VCIntroduce activity = open(true, true);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertEquals(CytaNex.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// When the screen is opened plainly, the title back button finishes it and starts nothing.
		VCIntroduce plain = open(false, false);
		plain.baseBackBtn.performClick();
		assertTrue(plain.isFinishing());
		assertNull(shadowOf(plain).getNextStartedActivity());
	}
}
