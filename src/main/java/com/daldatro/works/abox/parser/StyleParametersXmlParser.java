/*
 * Collects each "parameter" element of an XML style document into a map from its id attribute to
 * its text, then wraps the map in an AppStyle as the result. An empty document gives an AppStyle
 * with an empty map.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;

import com.daldatro.works.abox.beans.AppStyle;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StyleParametersXmlParser extends NetworkXmlParserBase<AppStyle> {


	public StyleParametersXmlParser(final String contentURL, final Handler handler) {
		this(contentURL, handler, HandlerMessage.APP_STYLE_XML_SUCCESS);
	}

	public StyleParametersXmlParser(final String contentURL, final Handler handler,
			final HandlerMessage messageOnSuccess) {
		super(contentURL, handler, messageOnSuccess);
	}

	@Override
	protected void readFeed(final XmlPullParser parser) throws XmlPullParserException,
			IOException {
		final Map<String, String> res = new HashMap<String, String>();
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				final String tag = parser.getName();
				// The tag match ignores case, so "Parameter" counts too; the id is read before
				// readTextElement because attributes are only given on the start tag.
				if (tag.equalsIgnoreCase("parameter")) {
					final String idName = parser.getAttributeValue("", "id");
					if (idName != null && idName.trim().length() > 0) {
						final String value = readTextElement(parser, tag);
						// Entries with a missing or blank id or a null or blank text are left out;
						// keys and values are stored untrimmed, and a later duplicate id replaces
						// the earlier value.
						if (value != null && value.trim().length() > 0) {
							res.put(idName, value);
						}
					}
				}
				break;
			}
			eventType = parser.next();
		}
		setResult(new AppStyle(res));
	}
}
