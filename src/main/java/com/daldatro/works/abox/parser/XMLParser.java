/*
 * Walks every event of the document and, for each parameter element matched case-insensitively,
 * stores its id attribute against its text. Results build up across repeated parse calls.
 */
package com.daldatro.works.abox.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a style parameter document held in memory (&lt;parameter id="..."&gt;value&lt;/parameter&gt;)
 * into a map from id to value, as StyleParametersXmlParser does for a downloaded one.
 */
public class XMLParser {

	private final Map<String, String> result = new HashMap<String, String>();

	public void parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("parameter")) {
				String id = parser.getAttributeValue("", "id");
				// nextText leaves the parser on the end tag and throws if the element holds child
				// elements.
				String value = parser.nextText();
				// Blank ids and values are skipped; a repeated id keeps the last value.
				if (id != null && id.trim().length() > 0 && value != null && value.trim().length() > 0) {
					result.put(id, value);
				}
			}
		}
	}

	public Map<String, String> getResult() {
		return result;
	}
}
