/*
 * Sends a request through the JSON base class and reports no data: the body stream is never read
 * and the result is always null, so a caller gets only the message, which is
 * ADD_REMOVE_FAV_SUCCESS unless one is given.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;

import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class SimpleHttpRequest extends NetworkJsonParserBase<String> {

	public SimpleHttpRequest(final String contentURL, final Handler handler) {
		this(contentURL, handler, HandlerMessage.ADD_REMOVE_FAV_SUCCESS);
	}

	public SimpleHttpRequest(final String contentURL, final Handler handler,
			final HandlerMessage messageOnSuccess) {
		super(contentURL, handler, messageOnSuccess);
	}

	@Override
	protected void parse(final InputStream in) throws XmlPullParserException,
			IOException {

		// The stream is left untouched; the result is set to null.
		this.setResult(null);
		
	}

}
