/*
 * Loads web images into image views off the main thread. DisplayImage records which URL each view
 * last asked for and shows a memory-cache hit at once. Otherwise it submits getBitmap to a shared
 * pool of five threads, and getBitmap reads the file cache or downloads into it. The result goes
 * into Utils.memoryCache and is shown on the main thread only if the view still wants that URL.
 * All loaders share one FileCache, which the first loader creates.
 */
package com.daldatro.loadwebimage.imageutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.daldatro.common.util.LogUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows web images in image views: from the shared memory cache, else from the file cache, else
 * downloaded on a background thread. A view that was handed another URL meanwhile keeps that one.
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";

	public static FileCache fileCache;

	private static final ExecutorService executor = Executors.newFixedThreadPool(5);
	/**
	 * The latest URL requested for each view. Weak keys let views that are no longer referenced
	 * elsewhere drop out of the map.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		if (fileCache == null) {
			fileCache = new FileCache(context.getApplicationContext(), "images");
		}
	}

	/**
	 * A null or empty URL leaves the view unchanged. A failed load shows nothing and caches
	 * nothing, so the next call tries again.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		if (url == null || url.length() == 0) {
			return;
		}
		imageViews.put(imageView, url);
		Bitmap bitmap = Utils.memoryCache.get(url);
		if (bitmap != null) {
			show(imageView, bitmap);
			return;
		}
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap b = getBitmap(fileCache, url);
				if (b == null) {
					return;
				}
				Utils.memoryCache.put(url, b);
				handler.post(new Runnable() {
					public void run() {
						// Example: a view given URL A and then URL B before A finished loading
						// skips A's bitmap and waits for B.
						if (url.equals(imageViews.get(imageView))) {
							show(imageView, b);
						}
					}
				});
			}
		});
	}

	protected void show(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	/** The image of the URL from the file cache, downloading it there first; null on failure. */
	public static Bitmap getBitmap(FileCache cache, String url) {
		// A cached file that is missing or does not decode counts as absent, and the download
		// writes over it.
		File f = cache.getFile(url);
		Bitmap b = BitmapFactory.decodeFile(f.getPath());
		if (b != null) {
			return b;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			is.close();
			// getContentLength gives -1 when the server sends no length, and then no file length
			// falls short of it.
			long expected = conn.getContentLength();
			conn.disconnect();
			// CopyStream swallows a broken download, so a file shorter than announced is dropped.
			if (f.length() < expected) {
				throw new EOFException("image truncated: " + url);
			}
			return BitmapFactory.decodeFile(f.getPath());
		} catch (Throwable ex) {
			f.delete();
			LogUtil.error(TAG, "image not loaded: " + url, ex);
			return null;
		}
	}
}
