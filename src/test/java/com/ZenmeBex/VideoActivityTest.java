/*
 * Tests of the zip unpacker and the video list. One test builds a two-entry zip in a temporary
 * folder and checks that unzip writes both files and returns the sum of their bytes. The other
 * test taps the second video row and checks that the clip is unpacked to external storage and
 * handed to VideoMp4. It also checks that a second tap keeps an existing file, and that the player
 * starts on that path.
 */
package com.ZenmeBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.CytaNex.Parameters;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void unzipWritesEveryEntryAndCountsItsBytes() throws Exception {
		File zip = tmp.newFile("t.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("a.txt"));
		out.write("hello".getBytes(StandardCharsets.UTF_8));
		out.putNextEntry(new ZipEntry("sub/b.txt"));
		out.write("vaccine".getBytes(StandardCharsets.UTF_8));
		out.close();
		File dir = tmp.newFolder("out");
		// "hello" is 5 bytes and "vaccine" is 7, so the returned total is 12. The entry sub/b.txt
		// has no directory entry of its own, so unzip must create sub itself.
		assertEquals(12, XZip.unzip(zip.getPath(), dir.getPath(), tmp.getRoot().getPath()));
		assertEquals("hello", new String(Files.readAllBytes(new File(dir, "a.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("vaccine", new String(Files.readAllBytes(new File(dir, "sub/b.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void tapUnpacksItsClipOnceAndPlaysIt() throws Exception {
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		assertEquals(2, activity.lListView.getAdapter().getCount());
		File clip = new File(Environment.getExternalStorageDirectory(), Parameters.FILENAME + "/" + Parameters.FENYANNAME);
		// Before the first tap, the clip's folder does not exist yet, so the tap must create it.
		assertFalse(clip.getParentFile().exists());
		activity.lListView.performItemClick(null, 1, 1);
		assertTrue(clip.length() > 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoMp4.class.getName(), play.getComponent().getClassName());
		assertEquals(clip.getPath(), play.getStringExtra("sdcString"));

		// The clip is overwritten with one byte and the row tapped again. Its length stays 1,
		// which shows that an existing clip is not unpacked again.
		Files.write(clip.toPath(), new byte[] { 1 });
		activity.lListView.performItemClick(null, 1, 1);
		assertEquals(1, clip.length());

		// The player built from the play intent must be set to the clip's path and already
		// started.
		VideoMp4 player = Robolectric.buildActivity(VideoMp4.class, play).setup().get();
		ShadowVideoView video = shadowOf(player.videoView);
		assertEquals(clip.getPath(), video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
