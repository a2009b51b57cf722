/*
 * Reads line by line. A time line opens a caption and the non-blank lines after it are added to
 * it. A blank line or the end of input adds the caption to the result. The block's number line
 * comes while no caption is open, so it is ignored.
 */
package com.google.android.exoplayer2.subtitlesupport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * SubRip (.srt): blocks of a number, a "start --> end" line and the caption's lines, separated by
 * blank lines. The lines of a caption are joined with &lt;br /&gt;.
 */
public class FormatSRT implements TimedTextFileFormat {

	public TimedTextObject parseFile(String fileName, InputStream is) throws IOException, FatalParsingException {
		TimedTextObject tto = new TimedTextObject();
		BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		String line;
		Caption caption = null;
		while ((line = in.readLine()) != null) {
			// A byte order mark is stripped from every line, not only the first.
			line = line.replace("\uFEFF", "").trim();
			if (line.contains("-->")) {
				String[] times = line.split("-->");
				caption = new Caption();
				try {
					caption.start = new Time(times[0]);
					// Only the first word after the arrow counts, so any position text after the
					// end time is dropped.
					caption.end = new Time(times[1].trim().split("\\s+")[0]);
				} catch (RuntimeException e) {
					throw new FatalParsingException("bad time line in " + fileName + ": " + line);
				}
			} else if (line.isEmpty()) {
				if (caption != null) {
					tto.addCaption(caption);
				}
				caption = null;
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
		throw new UnsupportedOperationException("SubRip files are only read");
	}
}
