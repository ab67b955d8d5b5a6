/*
 * Shows a launch screen that starts NoticeService and fades the home image from 0.1 to full
 * opacity over 3000 ms. When the fade ends, the screen closes itself and opens the next one,
 * chosen by a boolean read from Preferences under Parameters.FIRST_KEY.
 */
package com.CytaNex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.LibSharedPreferences.Preferences;
import com.RenteTra.NoticeService;
import com.login.LoginActivity;

public class HomeActivity extends Activity{
	ImageView homeImageView;
	/**
	 * Constructing this fills the static Parameters keys, so FIRST_KEY holds "first" rather than
	 * null when it is read at the end of the animation.
	 */
	Parameters parameters = new  Parameters();
	Preferences pr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout. homelogion);
		startService(new Intent(HomeActivity.this, NoticeService.class));
		homeImageView = (ImageView)findViewById(R.id. homeimage);
		homeImageView.setBackgroundResource(R.drawable.animation);
		pr = new Preferences(this);
		AlphaAnimation tipAnimation = new AlphaAnimation(0.1f, 1f);
		tipAnimation.setDuration(3000);
		homeImageView.startAnimation(tipAnimation);
		tipAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {				
			}			
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}			
			@Override
			public void onAnimationEnd(Animation animation) {		
				// finish only marks this activity to close, so the startActivity call below still
				// runs, and pressing back on the next screen will not return here.
				finish();
				Intent intent = new Intent();			
				// A true flag under FIRST_KEY opens CytaNex; otherwise the login screen
				// opens.
				if(pr.getBoolean(parameters.FIRST_KEY)){
					intent.setClass(HomeActivity.this, CytaNex.class);
					}else
					{
						intent.setClass(HomeActivity.this, LoginActivity.class);
					}
				startActivity(intent);				
			}
		});
	}
}
