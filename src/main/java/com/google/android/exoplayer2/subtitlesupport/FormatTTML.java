/*
 * Walks the XML events once. A p start opens a caption with its times and style; br and text
 * events add to it while it is open; the p end trims it and adds it. Everything outside a p is
 * skipped.
 */
package com.google.android.exoplayer2.subtitlesupport;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * TTML (.xml): each &lt;p begin=".." end=".."&gt; (or dur="..") is a caption, its &lt;br/&gt; kept
 * as line breaks and its style attribute as the caption's style.
 */
public class FormatTTML implements TimedTextFileFormat {

	public TimedTextObject parseFile(String fileName, InputStream is) throws IOException, FatalParsingException {
		TimedTextObject tto = new TimedTextObject();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, null);
			Caption caption = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("p")) {
					caption = new Caption();
					caption.start = new Time(parser.getAttributeValue(null, "begin"));
					String end = parser.getAttributeValue(null, "end");
					if (end != null) {
						caption.end = new Time(end);
					} else {
						caption.end = new Time(parser.getAttributeValue(null, "dur"));
						// dur is counted from begin: begin 1.5s with dur 2s gives an end of 3500
						// ms.
						caption.end.mseconds += caption.start.mseconds;
					}
					String style = parser.getAttributeValue(null, "style");
					if (style != null) {
						caption.style = new Style(style);
					}
				} else if (caption != null && event == XmlPullParser.START_TAG && parser.getName().equals("br")) {
					caption.content += "<br />";
				} else if (caption != null && event == XmlPullParser.TEXT) {
					// Runs of whitespace become one space, so text split over indented lines reads
					// as one line; text of spans inside the p is added too.
					caption.content += parser.getText().replaceAll("\\s+", " ");
				} else if (caption != null && event == XmlPullParser.END_TAG && parser.getName().equals("p")) {
					caption.content = caption.content.trim();
					tto.addCaption(caption);
					caption = null;
				}
			}
		} catch (XmlPullParserException | RuntimeException e) {
			// A p missing begin, or missing both end and dur, fails as a RuntimeException in Time
			// and is reported here.
			throw new FatalParsingException("bad TTML in " + fileName + ": " + e.getMessage());
		}
		return tto;
	}

	public Object toFile(TimedTextObject tto) {
		throw new UnsupportedOperationException("TTML files are only read");
	}
}
