/*
 * Checks the header line first, then reads cues as FormatSRT does. A skipping flag drops NOTE,
 * STYLE and REGION blocks up to the next blank line.
 */
package com.google.android.exoplayer2.subtitlesupport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * WebVTT (.vtt): a "WEBVTT" header, then cues of an optional id line, a "start --> end [settings]"
 * line and the caption's lines, separated by blank lines; NOTE and STYLE blocks are skipped.
 */
public class FormatVtt implements TimedTextFileFormat {

	public TimedTextObject parseFile(String fileName, InputStream is) throws IOException, FatalParsingException {
		BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		String line = in.readLine();
		// A leading byte order mark is removed before the check; any text after WEBVTT on that
		// line is ignored.
		if (line == null || !line.replace("\uFEFF", "").startsWith("WEBVTT")) {
			throw new FatalParsingException(fileName + " is no WebVTT file");
		}
		TimedTextObject tto = new TimedTextObject();
		Caption caption = null;
		boolean skipping = false;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty()) {
				if (caption != null) {
					tto.addCaption(caption);
				}
				caption = null;
				skipping = false;
			} else if (skipping) {
				continue;
			} else if (caption == null && (line.startsWith("NOTE") || line.equals("STYLE") || line.equals("REGION"))) {
				skipping = true;
			} else if (line.contains("-->")) {
				String[] times = line.split("-->");
				caption = new Caption();
				try {
					caption.start = new Time(times[0]);
					// Cue settings after the end time are dropped: "00:03.000 align:start" keeps
					// "00:03.000".
					caption.end = new Time(times[1].trim().split("\\s+")[0]);
				} catch (RuntimeException e) {
					throw new FatalParsingException("bad time line in " + fileName + ": " + line);
				}
			} else if (caption != null) {
				caption.content += caption.content.isEmpty() ? line : "<br />" + line;
			}
		}
		if (caption != null) {
			tto.addCaption(caption);
		}
		return tto;
	}

	public Object toFile(TimedTextObject tto) {
		throw new UnsupportedOperationException("WebVTT files are only read");
	}
}
