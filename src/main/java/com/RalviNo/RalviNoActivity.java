/*
 * Draws a scrollable vaccination timeline from a background image in assets, sized to fill the
 * screen height below the title. Thirty vaccine buttons and thirty marks are placed on it at
 * scaled design coordinates from Parameters. The per-vaccine arrays here and in Parameters (view
 * ids, drawables, coordinates, preference keys, info ids) are all indexed by the same position i,
 * so their order must stay aligned. onCreate binds the views, computes the scale, scrolls to the
 * baby's age bucket and positions each button. onResume re-reads which marks to show, and a tap
 * opens IntroduceContent for that vaccine.
 */
package com.RalviNo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.LibSharedPreferences.Preferences;
import com.CaldaRo.IntroduceContent;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.CytaNex.SpBaseUIActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class RalviNoActivity extends SpBaseUIActivity implements
		View.OnClickListener {

	ImageButton vaccine_0, vaccine_1, vaccine_2, vaccine_3, vaccine_4,
			vaccine_5, vaccine_6, vaccine_7, vaccine_8, vaccine_9, vaccine_10,
			vaccine_11, vaccine_12, vaccine_13, vaccine_14, vaccine_15,
			vaccine_16, vaccine_17, vaccine_18, vaccine_19, vaccine_20,
			vaccine_21, vaccine_22, vaccine_23, vaccine_24, vaccine_25,
			vaccine_26, vaccine_27, vaccine_28, vaccine_29;

	/**
	 * Built from the still-null fields above, so it starts as 30 nulls. onCreate fills each slot
	 * with findViewById, while the fields themselves stay null.
	 */
	ImageButton[] vaccineImageBtns = { vaccine_0, vaccine_1, vaccine_2,
			vaccine_3, vaccine_4, vaccine_5, vaccine_6, vaccine_7, vaccine_8,
			vaccine_9, vaccine_10, vaccine_11, vaccine_12, vaccine_13,
			vaccine_14, vaccine_15, vaccine_16, vaccine_17, vaccine_18,
			vaccine_19, vaccine_20, vaccine_21, vaccine_22, vaccine_23,
			vaccine_24, vaccine_25, vaccine_26, vaccine_27, vaccine_28,
			vaccine_29 };

	int vaccineIds[] = { R.id.vaccine_0, R.id.vaccine_1, R.id.vaccine_2,
			R.id.vaccine_3, R.id.vaccine_4, R.id.vaccine_5, R.id.vaccine_6,
			R.id.vaccine_7, R.id.vaccine_8, R.id.vaccine_9, R.id.vaccine_10,
			R.id.vaccine_11, R.id.vaccine_12, R.id.vaccine_13, R.id.vaccine_14,
			R.id.vaccine_15, R.id.vaccine_16, R.id.vaccine_17, R.id.vaccine_18,
			R.id.vaccine_19, R.id.vaccine_20, R.id.vaccine_21, R.id.vaccine_22,
			R.id.vaccine_23, R.id.vaccine_24, R.id.vaccine_25, R.id.vaccine_26,
			R.id.vaccine_27, R.id.vaccine_28, R.id.vaccine_29 };

	ImageView sign_0, sign_1, sign_2, sign_3, sign_4, sign_5, sign_6, sign_7,
			sign_8, sign_9, sign_10, sign_11, sign_12, sign_13, sign_14,
			sign_15, sign_16, sign_17, sign_18, sign_19, sign_20, sign_21,
			sign_22, sign_23, sign_24, sign_25, sign_26, sign_27, sign_28,
			sign_29;

	/**
	 * Also starts as nulls and is filled in onCreate.
	 */
	ImageView[] signImageViews = { sign_0, sign_1, sign_2, sign_3, sign_4,
			sign_5, sign_6, sign_7, sign_8, sign_9, sign_10, sign_11, sign_12,
			sign_13, sign_14, sign_15, sign_16, sign_17, sign_18, sign_19,
			sign_20, sign_21, sign_22, sign_23, sign_24, sign_25, sign_26,
			sign_27, sign_28, sign_29,

	};

	int[] signIds = { R.id.sign_0, R.id.sign_1, R.id.sign_2, R.id.sign_3,
			R.id.sign_4, R.id.sign_5, R.id.sign_6, R.id.sign_7, R.id.sign_8,
			R.id.sign_9, R.id.sign_10, R.id.sign_11, R.id.sign_12,
			R.id.sign_13, R.id.sign_14, R.id.sign_15, R.id.sign_16,
			R.id.sign_17, R.id.sign_18, R.id.sign_19, R.id.sign_20,
			R.id.sign_21, R.id.sign_22, R.id.sign_23, R.id.sign_24,
			R.id.sign_25, R.id.sign_26, R.id.sign_27, R.id.sign_28,
			R.id.sign_29, };

	/**
	 * Background selector for each button, in the same order as vaccineIds.
	 */
	int[] vaccineDrawables = { R.drawable.vaccine_yigan_selector, // 乙肝
			R.drawable.vaccine_jiehekajie_selector, // BCG,结核-卡介苗
			R.drawable.vaccine_yigan_selector, // 乙肝
			R.drawable.vaccine_jisuihuizhi_selector, // 脊髓灰质炎
			R.drawable.vaccine_hib_selector, // Hib
			R.drawable.vaccine_feiyanqiujun_selector, // 肺炎球菌
			R.drawable.vaccine_baibaipo_s_selector, // 百白破
			R.drawable.vaccine_jisuihuizhi_selector, // 脊髓灰质炎
			R.drawable.vaccine_feiyanqiujun_selector, // 肺炎球菌
			R.drawable.vaccine_baibaipo_s_selector, // 百白破
			R.drawable.vaccine_jisuihuizhi_selector, // 脊髓灰质炎
			R.drawable.vaccine_hib_selector, // Hib
			R.drawable.vaccine_feiyanqiujun_selector, // 肺炎球菌
			R.drawable.vaccine_baibaipo_l_selector, // 百白破
			R.drawable.vaccine_yigan_selector, // 乙肝
			R.drawable.vaccine_liunao_selector, // 流脑
			R.drawable.vaccine_liugan_selector, // 流感
			R.drawable.vaccine_hib_selector, // Hib
			R.drawable.vaccine_liugan_selector, // 流感
			R.drawable.vaccine_lunzhuang_s_selector, // 轮状
			R.drawable.vaccine_yinao_selector, // 乙脑
			R.drawable.vaccine_mazhen_selector, // 麻疹
			R.drawable.vaccine_liunao_selector, // 流脑
			R.drawable.vaccine_shuidou_selector, // 水痘
			R.drawable.vaccine_feiyanqiujun_selector, // 肺炎球菌
			R.drawable.vaccine_masaifeng_selector, // 麻腮风
			R.drawable.vaccine_baibaipo_s_selector, // 百白破
			R.drawable.vaccine_jiagan_selector, // 甲肝
			R.drawable.vaccine_hib_selector, // Hib
			R.drawable.vaccine_lunzhuang_l_selector, };// 轮状病毒
	/**
	 * Ratio of available screen height to the timeline's design height; it multiplies every design
	 * coordinate and size.
	 */
	float scale = 1;
	/**
	 * Scratch values holding the button size for the current loop pass.
	 */
	int width, height;
	RelativeLayout vkSCLayout;
	HorizontalScrollView vkScrollView;
	Preferences pr;
	int aomCount = 0;
	/**
	 * Vaccine titles, looked up by 1-based info id in onClick.
	 */
	String vaccineStrs[];
	BitmapDrawable bgBD = null;
	Bitmap bgBMP = null;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vaccineStrs = this.getResources().getStringArray(R.array.vaccines);
		pr = new Preferences(RalviNoActivity.this);
		spAddXML(R.layout.ralvino);
		vkSCLayout = (RelativeLayout) findViewById(R.id.vk_sc_layout);
		vkScrollView = (HorizontalScrollView) findViewById(R.id.vk_scroll);

		for (int i = 0; i < vaccineImageBtns.length; i++) {// 疫苗和标记
			vaccineImageBtns[i] = (ImageButton) findViewById(vaccineIds[i]);
			vaccineImageBtns[i].setBackgroundResource(vaccineDrawables[i]);
			vaccineImageBtns[i].setOnClickListener(this);
			signImageViews[i] = (ImageView) findViewById(signIds[i]);
			// A mark stays visible only when its preference flag is true; onResume repeats this
			// check.
			if (!pr.getBoolean(Parameters.VCBO_KEY[i])) {
				signImageViews[i].setVisibility(View.GONE);
			}
		}
		try { // 设置背景图
			InputStream is = getAssets().open("timeline.jpg");
			if (is != null) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				bgBMP = BitmapFactory.decodeStream(is, null, opts);
				bgBD = new BitmapDrawable(bgBMP);
				vkSCLayout.setBackgroundDrawable(bgBD);
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		spHeadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RalviNoActivity.this.finish();
			}
		});

		int top = 0;// 状态条高度
		try {
			// Reads the status bar height through reflection on the platform's internal dimen
			// class. If any step throws, top stays 0 and only the title height is subtracted.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			top = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int sc_height = dm.heightPixels;
		Bitmap tmpBMP = BitmapFactory.decodeResource(getResources(),
				R.drawable.pattern_title);
		// For example, a 1920-pixel screen with a 150-pixel title and a 60-pixel status bar leaves
		// 1710.
		sc_height = sc_height - tmpBMP.getHeight() - top;// 去除状态条高度和面包屑高度
		// Height fills the space exactly, and width keeps the design's aspect ratio: a scale of 2
		// doubles TIMELINEW.
		scale = (float) sc_height / Parameters.TIMELINEH;
		final int sc_width = (int) (Parameters.TIMELINEW * scale);
		// The title bitmap was decoded only for its height, so it is recycled right away.
		tmpBMP.recycle();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sc_width,
				sc_height);
		vkSCLayout.setLayoutParams(lp);

		aomCount = pr.getInt(Parameters.BABYAOM_KEY);
		spNameTv.setText(pr.getString(Parameters.BABYNAME_KEY));
		// Set before the folding below, so the label keeps the real month age.
		spAgeOfMonthTv.setText(aomCount + "月龄");
		spVaccinateTime
				.setText(String.valueOf(pr.getInt(Parameters.BABYVCDAY_KEY)));

		// Same bucket folding as the vaccine list screen. The result is used as fourteenths of the
		// scroll range.
		if (aomCount > 9 && aomCount < 12) {
			aomCount = 9;
		} else if (aomCount >= 12 && aomCount < 16) {
			aomCount = 10;
		} else if (aomCount >= 16 && aomCount < 18) {
			aomCount = 11;
		} else if (aomCount == 18) {
			aomCount = 12;
		} else if (aomCount == 19) {
			aomCount = 13;
		}
		// Posted so the scroll runs after the layout pass has applied the new width. The range is
		// the width minus 50 scaled units, split into 14 steps: bucket 7 scrolls to half of it,
		// and bucket 0 stays at the start.
		vkScrollView.post(new Runnable() {
			@Override
			public void run() {
				vkScrollView
						.scrollTo(
								(int) ((sc_width - 50 * scale)
										* aomCount / 14.0f), 0);
			}
		});
		for (int i = 0; i < vaccineImageBtns.length; i++) {
			// Sizes come from per-index design dimensions. They are LinearLayout params because
			// each button sits inside its own LinearLayout.
			width = (int) (Parameters.VACCINEWS[i] * scale);
			height = (int) (Parameters.VACCINEHS[i] * scale);
			vaccineImageBtns[i].setLayoutParams(new LinearLayout.LayoutParams(
					width, height));
			// Design coordinates mark the button's center, so half the scaled size is subtracted
			// to get the top-left margin. For example, center 200, scale 2 and width 60 give 400 -
			// 30 = 370.
			int x = (int) (Parameters.VACCINEXS[i] * scale - width / 2.0f);
			int y = (int) (Parameters.VACCINEYS[i] * scale - height / 2.0f);
			RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The margin goes on the button's parent LinearLayout, which is the view the
			// RelativeLayout positions.
			buttonLayoutParams.setMargins(x, y, 0, 0);
			((LinearLayout) vaccineImageBtns[i].getParent())
					.setLayoutParams(buttonLayoutParams);

			RelativeLayout.LayoutParams signlayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The mark sits 16 design units left of the button center and 100 below it, both
			// scaled.
			signlayoutParams
					.setMargins((int) ((Parameters.VACCINEXS[i]-16) * scale),
							(int) ((Parameters.VACCINEYS[i]+100)* scale), 0, 0);
			signImageViews[i].setLayoutParams(signlayoutParams);
		}

	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so a mark changed in IntroduceContent shows its new
		// state. It loops over VCBO_KEY, so there must be at least as many mark views as keys.
		for (int j = 0; j < Parameters.VCBO_KEY.length; j++) {
			if (pr.getBoolean(Parameters.VCBO_KEY[j])) {
				signImageViews[j].setVisibility(View.VISIBLE);
			} else {
				signImageViews[j].setVisibility(View.GONE);
			}
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, IntroduceContent.class);
		// Finds the tapped button by its view id. VCINFOIDS[i] is sent as the id string, and minus
		// one it indexes vaccineStrs for the title.
		for (int i = 0; i < vaccineIds.length; i++) {
			if (v.getId() == vaccineIds[i]) {
				intent.putExtra(Parameters.VCID_INKEY, Parameters.VCINFOIDS[i]
						+ "");
				intent.putExtra(Parameters.VCTITLE_INKEY,
						vaccineStrs[Parameters.VCINFOIDS[i] - 1]);
				intent.putExtra(Parameters.VCVISIBILE_INKEY, true);
				// Passes this slot's mark key, the same preference key that onResume reads to show
				// or hide the mark.
				intent.putExtra(Parameters.VCBOKEY_INKEY, Parameters.VCBO_KEY[i]);
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the drawable reference and frees the background bitmap's pixel memory before the
		// activity goes away.
		bgBD = null;
		bgBMP.recycle();
		super.onDestroy();
	}
}
