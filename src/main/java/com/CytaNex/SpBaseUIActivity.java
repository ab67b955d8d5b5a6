/*
 * Base activity that builds a shared header and a content container, then lets subclasses fill
 * that container with their own layout. In onCreate, it looks up the header views and gives the
 * title bar a background made by the drawable helper. It also loads a header photo from external
 * storage. Subclasses should call spAddXML only after super.onCreate, because the container is
 * looked up there.
 */
package com.CytaNex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpBaseUIActivity extends Activity {
    /**
     * Holds the photo read from external storage; it stays null if convertToBitmap throws.
     */
    Bitmap titleBitmap;
    public LinearLayout spBaseAddXmlLayout;
    public ImageButton spHeadBtn;
    public View spLoadView;
    public TextView spNameTv;
    public TextView spAgeOfMonthTv = null;
    public TextView spVaccinateTime = null;
    public LinearLayout spTitleRLayout = null;
    LinearLayout spTitleLayout = null;
    ImageView spHeadImg = null;
    protected CreateDrawableRepeater createDrawableRepeater = new CreateDrawableRepeater(this);
    /**
     * Instance shared with subclasses; the photo path below uses only its static constants.
     */
    public Parameters parameters = new Parameters();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spbaseui);
        this.spHeadBtn = (ImageButton) findViewById(R.id.spbaseui_head);
        this.spNameTv = (TextView) findViewById(R.id.spbaseui_name);
        this.spAgeOfMonthTv = (TextView) findViewById(R.id.spbaseui_ageofmonth);
        this.spVaccinateTime = (TextView) findViewById(R.id.spbaseui_time);
        this.spBaseAddXmlLayout = (LinearLayout) findViewById(R.id.spbaseui_addxmllayout);
        this.spTitleRLayout = (LinearLayout) findViewById(R.id.sp_titleright);
        this.spTitleLayout = (LinearLayout) findViewById(R.id.sp_title_layout);
        this.spHeadImg = (ImageView) findViewById(R.id.spbaseui_head_img);
        this.spTitleLayout.setBackgroundDrawable(this.createDrawableRepeater.createDrawable(R.drawable.pattern_title));
        // Use the saved profile photo as the header image, falling back to the default face
        try {
            // The path is the external storage root, then Parameters.FILENAME, then
            // Parameters.PHOTONAME, joined with slashes. Any exception from here to the setter
            // falls through to the default face.
            this.titleBitmap = this.createDrawableRepeater.convertToBitmap(this, Environment.getExternalStorageDirectory().getPath() + "/" + Parameters.FILENAME + "/" + Parameters.PHOTONAME);
            BitmapDrawable bd = new BitmapDrawable(getResources(), this.titleBitmap);
            this.spHeadImg.setBackgroundDrawable(bd);
        } catch (Exception e) {
            this.spHeadImg.setBackgroundResource(R.drawable.face);
        }
    }

    /**
     * Each call appends one more child to the container, and spLoadView keeps a reference only to
     * the most recently inflated view.
     */
    public void spAddXML(int xmlView) {
        this.spLoadView = View.inflate(this, xmlView, null);
        // The inflated layout fills the content area.
        this.spBaseAddXmlLayout.addView(this.spLoadView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
