/*
 * Shows a tips image read from the assets file tieshi.png as the view background. The view is
 * sized to the full screen width, with its height scaled by the TIPH to TIPW ratio so the image
 * keeps its proportions. The decoded bitmap is recycled when the activity is destroyed.
 */
package com.ElroBex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.CytaNex.BaseUIActivity;
import com.CytaNex.Parameters;
import com.CytaNex.R;

import java.io.IOException;
import java.io.InputStream;

public class VaccineTips extends BaseUIActivity {

	ImageView tipImage;
	BitmapDrawable bgBD=null;
	Bitmap bgBMP=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addXML(R.layout.tips);
		tipImage = (ImageView) findViewById(R.id.imgtips);
		
	    try
		{
		    // 把assets读出流并转换成图片drawable
		    InputStream is = getAssets().open("tieshi.png");
		    //把图片流转换成drawable   
			if (is != null) 
			{
			    BitmapFactory.Options opts = new BitmapFactory.Options();
			    //读出drawable   
			    bgBMP = BitmapFactory.decodeStream(is, null, opts);
			    
			    // Wrapping the bitmap in a drawable lets it be used as the view background.
			    bgBD=new BitmapDrawable(bgBMP);
				tipImage.setBackgroundDrawable(bgBD);
		    }
		    is.close();
		}
	    catch (IOException e)
		{
			// When the asset cannot be opened, the error is only printed and bgBMP stays null.
			e.printStackTrace();
		}
	    
	    //参数    
	    DisplayMetrics dm = getResources().getDisplayMetrics();
	    //拿到屏幕宽度像素    
	    int screenWidth = dm.widthPixels;
	    //图片宽    
	    float imgWidth =Parameters.TIPW;
	    //    把图片宽铺满全部屏幕    
	    float scale = screenWidth / imgWidth;
	    //图片高    
	    float imgHeight =Parameters.TIPH;
	    //整型的高    
	    int setHeight = (int) (imgHeight * scale);
	    //高为之前算的实际高    
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
	    setHeight);
	    //给控件大小赋值    
	    tipImage.setLayoutParams(layoutParams); 

		baseTitleTv.setText(R.string.vaccinetips);
		backIntent();

	}

	@Override
	protected void onDestroy() {
		// Recycling frees the decoded bitmap's pixel memory, so the background drawable must not
		// be drawn after this point.
		bgBD=null;
		bgBMP.recycle();
		super.onDestroy();
	}
}
