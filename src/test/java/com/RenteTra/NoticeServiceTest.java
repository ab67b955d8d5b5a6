/*
 * Robolectric tests of the reminder service and the boot receiver. Each test runs in a default
 * time zone where local time is about half past noon, restored after the test, and may save a
 * birth date a given number of days back. The tests check four things. A due day posts
 * notification 333 and sets the notice flag. A due day at night posts nothing. Other days and
 * unreadable dates post nothing and clear the flag. A time-zone broadcast schedules nothing, while
 * a boot broadcast schedules the service.
 */
package com.RenteTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.CaldaRo.VCIntroduce;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.LibSharedPreferences.Preferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {
	Application app;
	Preferences pr;
	NotificationManager manager;
	ShadowNotificationManager notifications;
	/**
	 * Holds the default zone from before the tests. tearDown puts it back so that the shifted zone
	 * does not leak into later tests.
	 */
	TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() {
		atLocalHour(12);
		new Parameters();
		app = RuntimeEnvironment.getApplication();
		pr = new Preferences(app);
		manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications = shadowOf(manager);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** Picks a default time zone in which it is now about half past the given hour. */
	void atLocalHour(int hour) {
		long day = 24 * 3600 * 1000L;
		// offset is how far to shift from UTC so that now lands at hour:30 local time, taken
		// modulo a day. For example, at 10:00 UTC with hour 12, (12.5h - 10h) gives an offset of
		// 2.5 hours.
		long offset = Math.floorMod(hour * 3600 * 1000L + 1800 * 1000L - System.currentTimeMillis(), day);
		// An offset above half a day is moved down by a day, so the zone stays within 12 hours of
		// UTC.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
	}

	void bornDaysAgo(int days) {
		Calendar day = Calendar.getInstance();
		// The subtraction runs in the default zone, so the saved date is the local day that many
		// days back.
		day.add(Calendar.DAY_OF_MONTH, -days);
		pr.saveString(Parameters.BABYDOB_KEY, new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
	}

	@Test
	public void startedOnADueDayPostsTheReminderOnce() {
		// The tests treat 63 days as a due day, and 65 and 273 days as not due.
		bornDaysAgo(63);
		// startCommand(0, 1) passes flags 0 and start id 1. Idling the looper then lets any work
		// the service posted finish.
		NoticeService service = Robolectric.buildService(NoticeService.class).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = notifications.getNotification(333);
		// The notification uses the reminder layout. Its intent opens the due list marked as
		// coming from the service.
		assertEquals(R.layout.tixing, n.contentView.getLayoutId());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(VCIntroduce.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra(Parameters.VLBO_INKEY, false));
		assertTrue(open.getBooleanExtra(Parameters.VCSERVICEKEY_INKEY, false));
		assertTrue(pr.getBoolean(Parameters.BABYNOTICE_KEY));

		// After the notifications are cleared, a second check with the notice flag already set
		// posts nothing.
		manager.cancelAll();
		service.checkReminder();
		assertTrue(notifications.getAllNotifications().isEmpty());
	}

	@Test
	public void aDueDayAtNightPostsNothing() {
		// At about half past three local time, even a due day posts nothing and the flag stays
		// false.
		atLocalHour(3);
		bornDaysAgo(63);
		Robolectric.buildService(NoticeService.class).create().get().checkReminder();
		assertTrue(notifications.getAllNotifications().isEmpty());
		assertFalse(pr.getBoolean(Parameters.BABYNOTICE_KEY));
	}

	@Test
	public void otherDaysAndUnreadableDatesPostNothingAndClearTheFlag() {
		NoticeService service = Robolectric.buildService(NoticeService.class).create().get();
		for (int days : new int[] { 65, 273 }) {
			bornDaysAgo(days);
			pr.saveBoolean(Parameters.BABYNOTICE_KEY, true);
			service.checkReminder();
			assertFalse(pr.getBoolean(Parameters.BABYNOTICE_KEY));
		}
		// A non-date string and an empty string must be handled without posting or throwing.
		for (String dob : new String[] { "not a date", "" }) {
			pr.saveString(Parameters.BABYDOB_KEY, dob);
			service.checkReminder();
		}
		assertTrue(notifications.getAllNotifications().isEmpty());
	}

	@Test
	public void bootSchedulesTheServiceAndOtherActionsDoNothing() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// A non-boot action passed straight to onReceive schedules no alarm.
		new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		assertNull(alarms.getNextScheduledAlarm());
		// The boot broadcast goes through sendBroadcast rather than a direct call, so the receiver
		// is reached through its registration. The alarm's PendingIntent must then start
		// NoticeService.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(NoticeService.class.getName(), started.getComponent().getClassName());
	}
}
