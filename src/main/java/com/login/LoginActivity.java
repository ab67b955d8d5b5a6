/*
 * Builds the first-run screen. The title and footer get tiled pattern backgrounds, the photo saved
 * on external storage is shown when it loads, and the saved name and birth date are filled in from
 * Preferences. The head button opens a picker that asks for a square crop; onActivityResult rounds
 * the corners, saves the image as a PNG and reloads it into the view. The birth-date field opens a
 * DatePickerDialog whose listener rewrites the shared date and the field text. The login button
 * checks date against currentDate before saving and moving on. date is written by the parse in
 * onCreate and by the listener, and it is read by the dialog and by the check.
 */
package com.login;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.LibSharedPreferences.Preferences;
import com.CytaNex.CreateDrawableRepeater;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.CytaNex.CytaNex;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Takes the baby's name, birth date and photo, saves them to Preferences, then opens the timeline
 * on first use or CytaNex after it.
 */
public class LoginActivity extends Activity {

	RelativeLayout loginTitleLayout;

	LinearLayout loginInitial;

	ImageView loginFooter;

	ImageView loginPhotoImg;

	ImageButton loginHead;

	ImageButton loginBtn;

	EditText loginName;

	EditText loginDOB;
	/**
	 * The id passed to showDialog and matched in onCreateDialog.
	 */
	final static private int DATE_DIALOG_ID = 1;// 定义日期时间的ID
    Date date;                // 定义日期时间
    /**
     * currentDate is fixed when onCreate runs. The age check compares against it, so it does not
     * move on while the screen stays open.
     */
    Date currentDate;
    Bitmap titleBitmap;

	CreateDrawableRepeater createDrawableRepeater = new CreateDrawableRepeater(this);
	Preferences pr;
	String babyNameStr = "";
	String babyDOBStr = "";
	/**
	 * The same pattern parses the saved birth date and formats the picked one, so the text that is
	 * saved can be parsed back on the next launch.
	 */
	SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * month is 1-based here, unlike Date.getMonth, because one is added to it.
	 */
	int year,month,day;//定义年日期变量
	Parameters parameters = new Parameters();
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// date starts as the current time, so without a valid saved birth date the dialog opens on
		// today.
		date = new Date();
		currentDate = new Date(date.getTime());
		year = date.getYear() + 1900;//得到年
		month = date.getMonth() + 1;//得到月，因为从0开始的，所以要加1
		day = date.getDate();//得到天
		loginTitleLayout = (RelativeLayout) findViewById(R.id.login_title);
		loginInitial = (LinearLayout) findViewById(R.id.login_initial);
		loginFooter = (ImageView) findViewById(R.id.login_footer);
		loginPhotoImg = (ImageView) findViewById(R.id.login_photo);
		loginHead = (ImageButton) findViewById(R.id.login_head);
		loginBtn = (ImageButton) findViewById(R.id.login_btn);
		loginName = (EditText) findViewById(R.id.login_name_et);
		loginDOB = (EditText) findViewById(R.id.login_birthdate_et);
		loginDOB.setCursorVisible(false);
		loginTitleLayout.setBackgroundDrawable(createDrawableRepeater
				.createDrawable(R.drawable.pattern_title));
		loginFooter.setBackgroundDrawable(createDrawableRepeater
				.createDrawable(R.drawable.pattern_footer));
		// When loading the saved photo throws, the head button shows the initial-photo selector
		// instead of the photo.
		try {
			titleBitmap = createDrawableRepeater.convertToBitmap(this,
					Environment.getExternalStorageDirectory().getPath() + "/"
							+ Parameters.FILENAME + "/" + Parameters.PHOTONAME);
			BitmapDrawable bd = new BitmapDrawable(getResources(), titleBitmap);
			loginPhotoImg.setBackgroundDrawable(bd);
		} catch (Exception e) {
			loginHead.setBackgroundResource(R.drawable.photo_initial_selector);
		}
		
		pr = new Preferences(LoginActivity.this);
		babyNameStr = pr.getString(Parameters.BABYNAME_KEY);
		babyDOBStr = pr.getString(Parameters.BABYDOB_KEY);
        loginName.setText(babyNameStr);
        loginDOB.setText(babyDOBStr);
        // An empty or malformed saved string makes parse throw. date then keeps the current time,
        // and the age check sees 0 months.
        try {
			date = simpleDateFormat.parse(babyDOBStr);
			year = date.getYear() + 1900;//得到年
			month = date.getMonth() + 1;//得到月，因为从0开始的，所以要加1
			day = date.getDate();//得到天
		} catch (ParseException e) {
		}

		loginHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setInitialFocus();
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				// Asks for a square crop with side titleLength(). "return-data" makes the bitmap
				// come back in the "data" extra that onActivityResult reads.
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", (int) createDrawableRepeater.titleLength());
				intent.putExtra("outputY", (int) createDrawableRepeater.titleLength());
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 0);

			}
		});

		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setInitialFocus();
				
				// 以30天为一个月计算月龄
				long dateLong = (currentDate.getTime() - date.getTime()) / 2592000000L;
				if(dateLong > 20){
					Toast.makeText(getApplicationContext(),R.string.loginsignbefore, Toast.LENGTH_LONG).show();
				}else{
					if(date.after(currentDate)){
						Toast.makeText(getApplicationContext(),R.string.loginsignafter, Toast.LENGTH_LONG).show();
					}else{
						// The field text is saved as it stands. It comes either from the saved
						// value or from updateDate, so it has the yyyy-MM-dd form.
						pr.saveString(Parameters.BABYNAME_KEY, loginName.getText().toString());
						pr.saveString(Parameters.BABYDOB_KEY, loginDOB.getText().toString());
						LoginActivity.this.finish();
						Intent intent = new Intent();
						// FIRST_KEY is set by TimeLineActivity once its scroll ends. After that,
						// login goes straight to CytaNex; until then, it shows the timeline first.
						if(pr.getBoolean(Parameters.FIRST_KEY)){
							intent.setClass(LoginActivity.this, CytaNex.class);
						}else{
							intent.setClass(LoginActivity.this, TimeLineActivity.class);
						}
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				}
			}
		});
		
		// Hides the keyboard when the name field loses focus, for example when setInitialFocus
		// moves focus to loginInitial.
		loginName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(loginName.getWindowToken(),0);
				}
			}
		});
		
		// The focus listener opens the dialog on the tap that gives the field focus. The click
		// listener opens it on later taps while the field already has focus.
		loginDOB.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showDialog(DATE_DIALOG_ID);
				}
			}
		});
		
		loginDOB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					showDialog(DATE_DIALOG_ID);
			}
		});
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog creates a managed dialog once per id and reuses it later. Its starting date
        // is therefore whatever date held the first time the dialog was shown.
        switch (id) {
        case DATE_DIALOG_ID:
            // DatePickerDialog takes a 0-based month, as Date.getMonth returns, and a full year,
            // hence the 1900 added.
            return new DatePickerDialog(this, listener, date.getYear() + 1900, date.getMonth(), date.getDate());
        }
        return null;
    }

    //设置日期
    private void updateDate() {
    	loginDOB.setText(simpleDateFormat.format(date.getTime()));
		year = date.getYear() + 1900;//得到年
		month = date.getMonth() + 1;//得到月，因为从0开始的，所以要加1
		day = date.getDate();//得到天
    }
    
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // The picker gives the full year and a 0-based month. Date.setYear wants years since
            // 1900, and the month passes straight through. Day 1 first, so that a day such as the
            // 31st cannot roll the new month over.
            date.setDate(1);
            date.setYear(year - 1900);
            date.setMonth(month);
            date.setDate(dayOfMonth);
            updateDate();
        }
    };
	
	/**
	 * Makes the container focusable and gives it focus, taking focus away from both text fields.
	 * The name listener then hides the keyboard, and the date field can regain focus later and
	 * open the dialog again.
	 */
	public void setInitialFocus() {
		loginInitial.setFocusable(true);
		loginInitial.setFocusableInTouchMode(true);
		loginInitial.requestFocus();
		loginInitial.requestFocusFromTouch();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// When the picker returns no data, for example on cancel, this throws. The empty catch
			// then leaves the current photo unchanged.
			Bitmap cameraBitmap = (Bitmap) data.getExtras().get("data");
			Bitmap mBitmap = createDrawableRepeater.getRoundedCornerBitmap(cameraBitmap);
			String state = Environment.getExternalStorageState();
			// The photo is saved and shown only while external storage is mounted.
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				File sd = Environment.getExternalStorageDirectory();
				String path = sd.getPath() + "/" + Parameters.FILENAME;
				File file = new File(path);
				if (!file.exists()) {
					file.mkdir();
				}

				// The image is saved to the same path onCreate loads from. After saving, both
				// bitmaps are recycled and the file is decoded again, so the view shows the stored
				// image.
				CreateDrawableRepeater.savePNG(mBitmap, path + "/" + Parameters.PHOTONAME);
				cameraBitmap.recycle();
				mBitmap.recycle();
				Bitmap cBitmap = createDrawableRepeater.convertToBitmap(this, path + "/" + Parameters.PHOTONAME);
				BitmapDrawable bd = new BitmapDrawable(getResources(), cBitmap);
				loginPhotoImg.setBackgroundDrawable(bd);
				loginHead.setBackgroundResource(R.drawable.photo_selector);
			}
		} catch (Exception e) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
