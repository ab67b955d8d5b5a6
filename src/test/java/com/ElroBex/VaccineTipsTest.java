/*
 * Robolectric test of the vaccination tips screen. It checks the title text, and that the picture
 * is a bitmap background laid out at full screen width with a height that keeps its proportions.
 */
package com.ElroBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import com.CytaNex.Parameters;
import com.CytaNex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VaccineTipsTest {

	@Test
	public void showsThePictureAtTheScreensWidth() {
		VaccineTips activity = Robolectric.buildActivity(VaccineTips.class).setup().get();
		assertEquals(activity.getString(R.string.vaccinetips), activity.baseTitleTv.getText().toString());
		assertTrue(activity.tipImage.getBackground() instanceof BitmapDrawable);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.tipImage.getLayoutParams();
		assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, params.width);
		// The expected height is TIPH scaled by screen width over TIPW. For instance, a screen
		// half as wide as TIPW expects half of TIPH. The cast to int drops the fraction.
		assertEquals((int) (Parameters.TIPH * (width / (float) Parameters.TIPW)), params.height);
	}
}
