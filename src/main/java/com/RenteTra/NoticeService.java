/*
 * Background service that runs a reminder check once when started and again every CHECKTIME days
 * on the same Handler. Each check reads the date of birth and a "notified" flag from Preferences.
 * On day 3 of certain 30-day months, between 9:00 and 21:59, it posts one status-bar notification
 * and sets the flag. On any other day the flag is cleared so the next qualifying day can notify
 * again.
 */
package com.RenteTra;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RemoteViews;

import com.LibSharedPreferences.Preferences;
import com.CaldaRo.VCIntroduce;
import com.CytaNex.Parameters;
import com.CytaNex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticeService extends Service {
	String LOGTAG = "vcService";

	int CHECKTIME = 1; // 检查间隔时间 单位天

	Parameters parameters = new Parameters();
	/**
	 * A fixed id means a newer reminder replaces any earlier one still in the status bar.
	 */
	int NOTIFICATION_ID = 333;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.e(LOGTAG, "start onCreate~~~");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.e(LOGTAG, "start onStart~~~");

		// Each onStart call creates its own Handler and Runnable, so every start begins another
		// repeating check loop.
		final Handler handler = new Handler();
		Runnable checkRunnable = new Runnable() {
			@Override
			public void run() {
				// 每隔CHECKTIME天执行一次
				handler.postDelayed(this, ((1000 * 3600) * 24) * CHECKTIME);
				checkReminder();
			}
		};

		// post runs the first check right away; later checks come from the postDelayed inside run.
		handler.post(checkRunnable);
	}

	/**
	 * 设置时间跟接种时间 以及接种状态
	 */
	void checkReminder() {
		Date date;
		// The default of 30 can never equal 3, so when the date fails to parse the check takes the
		// else branch and clears the flag.
		int vcDifferDay = 30;
		int aomCount = 0;
		Date currentDate = new Date();
		Preferences pr;
		pr = new Preferences(this);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String babyDOBStr = pr.getString(Parameters.BABYDOB_KEY);
		Boolean noticeBo = pr.getBoolean(Parameters.BABYNOTICE_KEY);
		try {
			date = simpleDateFormat.parse(babyDOBStr);
			vcDifferDay = (int) ((currentDate.getTime() - date.getTime()) / (1000L * 3600 * 24) % 30);
			aomCount = (int) ((currentDate.getTime() - date.getTime()) / (1000L * 3600 * 24 * 30));
		} catch (ParseException e) {
		}
		// This matches ages of 0 to 8, 11, 17 or 18 months. For example, a birth date 63 days ago
		// gives 63/30 = 2 months and 63%30 = 3, so it qualifies.
		if (vcDifferDay == 3
				&& (aomCount < 9 || aomCount == 11 || (aomCount > 16 && aomCount < 19))) {
			// Notifications are only posted from 9:00 to 21:59, and only once while the flag stays
			// set.
			if ((currentDate.getHours() > 8 && currentDate.getHours() < 22)
					&& noticeBo == false) {
				// 添加状态栏显示
				setRemote();
				noticeBo = true;
				pr.saveBoolean(Parameters.BABYNOTICE_KEY, noticeBo);
			}
		} else {
			// Every check outside the qualifying day resets the flag, so each new qualifying day
			// can notify again.
			noticeBo = false;
			pr.saveBoolean(Parameters.BABYNOTICE_KEY, noticeBo);
		}
	}

	/**
	 * 设置状态栏通知
	 */
	@SuppressWarnings("deprecation")
	void setRemote() {
		try {
			NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			Notification n = new Notification(R.drawable.icon,
					getString(R.string.remote_title),
					System.currentTimeMillis());
			RemoteViews rv = new RemoteViews(getPackageName(),
					R.layout.tixing);
			rv.setImageViewResource(R.id.image, R.drawable.img);
			rv.setTextViewText(R.id.txtTitle, getString(R.string.remote_title));
			rv.setTextViewText(R.id.txtContent, getString(R.string.tixing));

			n.contentView = rv;
			// Tapping the notification opens the vaccine introduction with both extras set, which
			// marks that it was opened from this service.
			Intent intent = new Intent(this, VCIntroduce.class);
			intent.putExtra(Parameters.VLBO_INKEY, true);
			intent.putExtra(Parameters.VCSERVICEKEY_INKEY,true);
			n.contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
			// FLAG_AUTO_CANCEL removes the notification once the user taps it.
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			n.sound = Uri.withAppendedPath(
					MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "20");
			// 把指定ID的通知显示到状态条上
			mNM.notify(NOTIFICATION_ID, n);
		} catch (Exception e) {
			// Failures are only logged, and checkReminder still marks the reminder as sent.
			e.printStackTrace();
		}
	}

}
