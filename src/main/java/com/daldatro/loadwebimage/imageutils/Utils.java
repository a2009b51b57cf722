/*
 * Holds a process-wide memory cache for images. It offers one helper that wipes that cache
 * together with the file caches of three image loaders, and another that copies one stream into
 * another.
 */
package com.daldatro.loadwebimage.imageutils;

import com.daldatro.common.util.LogUtil;
import com.daldatro.works.abox.util.DownloadImageTaskCache;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

	public static MemoryCache memoryCache = new MemoryCache();

	/**
	 * Each loader's file cache is a static field that may not exist yet, which is why each one is
	 * null-checked. The memory cache is created with the class and is always cleared.
	 */
	public static void clearDeviceCache() {
		memoryCache.clear();
		if (DownloadImageTaskCache.fileCache != null) {
			DownloadImageTaskCache.fileCache.clear();
		}

		if (ImageLoader.fileCache != null) {
			ImageLoader.fileCache.clear();
		}

		if (ImageLoaderSetBackground.fileCache != null) {
			ImageLoaderSetBackground.fileCache.clear();
		}

		LogUtil.info("inside clear device cache", "inside clear device cache");
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed, so the caller
	 * keeps ownership of both. Any exception stops the copy silently and leaves whatever was
	 * already written.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			while (true) {
				// Read bytes from input stream

				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;

				// Write bytes to output stream
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}
}
