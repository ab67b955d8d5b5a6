/*
 * Shows a screen with a body text read from the raw child resource and four underlined blue links.
 * onCreate first binds the views in loadLayout, then styles and wires them in showContent, and
 * only then loads the body. That order matters because both later steps use the fields that
 * loadLayout fills. onClick routes every click: the title-bar back button returns to CytaNex with
 * FLAG_ACTIVITY_CLEAR_TOP, and two links open ChildSonOne and ChildSonTwo. The last two links open
 * Parameters.URL_STR in a viewer and start a call to Parameters.MOBILE_STR.
 */
package com.LanriTix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.CytaNex.BaseUIActivity;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.CytaNex.CytaNex;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class ChildActivity extends BaseUIActivity implements OnClickListener {
	InputStream isInputStream = null;
	TextView textTitle, textContent, textCenter, textQA, textNet, textPhone;
	ImageView imageShowOne, imageShowTwo;
	Parameters parameters = new Parameters();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addXML(R.layout.child);
		loadLayout();
		showContent();

		// 利用raw文件赋值
		try {
			isInputStream = getResources().openRawResource(R.raw.child);
			if (isInputStream != null) {
				// available() is taken as the whole resource size, so the content is read in one
				// call and decoded as UTF-8.
				int length = isInputStream.available();

				byte[] buffer = new byte[length];
				isInputStream.read(buffer);
				isInputStream.close();
				String result = EncodingUtils.getString(buffer, "UTF-8");
				textContent.setText(result);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void loadLayout() {
		textTitle = (TextView) findViewById(R.id.texttitle);
		textContent = (TextView) findViewById(R.id.textContent);
		textCenter = (TextView) findViewById(R.id.childcenter);
		textQA = (TextView) findViewById(R.id.childcent);
		imageShowOne = (ImageView) findViewById(R.id.imageone);
		imageShowTwo = (ImageView) findViewById(R.id.imagetwo);
		textNet = (TextView) findViewById(R.id.childbott);
		textPhone = (TextView) findViewById(R.id.childphone);
	}

	public void showContent() {
		baseTitleTv.setText(R.string.childname);
		baseBackBtn.setOnClickListener(this);
		textTitle.setText(R.string.childname);
		String chStr = this.getResources().getString(R.string.childcenter);
		// Line breaks in the string resource are removed, so the link shows as one run of text.
		String content = chStr.replace("\n", "");
		textCenter.setText(content);
		/*
		 * 添加下划线
		 */
		textCenter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textCenter.setTextColor(Color.BLUE);
		textCenter.setOnClickListener(this);
		textQA.setText(R.string.childcen);
		textQA.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textQA.setTextColor(Color.BLUE);
		textQA.setOnClickListener(this);
		// The link shows the same URL string that onClick later parses.
		textNet.setText(Parameters.URL_STR);
		textNet.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textNet.setTextColor(Color.BLUE);
		textNet.setOnClickListener(this);
		textPhone.setText(Parameters.MOBILE_STR);
		textPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textPhone.setTextColor(Color.BLUE);
		textPhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baseui_back:
			// Starts CytaNex with CLEAR_TOP instead of calling finish(), so any activities above
			// an existing CytaNex in the task are closed.
			Intent intent = new Intent(this, CytaNex.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.childcenter:
			Intent intentcenter = new Intent(this, ChildSonOne.class);
			intentcenter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intentcenter);
			break;
		case R.id.childcent:
			Intent intentcent = new Intent(this, ChildSonTwo.class);
			intentcent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intentcent);
			break;
		case R.id.childbott:
			Uri uri = Uri.parse(Parameters.URL_STR);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			break;
		case R.id.childphone:
			// ACTION_CALL places the call at once rather than opening the dialer, and it needs the
			// CALL_PHONE permission.
			Intent intphone = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + Parameters.MOBILE_STR));
			startActivity(intphone);
			break;
		}

	}
}
