/*
 * Shows the sonone layout under the childcenter title, then calls the base class's backIntent.
 */
package com.LanriTix;

import android.os.Bundle;

import com.CytaNex.BaseUIActivity;
import com.CytaNex.R;

public class ChildSonOne extends BaseUIActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addXML(R.layout.sonone);
		baseTitleTv.setText(R.string.childcenter);
		backIntent();

	}
}
