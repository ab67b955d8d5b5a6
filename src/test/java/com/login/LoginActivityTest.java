/*
 * Robolectric tests for the login screen. They drive it through its real widgets: typing a name,
 * picking a birth date in the date dialog, tapping the login button and answering the photo
 * picker. Each test seeds or reads the shared preferences through one Preferences object built in
 * setUp. They then check where the activity navigates, which toast it shows, what it stores and
 * which backgrounds it displays. The tests expect a valid first login to go to the timeline, a
 * repeat login to go home, and birth dates that are too old or in the future to be refused with no
 * navigation.
 */
package com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.CytaNex.CytaNex;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.LibSharedPreferences.Preferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	Preferences pr;

	@Before
	public void setUp() {
		new Parameters();
		// Built on the application context so that tests can seed values before open() and read
		// back what the activity saved.
		pr = new Preferences(RuntimeEnvironment.getApplication());
	}

	LoginActivity open() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Taps the birth date field and picks the date in the dialog it opens. */
	void pick(LoginActivity activity, Calendar day) {
		activity.loginDOB.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's positive click may post work to the main thread, so the looper is drained
		// before the caller checks the field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Calendar daysAgo(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -days);
		return day;
	}

	@Test
	public void savesProfileAndOpensTimelineOnFirstUse() {
		LoginActivity activity = open();
		activity.loginName.setText("Lele");
		pick(activity, daysAgo(40));
		// The field is expected to show the picked day as yyyy-MM-dd, for example 2024-03-05.
		String dob = new SimpleDateFormat("yyyy-MM-dd").format(daysAgo(40).getTime());
		assertEquals(dob, activity.loginDOB.getText().toString());
		activity.loginBtn.performClick();
		assertEquals("Lele", pr.getString(Parameters.BABYNAME_KEY));
		assertEquals(dob, pr.getString(Parameters.BABYDOB_KEY));
		assertTrue(activity.isFinishing());
		assertEquals(TimeLineActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void opensHomeOnceFirstKeyIsSaved() {
		// With FIRST_KEY set, login goes home instead of to the timeline. The old seeded date is
		// replaced by one picked ten days ago, so the age check passes.
		pr.saveString(Parameters.BABYDOB_KEY, "2020-01-01");
		pr.saveBoolean(Parameters.FIRST_KEY, true);
		LoginActivity activity = open();
		pick(activity, daysAgo(10));
		activity.loginBtn.performClick();
		assertEquals(CytaNex.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusesABabyOverTwentyMonths() {
		// A date already in preferences is expected to fill the field on open. Submitting it
		// unchanged must show the over-twenty-months toast, start nothing and store no name.
		pr.saveString(Parameters.BABYDOB_KEY, "2020-01-01");
		LoginActivity activity = open();
		assertEquals("2020-01-01", activity.loginDOB.getText().toString());
		activity.loginBtn.performClick();
		assertEquals(activity.getString(R.string.loginsignbefore), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("", pr.getString(Parameters.BABYNAME_KEY));
	}

	@Test
	public void refusesAFutureBirthDate() {
		LoginActivity activity = open();
		// A negative count moves forward, so this picks a date three days in the future.
		pick(activity, daysAgo(-3));
		activity.loginBtn.performClick();
		assertEquals(activity.getString(R.string.loginsignafter), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void headPhotoIsPickedSavedAndShown() {
		// Marks external storage as mounted so the activity can write the photo file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginActivity activity = open();
		assertEquals(R.drawable.photo_initial_selector,
				shadowOf(activity.loginHead.getBackground()).getCreatedFromResId());
		activity.loginHead.performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The crop request's outputX extra must match titleLength() truncated to an int.
		assertEquals((int) activity.createDrawableRepeater.titleLength(), pick.getIntExtra("outputX", 0));

		// The picker result carries an 80 by 80 bitmap in the "data" extra.
		Intent result = new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
		shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, result);
		File photo = new File(Environment.getExternalStorageDirectory(),
				Parameters.FILENAME + "/" + Parameters.PHOTONAME);
		assertTrue(photo.isFile());
		assertTrue(activity.loginPhotoImg.getBackground() instanceof BitmapDrawable);
		assertEquals(R.drawable.photo_selector,
				shadowOf(activity.loginHead.getBackground()).getCreatedFromResId());

		// A new activity must load the saved file and show it as a bitmap, which shows the photo
		// outlives the first instance.
		assertTrue(open().loginPhotoImg.getBackground() instanceof BitmapDrawable);
	}
}
