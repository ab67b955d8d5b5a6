/*
 * Fills four title, answer and content groups from the DataSource.json asset. onCreate binds the
 * twelve text views in loadLayout before parsing. It then reads the whole file, takes its Root
 * array and copies each item's three strings into the group at the same index.
 */
package com.LanriTix;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.CytaNex.BaseUIActivity;
import com.CytaNex.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChildSonTwo extends BaseUIActivity {
	InputStream isInputStream;
	TextView textTitleOne, textAnswerOne, textContentOne, textTitleTwo,
			textAnswerTwo, textContentTwo, textTitleThree, textAnswerThree,
			textContentThree, textTitleFour, textAnswerFour, textContentFour;
	ImageView imageLeft;
	/**
	 * These three fields are overwritten for each item and end up holding the last item read.
	 */
	String title;
	String answer;
	String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addXML(R.layout.sontwo);
		baseTitleTv.setText(R.string.childcencenter);
		backIntent();
		// Must run before parsing, since the loop writes to the views that loadLayout binds.
		loadLayout();
		try {
			isInputStream = this.getResources().getAssets()
					.open("DataSource.json");
			if (isInputStream != null) {
				// available() is used as the asset's full size, and the bytes are read in one
				// call.
				int length = isInputStream.available();

				byte[] buffer = new byte[length];
				isInputStream.read(buffer);
				isInputStream.close();
				String lineString = EncodingUtils.getString(buffer, "UTF-8");
				JSONObject js = new JSONObject(lineString);
				JSONArray jsA = js.getJSONArray("Root");
				// Items past index 3 have no case and are skipped. With fewer than four items, the
				// remaining groups keep their layout text.
				for (int i = 0; i < jsA.length(); i++) {
					JSONObject jsItem = jsA.getJSONObject(i);
					// optString returns an empty string for a missing key, so an item without that
					// key blanks that view instead of failing.
					title = jsItem.optString("title");
					answer = jsItem.optString("answer");
					content = jsItem.optString("content");
					switch (i) {
					case 0:
						textTitleOne.setText(title);
						textAnswerOne.setText(answer);
						textContentOne.setText(content);
						break;
					case 1:
						textTitleTwo.setText(title);
						textAnswerTwo.setText(answer);
						textContentTwo.setText(content);
						break;
					case 2:
						textTitleThree.setText(title);
						textAnswerThree.setText(answer);
						textContentThree.setText(content);
						break;
					case 3:
						textTitleFour.setText(title);
						textAnswerFour.setText(answer);
						// Only the fourth group gets a trailing newline after its content.
						textContentFour.setText(content + "\n");
						break;
					}

				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void loadLayout() {
		imageLeft = (ImageView) findViewById(R.id.imagezero);
		textTitleOne = (TextView) findViewById(R.id.childcentone1);
		textAnswerOne = (TextView) findViewById(R.id.childcenttwo1);
		textContentOne = (TextView) findViewById(R.id.childcentthree1);
		textTitleTwo = (TextView) findViewById(R.id.childcentone2);
		textAnswerTwo = (TextView) findViewById(R.id.childcenttwo2);
		textContentTwo = (TextView) findViewById(R.id.childcentthree2);
		textTitleThree = (TextView) findViewById(R.id.childcentone3);
		textAnswerThree = (TextView) findViewById(R.id.childcenttwo3);
		textContentThree = (TextView) findViewById(R.id.childcentthree3);
		textTitleFour = (TextView) findViewById(R.id.childcentone4);
		textAnswerFour = (TextView) findViewById(R.id.childcenttwo4);
		textContentFour = (TextView) findViewById(R.id.childcentthree4);
	}
}
