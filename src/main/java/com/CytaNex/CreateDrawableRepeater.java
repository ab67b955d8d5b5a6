package com.CytaNex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawables built from bitmap resources, and the head photo's file and shape. Screens create it in
 * field initialisers, before they have resources, so the constructor only keeps the activity.
 */
public class CreateDrawableRepeater {
	/** Side of the square head photo, in dp; the login layout's photo has the same size. */
	static final float TITLE_DP = 80f;
	Activity activity;

	public CreateDrawableRepeater(Activity activity) {
		this.activity = activity;
	}

	/** The bitmap resource repeated across and down its view (title and footer patterns). */
	public BitmapDrawable createDrawable(int id) {
		BitmapDrawable drawable = bitmapDrawable(id);
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		return drawable;
	}

	/** The bitmap resource repeated across its view only (the home bottom strip). */
	public BitmapDrawable createSPDrawable(int id) {
		BitmapDrawable drawable = bitmapDrawable(id);
		drawable.setTileModeX(Shader.TileMode.REPEAT);
		return drawable;
	}

	BitmapDrawable bitmapDrawable(int id) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id);
		return new BitmapDrawable(activity.getResources(), bitmap);
	}

	/** The saved head photo; throws when the file is missing or can't be decoded. */
	public Bitmap convertToBitmap(Context context, String path) throws IOException {
		if (!new File(path).isFile()) {
			throw new FileNotFoundException(path);
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			throw new IOException("Cannot decode " + path);
		}
		return bitmap;
	}

	/** Side of the square head photo in pixels: the gallery crop's output size. */
	public float titleLength() {
		return TITLE_DP * activity.getResources().getDisplayMetrics().density;
	}

	/** A copy of the bitmap with its corners rounded to a quarter of its shorter side. */
	public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4f;
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** Writes the bitmap as a PNG file at path. */
	public static void savePNG(Bitmap bitmap, String path) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
