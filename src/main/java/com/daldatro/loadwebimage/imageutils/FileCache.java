/*
 * Maps each image URL to a file in a named folder under the app's cache directory, named by the
 * URL's hash code, and can empty that folder.
 */
package com.daldatro.loadwebimage.imageutils;

import android.content.Context;

import java.io.File;

/**
 * Downloaded images as files in a folder of the app's cache directory, named by the hash of their
 * URL.
 */
public class FileCache {

	private final File cacheDir;

	public FileCache(Context context, String folder) {
		cacheDir = new File(context.getCacheDir(), folder);
		cacheDir.mkdirs();
	}

	public File getFile(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
