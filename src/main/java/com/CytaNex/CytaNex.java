/*
 * Home screen that turns the stored date of birth into an age in 30-day months plus a day count
 * within the current 30-day span, shows both in header views from the base class and saves them
 * back to Preferences. It then builds a five-row menu whose row order must match the position
 * checks in onItemClick, where each row opens its own activity. The header button opens the login
 * screen, and the title bar opens the vaccine introduction.
 */
package com.CytaNex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.LanriTix.ChildActivity;
import com.LibSharedPreferences.Preferences;
import com.CaldaRo.VCIntroduce;
import com.RalviNo.RalviNoActivity;
import com.ElroBex.VaccineTips;
import com.ZenmeBex.VideoActivity;
import com.login.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CytaNex extends SpBaseUIActivity implements AdapterView.OnItemClickListener {
	ListView homeList;
	ImageView homeBottom,homeBottomf;
	Preferences pr;
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Date date;
	Date currentDate;
	int aomCount = 0;
	int vcDifferDay = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pr = new Preferences(this);
		spNameTv.setText(pr.getString(Parameters.BABYNAME_KEY));
		String babyDOBStr = pr.getString(Parameters.BABYDOB_KEY);
		try {
			date = simpleDateFormat.parse(babyDOBStr);
			currentDate = new Date();
			// The 1000L makes the arithmetic long: 1000*3600*24*30 in int would be 2,592,000,000
			// and overflow. For a birth date 100 days ago, this gives 100/30 = 3 months, and the
			// next line gives 100%30 = 10 days.
			aomCount = (int)((currentDate.getTime()-date.getTime()) /(1000L * 3600 * 24 * 30));
			vcDifferDay = (int)((currentDate.getTime()-date.getTime()) /(1000L * 3600 * 24)%30);
			// The header shows the day within the current 30-day span, not the total age in days.
			spVaccinateTime.setText(vcDifferDay + "");
			spAgeOfMonthTv.setText(aomCount+getResources().getString(R.string.ageofmonth));
			// Both values are stored so other screens can read them without parsing the date
			// again.
			pr.saveInt(Parameters.BABYAOM_KEY, aomCount);
			pr.saveInt(Parameters.BABYVCDAY_KEY, vcDifferDay);
		} catch (ParseException e) {
		}
		
		// The lookups below find views from the home layout, so it has to be added to the screen
		// first.
		spAddXML(R.layout.home);
		homeList=(ListView)findViewById(R.id.homeList);
		homeBottom=(ImageView)findViewById(R.id.homebottom);
		homeBottomf=(ImageView)findViewById(R.id.homebottomf);
		
		homeBottom.setBackgroundDrawable(createDrawableRepeater.createSPDrawable(R.drawable.bbt_p));
		homeBottomf.setBackgroundDrawable(createDrawableRepeater.createDrawable(R.drawable.pattern_footer));
			
		homeList.setAdapter(getAdapter());
		homeList.setOnItemClickListener(this);
		spHeadBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent cpIntent=new Intent();
				cpIntent.setClass(CytaNex.this, LoginActivity.class);
				startActivity(cpIntent);
			}
		});
		spTitleRLayout.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
		Intent cpIntent=new Intent();
		cpIntent.setClass(CytaNex.this,VCIntroduce.class);
		// This is the same extra that the reminder notification in NoticeService sets when it
		// opens this screen.
		cpIntent.putExtra(Parameters.VLBO_INKEY, true);
		startActivity(cpIntent);
		}
		});
	}
  /**
   * Each row map is bound by SimpleAdapter: the i-th key in the from array fills the view with the
   * i-th id in the to array. The order of rows added here is the position index that onItemClick
   * checks.
   */
  public ListAdapter getAdapter(){
	  ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();  
	  
	  HashMap<String, Object> map = new HashMap<String, Object>();  
	    map.put("ImageManager", R.drawable.cell0);  
	    map.put("ItemManager", getResources().getString(R.string.ralvino));
	    map.put("ImageManage", R.drawable.arraw); 
	    listItem.add(map);  
	      
	    map = new HashMap<String, Object>();  
	    map.put("ImageManager", R.drawable.cell1);  
	    map.put("ItemManager", getResources().getString(R.string.vcintroduce));  
	    map.put("ImageManage", R.drawable.arraw); 
	    listItem.add(map); 
	    
	    map = new HashMap<String, Object>();  
	    map.put("ImageManager", R.drawable.cell2);  
	    map.put("ItemManager", getResources().getString(R.string.vaccinetips));  
	    map.put("ImageManage", R.drawable.arraw); 
	    listItem.add(map); 
	    
	    map = new HashMap<String, Object>();  
	    map.put("ImageManager", R.drawable.cell3);  
	    map.put("ItemManager", getResources().getString(R.string.childname));  
	    map.put("ImageManage", R.drawable.arraw); 
	    listItem.add(map); 
	    
	    map = new HashMap<String, Object>();  
	    map.put("ImageManager", R.drawable.cell4);  
	    map.put("ItemManager", getResources().getString(R.string.videotitle));  
	    map.put("ImageManage", R.drawable.arraw); 
	    listItem.add(map); 
	    
	    // The "ImageManage" key, which holds the arrow image, is bound to ImageManager09, while
	    // "ImageManager" fills the left icon.
	    SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.homelist, new String[] { "ImageManager","ItemManager", "ImageManage" }, new int[] { R.id.ImageManager,R.id.ItemManager, R.id.ImageManager09}
	  );
	    
	    return listItemAdapter;
  }
@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if(position==0)
    {
    	Intent intent=new Intent(this,RalviNoActivity.class);
    	startActivity(intent);
    }
    else if(position==1)
    {
    	Intent intent=new Intent(this,VCIntroduce.class);
    	startActivity(intent);
    }
    else if(position==2)
    {
    	Intent intent=new Intent(this,VaccineTips.class);
    	startActivity(intent);
    }
    else if(position==3)
    {
    	Intent intent=new Intent(this,ChildActivity.class);
    	startActivity(intent);
    }
    else if(position==4)
    {
    	Intent videoIntent=new Intent(this,VideoActivity.class);
    	startActivity(videoIntent);
    }
	
}

}
