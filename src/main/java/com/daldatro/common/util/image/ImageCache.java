/*
 * Keeps decoded thumbnails in an LruCache bounded by their total byte size. getInstance looks for
 * a view-less fragment tagged "ImageCache" in the given FragmentManager, and adds one if it is
 * missing. Because that fragment is retained, the cache it holds survives activity recreation. The
 * parameters only size the cache the first time it is made.
 */
package com.daldatro.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;

/**
 * The thumbnails in memory, sized in bytes to a share of the app's memory. One cache lives per
 * activity, kept across configuration changes in a retained fragment.
 */
public class ImageCache {

	private static final String TAG = "ImageCache";

	private final LruCache<String, Bitmap> memoryCache;

	private ImageCache(ImageCacheParams params) {
		// The limit is in bytes because sizeOf returns each bitmap's byte count. With the default
		// 5 * 1024 * 1024 = 5,242,880 bytes, a 100×100 ARGB_8888 bitmap counts 40,000 bytes.
		// Adding past the limit evicts the least recently used entries.
		memoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	/** The activity's cache, made with these parameters the first time. */
	public static ImageCache getInstance(FragmentManager fragmentManager, ImageCacheParams params) {
		RetainFragment retainFragment = (RetainFragment) fragmentManager.findFragmentByTag(TAG);
		if (retainFragment == null) {
			retainFragment = new RetainFragment();
			// The commit runs later, but the cache is set on this same fragment object below, so
			// the caller gets it at once.
			fragmentManager.beginTransaction().add(retainFragment, TAG).commitAllowingStateLoss();
		}
		ImageCache cache = (ImageCache) retainFragment.getObject();
		// Later calls with other parameters return the existing cache unchanged.
		if (cache == null) {
			cache = new ImageCache(params);
			retainFragment.setObject(cache);
		}
		return cache;
	}

	public Bitmap getBitmapFromMemCache(String data) {
		// LruCache rejects null keys, so a null URL is answered with null here.
		return data == null ? null : memoryCache.get(data);
	}

	public void addBitmapToCache(String data, Bitmap bitmap) {
		// A null key or bitmap is ignored, because LruCache would throw on either.
		if (data != null && bitmap != null) {
			memoryCache.put(data, bitmap);
		}
	}

	/** The parameters of a cache: the share of the app's memory it may take. */
	public static class ImageCacheParams {

		public int memCacheSize = 5 * 1024 * 1024;

		public ImageCacheParams(Context context, String uniqueName) {
		}

		/** percent between 0.01 and 0.8 of the app's maximum memory. */
		public void setMemCacheSizePercent(float percent) {
			if (percent < 0.01f || percent > 0.8f) {
				throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
			}
			// Example: 0.1 with a 256 MB maximum heap gives about 26.8 million bytes.
			memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
		}
	}

	/** A fragment without a view that is kept across configuration changes, holding one object. */
	public static class RetainFragment extends Fragment {

		private Object object;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Keeps this instance, and the object it holds, across configuration changes instead
			// of recreating it.
			setRetainInstance(true);
		}

		public void setObject(Object object) {
			this.object = object;
		}

		public Object getObject() {
			return object;
		}
	}
}
