/*
 * Robolectric tests of the child health screen and its two sub-pages. click taps a view by id and
 * returns the activity that tap started. The main test checks the two sub-page links, the web
 * link, the phone link, and that the back button starts the home menu. The other two tests check
 * the text the sub-pages show.
 */
package com.LanriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CytaNex.CytaNex;
import com.CytaNex.Parameters;
import com.CytaNex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildActivityTest {

	Intent click(ChildActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsTheTextAndItsFourLinksAndBackOpenHome() {
		ChildActivity activity = Robolectric.buildActivity(ChildActivity.class).setup().get();
		assertTrue(activity.textContent.getText().toString().startsWith("儿童保健包括"));
		assertEquals(ChildSonOne.class.getName(), click(activity, R.id.childcenter).getComponent().getClassName());
		assertEquals(ChildSonTwo.class.getName(), click(activity, R.id.childcent).getComponent().getClassName());
		Intent web = click(activity, R.id.childbott);
		// The web link is an ACTION_VIEW intent whose data is URL_STR itself.
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Parameters.URL_STR, web.getDataString());
		Intent call = click(activity, R.id.childphone);
		// ACTION_CALL with a tel: URI places the call directly, unlike ACTION_DIAL. The number is
		// prefixed with tel: to form that URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + Parameters.MOBILE_STR, call.getDataString());
		assertEquals(CytaNex.class.getName(), click(activity, R.id.baseui_back).getComponent().getClassName());
	}

	@Test
	public void childCarePageShowsItsText() {
		ChildSonOne activity = Robolectric.buildActivity(ChildSonOne.class).setup().get();
		assertEquals(activity.getString(R.string.childcenter), activity.baseTitleTv.getText().toString());
		// The first text view is reached as the first child of loadView's first child, so any
		// change to the nesting of that page's layout breaks this lookup.
		TextView first = (TextView) ((ViewGroup) ((ViewGroup) activity.loadView).getChildAt(0)).getChildAt(0);
		assertEquals(activity.getString(R.string.sonone), first.getText().toString());
	}

	@Test
	public void questionsPageShowsTheFourEntriesFromItsJson() {
		ChildSonTwo activity = Robolectric.buildActivity(ChildSonTwo.class).setup().get();
		// The four question-and-answer entries come from the page's JSON. This checks the first
		// title, the second answer label, the start of the third content, and the end of the
		// fourth, including its trailing newline.
		assertEquals("问：接种前要准备什么？", activity.textTitleOne.getText().toString());
		assertEquals("答：", activity.textAnswerTwo.getText().toString());
		assertTrue(activity.textContentThree.getText().toString().startsWith("按接种点的要求留观"));
		assertEquals("问：二类疫苗要不要接种？", activity.textTitleFour.getText().toString());
		assertTrue(activity.textContentFour.getText().toString().endsWith("再决定。\n"));
	}
}
