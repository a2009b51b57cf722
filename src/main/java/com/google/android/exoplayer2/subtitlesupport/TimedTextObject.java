/*
 * Keeps the captions in a TreeMap, so they iterate in start order.
 */
package com.google.android.exoplayer2.subtitlesupport;

import java.util.TreeMap;

/**
 * The captions of a subtitle file, by start time in milliseconds.
 */
public class TimedTextObject {

	public TreeMap<Integer, Caption> captions = new TreeMap<Integer, Caption>();

	/** Adds the caption under its start time, or the next free millisecond after it. */
	void addCaption(Caption caption) {
		int key = caption.start.mseconds;
		// Two captions starting at 5000 ms are stored under 5000 and 5001, so neither is lost.
		while (captions.containsKey(key)) {
			key++;
		}
		captions.put(key, caption);
	}
}
