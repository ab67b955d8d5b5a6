/*
 * Shows the text of one vaccine entry and, when the intent asks for it, lets the user mark the
 * entry as given. onCreate reads a visibility flag from the extras; if it is set, the stored
 * boolean under the passed preferences key decides whether the checkbox starts checked. getFromRaw
 * then picks a raw text resource from the entry id extra and fills the title and body. Toggling
 * the checkbox only changes vcBo in memory. The value is written to preferences under vcBoKeyStr
 * when the on-screen back button or the hardware back key closes the screen.
 */
package com.CaldaRo;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LibSharedPreferences.Preferences;
import com.CytaNex.BaseUIActivity;
import com.CytaNex.Parameters;
import com.CytaNex.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class IntroduceContent extends BaseUIActivity {
	/**
	 * Ordered so that entry id n reads rawIds[n - 1], matching ids 1 to 14 in
	 * IntroduceConst.jsonData.
	 */
	int[] rawIds = { R.raw.yiganyimiao, R.raw.jiehekajiemiao,
			R.raw.gusuihuizhiheyimiao, R.raw.baibaipoyimiao, R.raw.mazhenyimiao,
			R.raw.masifengyimiao, R.raw.yinaoyimiao, R.raw.liunaoaqunyimiao,
			R.raw.jiaganyimiao,R.raw.feiyanqiujunjieheyimiao,R.raw.hibyimiao,
			R.raw.lunzhuangbingduyimiao,R.raw.shuidouyimiao,R.raw.liuganyimiao };

	CheckBox ckIntro;
	TextView tvContent, tvTitle;
	String receiveId;
	Preferences pr;
	String receiveTitle = "";
	String result = "";
	/**
	 * Stays 0 when the id extra is missing or is not a number.
	 */
	int idCount = 0;
	Boolean visibleBo = false;
	/**
	 * Stays empty when the checkbox row is hidden, yet both back handlers still save vcBo under
	 * it.
	 */
	String vcBoKeyStr = "";
	boolean vcBo = false;
	LinearLayout checkLayout;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		addXML(R.layout.introduce_item);
		baseTitleTv.setText(R.string.vcintroduce);
		pr = new Preferences(this);
		tvContent = (TextView) findViewById(R.id.tvintro);
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvTitle = (TextView) findViewById(R.id.tvtitle);
		checkLayout = (LinearLayout) findViewById(R.id.check_ly);
		ckIntro = (CheckBox) findViewById(R.id.ckintro);
		visibleBo = getIntent().getExtras().getBoolean(
				Parameters.VCVISIBILE_INKEY);
		if (visibleBo) {
			checkLayout.setVisibility(View.VISIBLE);
			vcBoKeyStr = getIntent().getExtras().getString(
					Parameters.VCBOKEY_INKEY);
			vcBo = pr.getBoolean(vcBoKeyStr);

			// The checkbox starts unchecked and only a stored true checks it. The listener is
			// attached afterwards, so this initial setChecked does not fire it.
			if (vcBo) {
				ckIntro.setText("已接种");
				ckIntro.setChecked(true);
			}
			ckIntro.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						ckIntro.setText("已接种");
						vcBo = true;
					} else {
						ckIntro.setText("未接种");
						vcBo = false;
					}

				}
			});
		}
		baseBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pr.saveBoolean(vcBoKeyStr, vcBo);
				finish();
			}
		});

		getFromRaw();
	}

	protected void getFromRaw() {
		InputStream in = null;
		receiveId = getIntent().getExtras().getString(Parameters.VCID_INKEY);
		try {
			// A parse failure is ignored and leaves idCount at 0.
			idCount = Integer.parseInt(receiveId);

		} catch (Exception e) {
		}
		receiveTitle = getIntent().getExtras()
				.getString(Parameters.VCTITLE_INKEY);

		// Only ids 1 to 14 pick a resource; for example, id 3 opens rawIds[2]. Outside that range,
		// in stays null and the title is not set.
		if (idCount > 0 && idCount < 15) {
			in = getResources().openRawResource(rawIds[idCount - 1]);
			tvTitle.setText(receiveTitle);
		}
		try {
			// available() is taken as the full resource size, the bytes are read in one call, and
			// they are decoded as UTF-8.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			in.close();
			result = EncodingUtils.getString(buffer, "UTF-8");
			tvContent.setText(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only on the first, non-repeated back press, so holding the key cannot save and finish
	 * twice. It saves vcBo as the back button does and consumes the event; other keys go to the
	 * base class.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// 按下返回键时保存接种状态
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			pr.saveBoolean(vcBoKeyStr, vcBo);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
