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
						caption.end.mseconds += caption.start.mseconds;
					}
					String style = parser.getAttributeValue(null, "style");
					if (style != null)
						caption.style = new Style(style);
				} else if (caption != null && event == XmlPullParser.START_TAG && parser.getName().equals("br")) {
					caption.content += "<br />";
				} else if (caption != null && event == XmlPullParser.TEXT) {
					caption.content += parser.getText().trim();
				} else if (caption != null && event == XmlPullParser.END_TAG && parser.getName().equals("p")) {
					tto.addCaption(caption);
					caption = null;
				}
			}
		} catch (XmlPullParserException | RuntimeException e) {
			throw new FatalParsingException("bad TTML in " + fileName + ": " + e.getMessage());
		}
		return tto;
	}

	public Object toFile(TimedTextObject tto) {
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<tt xmlns=\"http://www.w3.org/ns/ttml\"><body><div>\n");
		for (Caption c : tto.captions.values())
			out.append("<p begin=\"").append(c.start.format('.')).append("\" end=\"").append(c.end.format('.'))
					.append("\">").append(c.content.replace("<br />", "<br/>")).append("</p>\n");
		return out.append("</div></body></tt>\n").toString();
	}
}
