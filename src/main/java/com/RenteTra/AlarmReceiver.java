/*
 * On the boot-completed broadcast, sets an alarm that starts NoticeService. Cancelling the same
 * PendingIntent first leaves only one such alarm pending.
 */
package com.RenteTra;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmReceiver extends BroadcastReceiver {
    private PendingIntent mAlarmSender;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			mAlarmSender = PendingIntent.getService(context, 0, new Intent(
					context, NoticeService.class), 0);
			// Under RTC_WAKEUP, AlarmManager reads the trigger as wall-clock milliseconds. A time
			// taken from elapsedRealtime therefore lies in the past, and the alarm fires at once.
			long firstTime = SystemClock.elapsedRealtime();
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			am.cancel(mAlarmSender);
			am.set(AlarmManager.RTC_WAKEUP, firstTime, mAlarmSender);
		}
	}

}
