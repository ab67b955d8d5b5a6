/*
 * Shows a list of vaccine introductions parsed from the JSON in IntroduceConst.jsonData, and opens
 * IntroduceContent for a tapped entry. onCreate reads two intent flags and builds the full VCBean
 * list from the "items" array. It may then narrow that list to the entries for the baby's
 * month-age bucket before handing it to upDateUI, which binds it to the ListView. The click
 * listener reads the same list field, so a clicked position maps into whichever list was bound,
 * full or narrowed. The service flag decides whether back returns to CytaNex or only closes the
 * screen.
 */
package com.CaldaRo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.LibSharedPreferences.Preferences;
import com.CytaNex.BaseUIActivity;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.CytaNex.CytaNex;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Lists vaccine introductions from IntroduceConst.jsonData; when VLBO_INKEY is true, only the
 * entries due at the baby's month-age bucket are shown.
 */
public class VCIntroduce extends BaseUIActivity {
	/**
	 * Raw "items" array. Each element needs string "id" and "content"; if one lacks them,
	 * getString throws, the catch ends parsing, and list keeps only the entries read before it.
	 */
	JSONArray contentList;
	ListView introducelv = null;
	IntroduceAdapter vcAdapter = null;
	Preferences pr;
	List<VCBean> list;
	/**
	 * When true, the list is narrowed to the age bucket; read from VLBO_INKEY, default false.
	 */
	Boolean vlBo = false;
	/**
	 * Month age from preferences, folded below into a bucket that picks a row of VCAOMIDS.
	 */
	int aomCount = 0;
	Boolean serviceBo = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addXML(R.layout.introduce);
		pr = new Preferences(VCIntroduce.this);
		vlBo = this.getIntent().getBooleanExtra(Parameters.VLBO_INKEY, false);
		serviceBo = this.getIntent().getBooleanExtra(
				Parameters.VCSERVICEKEY_INKEY, false);
		introducelv = (ListView) this.findViewById(R.id.lv_introduce);
		introducelv.setOnItemClickListener(new ListViewListener());
		baseTitleTv.setText(R.string.vcintroduce);
		// Outside the service flow, backIntent() handles the back button; in it, back always opens
		// CytaNex before finishing.
		if (!serviceBo) {
			backIntent();
		} else {
			baseBackBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent cpIntent = new Intent();
					cpIntent.setClass(VCIntroduce.this, CytaNex.class);
					startActivity(cpIntent);
					VCIntroduce.this.finish();
				}
			});

		}
		try {

			list = new ArrayList<VCBean>();
			VCBean info;
			JSONObject json = (JSONObject) new JSONTokener(IntroduceConst.jsonData).nextValue();
			contentList = json.getJSONArray("items");
			int length = contentList.length();
			for (int i = 0; i < length; i++) {
				info = new VCBean();
				JSONObject oj = contentList.getJSONObject(i);
				String id = oj.getString("id");
				String content = oj.getString("content");
				info.setId(id);
				info.setContent(content);
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		introducelv.setLayoutAnimation(setListViewAnimation());
		if (vlBo) {
			aomCount = pr.getInt(Parameters.BABYAOM_KEY);
			// Folds month-age into a bucket: 10-11 to 9, 12-15 to 10, 16-17 to 11, 18 to 12, 19 to
			// 13. For example, 14 months gives bucket 10. Values up to 9 and from 20 stay as read.
			// RalviNoActivity repeats this mapping.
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
			// Removes by descending index so each removal leaves the lower positions untouched.
			// The four entries are dropped before mIds are applied, so mIds refer to positions in
			// the shortened list. Needs at least 18 parsed entries, or remove throws
			// IndexOutOfBoundsException.
			list.remove(17);
			list.remove(11);
			list.remove(10);
			list.remove(0);
			int[] mIds = new int[0];
			// Row aomCount + 1 is read, so the guard keeps it inside the array; for example,
			// bucket 10 uses row 11. When the bucket is too large, mIds stays empty and only the
			// heading entry is shown.
			if (aomCount < Parameters.VCAOMIDS.length - 1) {
				mIds = Parameters.VCAOMIDS[aomCount + 1];
			}
			List<VCBean> mlist = new ArrayList<VCBean>();
			// Heading entry placed first. Its id 104 is not below 15, so the click listener does
			// not open it.
			VCBean mInfo = new VCBean();
			mInfo.setContent(VCIntroduce.this.getResources().getString(
					R.string.vcrightknow));
			mInfo.setId("104");
			mlist.add(mInfo);
			for (int i = 0; i < mIds.length; i++) {
				// mIds holds 1-based positions, hence the minus one.
				mlist.add(list.get(mIds[i] - 1));
			}
			list = mlist;
		}
		upDateUI();
	}

	/**
	 * Always builds a fresh adapter over the current list and rebinds it, and returns true in
	 * every case.
	 */
	protected boolean upDateUI() {
		vcAdapter = new IntroduceAdapter(VCIntroduce.this, R.layout.intros,
				list);
		introducelv.setAdapter(vcAdapter);
		return true;
	}

	/**
	 * Each row fades in while sliding down from one own-height above its place over 100 ms. The
	 * delay of 1.0 starts each row one animation length after the previous one starts.
	 */
	public LayoutAnimationController setListViewAnimation() {
		// 设置Layout动画
		AnimationSet set = new AnimationSet(true);// 创建动画组
		// 创建新的渐变动画并设置相关属性
		Animation animation = new AlphaAnimation(0.0f, 2.0f);
		animation.setDuration(50);// 动画持续时间
		set.addAnimation(animation);// 添加到动画组
		animation = new TranslateAnimation(// 创建平移动画并设置相关属性
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(100);// 动画持续时间
		set.addAnimation(animation);// 添加平移动画到动画组
		// 创建控制组件动画的控制器，并设置相关属性
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 1.0f); // 创建Layout动画，通过控制器设置到Layout中
		return controller;
	}

	// 捕捉返回事件按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press is handled, so a held back key does not act twice,
		// and returning true consumes it. In the service flow it opens CytaNex before finishing,
		// as the title-bar back button does.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!serviceBo) {
				finish();
			} else {
				Intent cpIntent = new Intent();
				cpIntent.setClass(VCIntroduce.this, CytaNex.class);
				startActivity(cpIntent);
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	class ListViewListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// Position indexes the list as bound, so in the narrowed view it refers to the
				// heading-first list.
				VCBean info = list.get(position);
				Intent intent = new Intent(VCIntroduce.this,
						IntroduceContent.class);
				intent.putExtra(Parameters.VCID_INKEY, info.getId());
				intent.putExtra(Parameters.VCTITLE_INKEY, info.getContent());
				// False here, where the timeline screen passes true.
				intent.putExtra(Parameters.VCVISIBILE_INKEY, false);
				// Only ids that parse to a number below 15 open the detail page. A non-numeric id
				// throws NumberFormatException, which the catch below logs.
				if (Integer.parseInt(info.getId()) < 15) {
					startActivity(intent);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}
}
