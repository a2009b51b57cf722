/*
 * Sets images from URLs as view backgrounds. An image already in the shared memory cache is used
 * at once; otherwise a two-thread pool fetches it through ImageLoader.getBitmap, using a file
 * cache of its own. Each call records the latest URL for its view. A finished load is applied on
 * the main thread only if the view still wants that URL, so a view that is re-bound quickly never
 * ends up with an older image. changeBitmapColor is a separate helper that recolours a bitmap into
 * an ImageView.
 */
package com.daldatro.loadwebimage.imageutils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.daldatro.dovechannel.MainApplication;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sets web images as the background of views, cached like ImageLoader's in its own file cache.
 */
public class ImageLoaderSetBackground {

	/**
	 * Static and created by the first constructor, so every instance shares one "backgrounds"
	 * cache.
	 */
	public static FileCache fileCache;

	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Holds the latest URL asked for each view; weak keys let views that are gone be collected.
	 */
	private static final Map<View, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<View, String>());

	public ImageLoaderSetBackground() {
		if (fileCache == null) {
			fileCache = new FileCache(MainApplication.appContext, "backgrounds");
		}
	}

	public void DisplayImage(final String url, final View view) {
		if (url == null || url.length() == 0) {
			return;
		}
		// Recorded before the cache check, so a pending load for an earlier URL is dropped even
		// when this URL hits the cache.
		viewUrls.put(view, url);
		Bitmap bitmap = Utils.memoryCache.get(url);
		if (bitmap != null) {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
			return;
		}
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap b = ImageLoader.getBitmap(fileCache, url);
				if (b == null) {
					return;
				}
				Utils.memoryCache.put(url, b);
				handler.post(new Runnable() {
					public void run() {
						if (!url.equals(viewUrls.get(view))) {
							return;
						}
						view.setBackground(new BitmapDrawable(view.getResources(), b));
					}
				});
			}
		});
	}

	/** Shows in the view a copy of the bitmap with every visible pixel in the given colour. */
	public static void changeBitmapColor(Bitmap source, ImageView view, int color) {
		Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
		int[] pixels = new int[result.getWidth() * result.getHeight()];
		result.getPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			if (Color.alpha(pixels[i]) != 0) {
				// Keeps the pixel's alpha and takes the RGB from color: colour 0xFFFF0000 over
				// pixel 0x80123456 gives 0x80FF0000.
				pixels[i] = (color & 0x00FFFFFF) | (pixels[i] & 0xFF000000);
			}
		}
		result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
		view.setImageBitmap(result);
	}
}
