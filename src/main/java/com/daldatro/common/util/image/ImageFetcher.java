/*
 * Shows network thumbnails in image views. loadImage serves a cached bitmap at once; otherwise it
 * sets the loading image and queues a download on a shared pool of three threads. The download
 * reads the whole body, decodes it once for its bounds and again scaled down by a power of two. It
 * then stores the bitmap in the ImageCache and posts it to the main thread. addImageCache must run
 * first for bitmaps to be cached or reused.
 */
package com.daldatro.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.daldatro.common.util.LogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches thumbnails from the web on background threads, scaled down to about the given size,
 * through the activity's ImageCache; the view shows the loading image meanwhile.
 */
public class ImageFetcher {

	private static final String TAG = "ImageFetcher";
	/**
	 * One pool of three threads for every fetcher in the process; further loads wait in its queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final int imageWidth, imageHeight;
	/**
	 * Bound to the main looper, so bitmaps reach the view on the UI thread whatever thread the
	 * download ran on.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageCache imageCache;
	/**
	 * Zero means no placeholder is set while loading.
	 */
	private int loadingImage;

	public ImageFetcher(Context context, int imageWidth, int imageHeight) {
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
		imageCache = ImageCache.getInstance(fragmentManager, cacheParams);
	}

	/**
	 * Shows the image of the URL in the image view below parent that carries the tag (or parent
	 * itself); a view whose tag changed meanwhile is left alone.
	 */
	public void loadImage(final String url, View parent, final Object tag) {
		View v = parent.findViewWithTag(tag);
		if (!(v instanceof ImageView) || url == null) {
			return;
		}
		final ImageView imageView = (ImageView) v;
		// Without addImageCache, every call downloads again.
		Bitmap cached = imageCache == null ? null : imageCache.getBitmapFromMemCache(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (loadingImage != 0) {
			imageView.setImageResource(loadingImage);
		}
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) {
					return;
				}
				if (imageCache != null) {
					imageCache.addBitmapToCache(url, bitmap);
				}
				handler.post(new Runnable() {
					public void run() {
						// The view may have been reused for another item while downloading; only a
						// view still carrying this tag is updated.
						if (tag.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			BitmapFactory.Options options = new BitmapFactory.Options();
			byte[] bytes;
			// The body is held in memory so the same bytes can be decoded twice.
			InputStream in = conn.getInputStream();
			try {
				bytes = readAll(in);
			} finally {
				in.close();
				conn.disconnect();
			}
			// The first pass fills only outWidth and outHeight, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			options.inSampleSize = 1;
			// The sample doubles while halving again still covers the target. Example: 1600×1200
			// for 300×200 goes 1 → 2 (800×600) → 4 (400×300) and stops, since 200 < 300. A target
			// of zero or less keeps 1.
			while (imageWidth > 0 && imageHeight > 0 && options.outWidth / (options.inSampleSize * 2) >= imageWidth
					&& options.outHeight / (options.inSampleSize * 2) >= imageHeight) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		} catch (Exception e) {
			LogUtil.error(TAG, "thumbnail not loaded: " + url, e);
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
