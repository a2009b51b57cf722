/*
 * Flattens an XML configuration document into a map from element name to text, wraps it in
 * ConfigurationURLs and passes it on through setResult. Events are walked from the current one to
 * the end of the document, and only start tags are acted on.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;

import com.daldatro.works.abox.beans.ConfigurationURLs;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigXmlParser extends NetworkXmlParserBase<ConfigurationURLs> {
	
	public ConfigXmlParser(String urlString, Handler processHandler) {
		super(urlString, processHandler, HandlerMessage.SERVICE_CONFGURATION_SUCCESS);
	}

	@Override
	protected void readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
		Map<String, String> res = new HashMap<String, String>();
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT) {
			switch(eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				// Every element other than Parameters, matched case-insensitively, is taken as a
				// key; if a name repeats, the last non-blank value wins.
				if ((name != null) && !name.equalsIgnoreCase("Parameters")) {
					String value = readTextElement(parser, name);
					// Blank or whitespace-only text is dropped, but kept values are stored
					// untrimmed.
					if (value != null && value.trim().length() > 0) {
						res.put(name, value);
					}
				}
				break;
			}
			eventType = parser.next();
		}
		setResult(new ConfigurationURLs(res));
	}
}
