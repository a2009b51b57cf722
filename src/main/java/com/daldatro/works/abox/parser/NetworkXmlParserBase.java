/*
 * Turns a downloaded stream into an XmlPullParser with namespace processing off and passes it to
 * the subclass's readFeed. The stream is closed afterwards, whether parsing succeeded or threw.
 * readTextElement helps subclasses read simple text elements.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;
import android.util.Xml;

import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base for XML parsers: the downloaded document is handed to readFeed() as a pull parser, in the
 * given encoding (null: as the document declares).
 */
public abstract class NetworkXmlParserBase<T> extends NetworkContentReceiver<T> {

	private final String inputEncoding;

	public NetworkXmlParserBase(String url, Handler processHandler, HandlerMessage messageOnSuccess) {
		this(url, processHandler, messageOnSuccess, null);
	}

	public NetworkXmlParserBase(String url, Handler processHandler, HandlerMessage messageOnSuccess,
			String inputEncoding) {
		super(url, processHandler, messageOnSuccess);
		this.inputEncoding = inputEncoding;
	}

	@Override
	protected void parse(InputStream is) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			// With namespaces off, prefixed names such as media:content come back from getName()
			// exactly as written.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(is, inputEncoding);
			readFeed(parser);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	protected abstract void readFeed(XmlPullParser parser) throws XmlPullParserException, IOException;

	/**
	 * The text of the element the parser stands at (a start tag of that name), leaving the parser
	 * at its end tag; null for an element without text.
	 */
	protected String readTextElement(XmlPullParser parser, String name)
			throws XmlPullParserException, IOException {
		// Throws XmlPullParserException unless the parser stands at a start tag with this name.
		parser.require(XmlPullParser.START_TAG, null, name);
		String text = null;
		// For <title>News</title>, next() gives TEXT "News", then nextTag() moves to the end tag.
		// For <title></title> or <title/>, next() is already END_TAG, so text stays null.
		if (parser.next() == XmlPullParser.TEXT) {
			text = parser.getText();
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, null, name);
		return text;
	}
}
