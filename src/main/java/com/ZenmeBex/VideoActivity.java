/*
 * Lists two videos and plays the one tapped. The chosen video's file is looked for in a folder on
 * external storage. If the file is absent, a zip of the same kind is copied out of the app's
 * assets into that folder and unpacked. VideoMp4 is then started with the file path in the
 * "sdcString" extra. The back button returns to CytaNex. dataFile is set in onCreate, and both the
 * existence check and the copy read it, so it must be set before any row can be tapped.
 */
package com.ZenmeBex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.CytaNex.BaseUIActivity;
import com.CytaNex.Parameters;
import com.CytaNex.R;
import com.CytaNex.CytaNex;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoActivity extends BaseUIActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ListView lListView;

	ImageView videoImage;

	TextView videoName;

	ImageView videoRightImage;

	String dataFile;

	
	String sdcString = null;

	InputStream isInputStream;

	String zipfilename = "duoyifen.zip";

	String zipfilenametwo = "fenyan.zip";
	String zipFilePath = "data/data/com.CytaNex/backup";

	String zipFileName = "zipfile.zip";

	String dbnewURL = "data/data/com.CytaNex/databases";
    String videomp4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// dataFile is the Parameters.FILENAME folder under the external storage root. It is where
		// the video is looked for, where the zip copy is written and where the zip is unpacked.
		dataFile = Environment.getExternalStorageDirectory().getPath()+"/"+Parameters.FILENAME;
		this.addXML(R.layout.videolist);
		loadLayout();
		this.baseTitleTv.setText(R.string.videotitle);
		lListView = (ListView) findViewById(R.id.videoList);
		lListView.setAdapter(getAdapter());
		lListView.setOnItemClickListener(this);
	}

	public void loadLayout() {
		videoImage = (ImageView) findViewById(R.id.video);
		videoName = (TextView) findViewById(R.id.videoname);
		videoRightImage = (ImageView) findViewById(R.id.videoright);
		// baseBackBtn is the only view given this activity as click listener, so onClick needs no
		// check of which view was clicked.
		baseBackBtn.setOnClickListener(this);
	}

	// 准备ListView数据
	public ListAdapter getAdapter() {
		// Each map is one row. SimpleAdapter pairs the keys in the from array with the ids in the
		// to array by index, so both arrays must keep the same order.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("VideoImage", R.drawable.baby1);
		map.put("TextContent", getResources().getString(R.string.textone));
		map.put("VideoRight", R.drawable.playbutton);
		listItem.add(map);

		HashMap<String, Object> mapone = new HashMap<String, Object>();
		mapone.put("VideoImage", R.drawable.baby2);
		mapone.put("TextContent", getResources().getString(R.string.texttwo));
		mapone.put("VideoRight", R.drawable.playbutton);
		listItem.add(mapone);

		// 准备SimpleAdapter
		SimpleAdapter simplelist = new SimpleAdapter(this, listItem,
				R.layout.video, new String[] { "VideoImage", "TextContent",
						"VideoRight" }, new int[] { R.id.video, R.id.videoname,
						R.id.videoright });

		return simplelist;
	}

	@Override
	public void onClick(View v) {
		Intent backIntent = new Intent(VideoActivity.this, CytaNex.class);
		// With CLEAR_TOP, an existing CytaNex instance is brought forward and the activities above
		// it, this one included, are finished.
		backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(backIntent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the order in which getAdapter added the rows: 0 is the first map and 1
		// is the second.
		if (position == 0) {
			sdcString=dataFile+"/"+Parameters.DUOYIFENNAME;
			File mfile = new File(sdcString);
			// The asset is copied and unpacked only when the video file is absent, so later taps
			// reuse the file already extracted. VideoMp4 is started whether or not extraction
			// succeeded.
			if(!mfile.exists()){
				getFromAssets(Parameters.DUOYIFENZIP);
			}
			Intent intentone = new Intent(VideoActivity.this, VideoMp4.class);
			intentone.putExtra("sdcString", sdcString);
            startActivity(intentone);

		} else if (position == 1) {
			sdcString=dataFile+"/"+Parameters.FENYANNAME;
			File mfile = new File(sdcString);
			if(!mfile.exists()){
				getFromAssets(Parameters.FENYANZIP);
			}
			Intent intenttwo = new Intent(VideoActivity.this, VideoMp4.class);
			intenttwo.putExtra("sdcString", sdcString);
			startActivity(intenttwo);
		}
	}
	


	/*
	 *  getFromAssets 是读取assets目录下的压缩文件，读取二进制流
	 *  经过byte[]转换存到 SDcard下，再解压缩存到SDcard上，可以播放 
	 */
	public void getFromAssets(String assetName) {
		try {
			InputStream finput = getAssets().open(assetName);
			// The buffer is sized from available() and filled by a single read. When that read
			// returns 0 or -1, nothing is written or unpacked.
			byte[] b = new byte[finput.available()];
			int i = finput.read(b);
			finput.close();
			if (i > 0) {
				try {
					// mkdirs creates the folder first, because FileOutputStream cannot create
					// missing parent folders. The zip is then written into dataFile and unpacked
					// there.
					new File(dataFile).mkdirs();
					getFileFromBytes(b, dataFile+"/"+assetName);
					XZip.unzip(dataFile+"/"+ assetName,dataFile,dataFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	// 解压缩Zip
	long unZip() {
		// Returns whatever XZip.unzip returns, or 0 when it throws.
		long fileM = 0;
		try {
			fileM = XZip.unzip(zipFilePath + "/" + zipFileName, dbnewURL,
					zipFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileM;
	}

	/**
	 * Reads the whole file into an array of file.length() bytes. A null file gives null. The loop
	 * is needed because read may return fewer bytes than asked: a 10-byte file read as 6 and then
	 * 4 bytes ends with offset 10. If the stream ends early, the method returns null instead of a
	 * part-filled array.
	 */
	public static byte[] getByte(File file) throws Exception {
		byte[] bytes = null;
		if (file != null) {
			InputStream is = new FileInputStream(file);
			int length = (int) file.length();

			if (length > Integer.MAX_VALUE) {
				return null;
			}
			bytes = new byte[length];

			int offset = 0;
			int numRead = 0;
			while (offset < bytes.length
					&& (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}

			if (offset < bytes.length) {
				return null;
			}
		}
		return bytes;
	}

	/**
	 * Writes all of b to outputFile and returns its File, or null when opening, writing or closing
	 * fails. Closing in finally flushes the buffered bytes to disk. A failed close returns null
	 * even after a successful write.
	 */
	public static File getFileFromBytes(byte[] b, String outputFile) {
		File ret = null;
		BufferedOutputStream stream = null;
		try {
			ret = new File(outputFile);

			FileOutputStream fstream = new FileOutputStream(ret);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);

		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return ret;
	}
}
