/*
 * doInBackground fetches and decodes the first URL on a worker thread. onPostExecute runs on the
 * UI thread and sets the bitmap only when one came back, so a failed load keeps the view's current
 * image.
 */
package com.daldatro.works.abox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.daldatro.common.util.LogUtil;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image of a URL on a background thread and shows it in the image view.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

	private static final String TAG = "DownloadImageTask";

	private final ImageView imageView;

	public DownloadImageTask(ImageView imageView, Context context) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any error, such as a bad URL or a network failure, is logged and yields null.
			LogUtil.error(TAG, "image not loaded: " + urls[0], e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
