/*
 * Plays a timeline picture once as a timed horizontal scroll. The asset image fills the height
 * left below the title pattern and the status bar, and its width is scaled by the same factor from
 * Parameters.TIMELINEW. A Timer thread sends a message every few milliseconds to a main-thread
 * Handler, and each message moves the scroll view 3 px. Touch input is dropped for the whole run.
 * Both the end of the scroll and onDestroy stop the timer and clear queued messages.
 */
package com.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.LibSharedPreferences.Preferences;
import com.CytaNex.CreateDrawableRepeater;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.CytaNex.CytaNex;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the timeline image fitted to the display height and scrolls it 3 px per tick. At the end
 * it sets FIRST_KEY and opens CytaNex.
 */
public class TimeLineActivity extends Activity {

	LinearLayout tlTitleLayout;
	
	ImageView tlImageView;
	HorizontalScrollView tlScrollView;
	
	CreateDrawableRepeater createDrawableRepeater = new CreateDrawableRepeater(this);
	public Parameters parameters = new Parameters();
	/**
	 * scale is the display-fit factor applied to both of the timeline's Parameters dimensions.
	 */
	float scale = 1;
	BitmapDrawable bgBD = null;
	Bitmap bgBMP = null;
	/**
	 * scrollWidth counts ticks handled, and the scroll offset is three times that count.
	 */
	int scrollWidth = 0;
	Timer timer = new Timer();
	int newWidth = 0;
	Preferences pr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timeline);
		pr = new Preferences(TimeLineActivity.this);
		tlTitleLayout = (LinearLayout) findViewById(R.id.timeline_ly);
		tlImageView = (ImageView) findViewById(R.id.timeline_img);
		tlScrollView = (HorizontalScrollView) findViewById(R.id.timeline_hsv);
		tlTitleLayout.setBackgroundDrawable(createDrawableRepeater
				.createDrawable(R.drawable.pattern_title));
		
		InputStream is;
		try {
			is = getAssets().open("timelineshow.jpg");
			if (is != null) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				bgBMP = BitmapFactory.decodeStream(is,null,opts);
				bgBD = new BitmapDrawable(bgBMP);
				tlImageView.setBackgroundDrawable(bgBD);
			}
			is.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The status bar height is read through reflection on an internal dimen. If that fails, it
		// stays 0 and the image is sized as if there were no status bar.
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		  DisplayMetrics dm = getResources().getDisplayMetrics();

		  int screenHeight = dm.heightPixels;

		Bitmap titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_title);
		// For example, a screen height of 800 with a 60 px title and a 38 px status bar gives
		// newHeight 702. If TIMELINEH were 1404, scale would be 0.5, and a TIMELINEW of 4000 would
		// give newWidth 2000.
		int newHeight = screenHeight - titleBitmap.getHeight() -statusBarHeight;
		scale = (float)newHeight / Parameters.TIMELINEH;
		newWidth = (int)(Parameters.TIMELINEW * scale);
		titleBitmap.recycle();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(newWidth, newHeight);

		tlImageView.setLayoutParams(lp);
		// The Handler is created on the main thread before the timer is scheduled, because the
		// first tick at 1 ms already posts to it.
		mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
            	if(msg.what == 1){
            		tlScrollView.scrollTo(++scrollWidth*3, 0); 
            		// With newWidth 2000, tick 665 scrolls to 1995 and tick 666 reaches 1998,
            		// which is over 1997 and ends the run.
            		if(scrollWidth*3 > newWidth - 3){
            			pr.saveBoolean(Parameters.FIRST_KEY,true);
						// The task, the timer and any queued ticks are all stopped before finish,
						// so no message scrolls the view after the next activity starts.
						mTimerTask.cancel();
						timer.cancel();
						removeMessages(1);
						finish();
	        			Intent intent = new Intent(TimeLineActivity.this, CytaNex.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
            		}
            	}
                super.handleMessage(msg);
            }
        };
		// The first run comes after 1 ms, then runs repeat with a 2 ms delay between them.
		timer.schedule(mTimerTask, 1, 2);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false without passing the event on keeps every touch from reaching the views,
		// so the user cannot scroll.
		return false;
	}
	
	@Override
	protected void onDestroy() {
		// onDestroy stops the ticks before the bitmap is recycled; this also covers leaving before
		// the scroll ends.
		timer.cancel();
		mHandler.removeMessages(1);
		bgBD = null;
		bgBMP.recycle();
		super.onDestroy();
	}
	private Handler mHandler;
	/**
	 * Runs on the Timer's own thread, so it only posts a message and leaves the view work to
	 * mHandler on the main thread.
	 */
	TimerTask mTimerTask = new TimerTask(){

	   @Override
	   public void run() {
	    Message message = new Message();
	    message.what = 1;
	    mHandler.sendMessage(message);
	   }
	};
}
