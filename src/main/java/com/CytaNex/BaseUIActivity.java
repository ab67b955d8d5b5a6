/*
 * Builds a shared screen frame with a title bar, a back button and a content container, for other
 * activities to extend. onCreate inflates the frame and looks up these views. addXML and
 * backIntent use those fields, so they only work after super.onCreate has run. addXML places a
 * layout in the container, and backIntent makes the back button close the screen.
 */
package com.CytaNex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseUIActivity extends Activity {
	/**
	 * The view inflated by addXML and added to baseAddXmlLayout.
	 */
	public  View loadView;	
	public ImageButton  baseBackBtn;	
	public TextView  baseTitleTv;
	public LinearLayout baseAddXmlLayout;	
	CreateDrawableRepeater createDrawableRepeater = new CreateDrawableRepeater(
			BaseUIActivity.this);
	RelativeLayout baseTitleLayout;
	/**
	 * Building this instance runs the Parameters constructor, which fills the shared static keys.
	 */
	public Parameters parameters = new Parameters();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseui);
		baseBackBtn = (ImageButton) findViewById(R.id.baseui_back);
		baseTitleTv = (TextView) findViewById(R.id.baseui_tv);
		baseAddXmlLayout = (LinearLayout) findViewById(R.id.baseui_addxmllayout);
		baseTitleLayout = (RelativeLayout) findViewById(R.id.baseui_title_layout);
		baseTitleLayout.setBackgroundDrawable(createDrawableRepeater
				.createDrawable(R.drawable.pattern_title));
	}

	public void addXML(int xmlView) {
		// Null parent, so addView's fill-parent sizes apply; each call appends a view and loadView
		// keeps only the latest.
		loadView = View.inflate(BaseUIActivity.this, xmlView, null);
		baseAddXmlLayout.addView(loadView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
	}
	/**
	 * BackButton click
	 *
	 */
	public void backIntent() {
		// Each call replaces the button's listener, and the button does nothing until this is
		// called.
		baseBackBtn.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				finish();
			}
		});		
	}
	
}
