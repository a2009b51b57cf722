package com.daldatro.works.abox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.daldatro.loadwebimage.imageutils.FileCache;
import com.daldatro.loadwebimage.imageutils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * A DownloadImageTask that keeps the downloaded images in its file cache and reads them from there
 * next time.
 */
public class DownloadImageTaskCache extends DownloadImageTask {

	public static FileCache fileCache;

	public DownloadImageTaskCache(ImageView imageView, Context context) {
		super(imageView, context);
		if (fileCache == null)
			fileCache = new FileCache(context.getApplicationContext(), "posters");
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		File f = fileCache.getFile(urls[0]);
		if (!f.exists()) {
			try {
				InputStream in = new URL(urls[0]).openStream();
				OutputStream out = new FileOutputStream(f);
				Utils.CopyStream(in, out);
				out.close();
				in.close();
			} catch (Exception e) {
				return super.doInBackground(urls);
			}
		}
		return BitmapFactory.decodeFile(f.getPath());
	}
}
