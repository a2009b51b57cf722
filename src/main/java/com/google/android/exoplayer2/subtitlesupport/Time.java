/*
 * Parses a subtitle time string into whole milliseconds.
 */
package com.google.android.exoplayer2.subtitlesupport;

/**
 * A point in a subtitle's timeline, in milliseconds, read from the clock forms of SRT, WebVTT and
 * TTML: "[hh:]mm:ss,fff", "[hh:]mm:ss.fff", "hh:mm:ss:ff" (frames at 25 per second), "12.5s",
 * "1500ms".
 */
public class Time {

	public int mseconds;

	public Time(String value) {
		String v = value.trim();
		// ms is checked before s, since "1500ms" also ends with s.
		if (v.endsWith("ms")) {
			mseconds = (int) Double.parseDouble(v.substring(0, v.length() - 2));
		} else if (v.endsWith("s")) {
			mseconds = (int) (Double.parseDouble(v.substring(0, v.length() - 1)) * 1000);
		} else {
			String[] parts = v.replace(',', '.').split(":");
			double seconds = 0;
			int n = parts.length;
			// A fourth field counts frames: "00:00:10:12" gives 10 + 12/25 = 10.48 s, which is
			// 10480 ms.
			if (n == 4) {
				seconds = Double.parseDouble(parts[3]) / 25;
				n = 3;
			}
			for (int i = 0; i < n; i++) {
				// "01:02:03,500" gives 3600 + 120 + 3.5 = 3723.5 s, which is 3723500 ms.
				seconds += Double.parseDouble(parts[i]) * Math.pow(60, n - 1 - i);
			}
			mseconds = (int) Math.round(seconds * 1000);
		}
	}
}
