/*
 * Supplies the list rows for a VCIntroduce screen from a list of VCBean items. For each position
 * it inflates the given row layout and styles the row by the item's text. Rows whose text equals
 * either of two section titles, or contains a third title text, become 35-pixel-high headers with
 * white text on the section background and the marker image hidden. Texts with an asterisk get the
 * cell background, smaller text and no marker. Any other row keeps the layout's default look.
 */
package com.CaldaRo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CytaNex.R;

import java.util.List;

public class IntroduceAdapter extends BaseAdapter {
	List<VCBean> mList;
	VCIntroduce mActivity;
	int mLayout;

	public IntroduceAdapter(VCIntroduce context, int introLayout,
			List<VCBean> dataList) {
		mLayout = introLayout;
		mActivity = context;
		mList = dataList;
	}

	/**
	 * Kept as a field but rebuilt on every getView call, so it refers only to the row built last.
	 */
	ViewHolder holder;

	class ViewHolder {
		TextView introText;
		ImageView imgMark;
		RelativeLayout inLayout;
	}

	public int getCount() {

		// A null list is treated as empty, so the list shows no rows instead of failing.
		return mList != null ? mList.size() : 0;

	}

	public Object getItem(int position) {
		// There is no bounds or null check, so the position must run from 0 to getCount() minus
		// one.
		return mList.get(position);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = null;
		holder = new ViewHolder();
		LayoutInflater mInflater = mActivity.getLayoutInflater();
		// A new row is inflated on every call and convertView is never reused. Each row therefore
		// starts from the layout's defaults, and styling set for one item cannot carry over to
		// another row.
		mView = mInflater.inflate(mLayout, null);
		holder.introText = (TextView) mView.findViewById(R.id.tv_item);
		holder.imgMark = (ImageView) mView.findViewById(R.id.imgjiao);
		holder.inLayout = (RelativeLayout) mView.findViewById(R.id.in_layout);
		// The header texts are tested before the asterisk check, so a header text containing an
		// asterisk still gets the header style.
		VCBean mInfo = mList.get(position);
		// The header rows match the exact section texts in IntroduceConst.jsonData; if those texts
		// change, the rows lose their header style.
		if (mInfo.getContent().equals("一类疫苗")) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 35);
			holder.inLayout.setLayoutParams(param);
			holder.introText.setTextSize(14);
			holder.introText.setTextColor(Color.WHITE);
			holder.introText.setBackgroundResource(R.drawable.sectionbg);
			holder.imgMark.setVisibility(View.GONE);
			holder.introText.setText(mInfo.getContent());
			holder.introText.setGravity(Gravity.LEFT);
			holder.introText.setGravity(Gravity.CENTER_VERTICAL);
		} else if (mInfo.getContent().equals("二类疫苗（部分）")) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 35);
			holder.inLayout.setLayoutParams(param);
			holder.introText.setTextSize(14);
			holder.introText.setTextColor(Color.WHITE);
			holder.introText.setBackgroundResource(R.drawable.sectionbg);
			holder.imgMark.setVisibility(View.GONE);
			holder.introText.setText(mInfo.getContent());
			holder.introText.setGravity(Gravity.LEFT);
			holder.introText.setGravity(Gravity.CENTER_VERTICAL);
		} else if (mInfo.getContent().contains("即将接种的疫苗")) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 35);
			holder.inLayout.setLayoutParams(param);
			holder.introText.setTextSize(14);
			holder.introText.setTextColor(Color.WHITE);
			holder.introText.setBackgroundResource(R.drawable.sectionbg);
			holder.imgMark.setVisibility(View.GONE);
			holder.introText.setText(mInfo.getContent());
			holder.introText.setGravity(Gravity.LEFT);
			holder.introText.setGravity(Gravity.CENTER_VERTICAL);
		} else if (mInfo.getContent().contains("*")) {
			holder.introText.setBackgroundResource(R.drawable.cellbg);
			holder.imgMark.setVisibility(View.GONE);
			holder.introText.setTextSize(13);
			holder.introText.setGravity(Gravity.LEFT);
			holder.introText.setGravity(Gravity.CENTER_VERTICAL);
		}
		// Sets the text on every row, including plain rows that none of the branches above
		// touched.
		holder.introText.setText(mInfo.getContent());

		return mView;
	}
}
