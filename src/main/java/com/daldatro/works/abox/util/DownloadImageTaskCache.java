/*
 * Swaps the download step for ImageLoader's, which goes through one file cache; showing the result
 * is inherited.
 */
package com.daldatro.works.abox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.daldatro.loadwebimage.imageutils.FileCache;
import com.daldatro.loadwebimage.imageutils.ImageLoader;

/**
 * A DownloadImageTask that keeps the downloaded images in its file cache and reads them from there
 * next time.
 */
public class DownloadImageTaskCache extends DownloadImageTask {

	public static FileCache fileCache;

	public DownloadImageTaskCache(ImageView imageView, Context context) {
		super(imageView, context);
		// The cache is static and made by the first instance with the application context, so it
		// outlives any activity.
		if (fileCache == null) {
			fileCache = new FileCache(context.getApplicationContext(), "posters");
		}
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		return ImageLoader.getBitmap(fileCache, urls[0]);
	}
}
