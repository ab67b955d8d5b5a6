/*
 * Shows the layout's video view with playback controls, points it at the file path taken from the
 * intent extra, and starts playing as soon as the screen is created.
 */
package com.ZenmeBex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.CytaNex.R;

/**
 * Plays the unpacked mp4 whose path VideoActivity puts in the "sdcString" extra.
 */
public class VideoMp4 extends Activity {
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ship);
		videoView = (VideoView) findViewById(R.id.videoview);
		// The controller gives the user pause and seek controls over the video.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("sdcString"));
		videoView.start();
	}
}
