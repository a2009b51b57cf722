/*
 * Keeps bitmaps in an access-ordered LinkedHashMap and tracks their total byte count. Once that
 * total passes a quarter of the maximum heap, entries are evicted from the front, which holds the
 * least recently read or written ones.
 */
package com.daldatro.loadwebimage.imageutils;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmaps by URL in memory, least recently used first; the oldest go once their bytes pass a
 * quarter of the heap.
 */
public class MemoryCache {

	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
	private final long limit = Runtime.getRuntime().maxMemory() / 4;
	private long size = 0;

	public Bitmap get(String id) {
		return cache.get(id);
	}

	public synchronized void put(String id, Bitmap bitmap) {
		Bitmap old = cache.put(id, bitmap);
		if (old != null) {
			size -= old.getByteCount();
		}
		size += bitmap.getByteCount();
		synchronized (cache) {
			java.util.Iterator<Map.Entry<String, Bitmap>> it = cache.entrySet().iterator();
			// Evicts the eldest first; a bitmap bigger than the limit on its own is removed too,
			// once everything older is gone.
			while (size > limit && it.hasNext()) {
				size -= it.next().getValue().getByteCount();
				it.remove();
			}
		}
	}

	public synchronized void clear() {
		cache.clear();
		size = 0;
	}
}
