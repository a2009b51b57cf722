/*
 * Reads a UTF-8 JSON response into a single Category, whose constructor consumes the reader, and
 * passes it to the base parser through setResult. The two-argument constructor uses the navigation
 * success message.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;
import android.util.JsonReader;

import com.daldatro.works.abox.beans.Category;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParserException;

public class CategoriesJsonParser extends NetworkJsonParserBase<Category>{

	public CategoriesJsonParser(String urlString, Handler processHandler) {
		this(urlString, processHandler, HandlerMessage.NAVIGATION_JSON_SUCCESS);
	}

	public CategoriesJsonParser(String urlString, Handler processHandler, HandlerMessage messageOnSuccess) {
		super(urlString, processHandler, messageOnSuccess);
	}

	@Override
	protected void parse(InputStream in) throws XmlPullParserException, IOException {
		// Closing the reader in the finally block also closes the input stream under it, even when
		// building the Category throws.
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		try {
			Category cat = new Category(reader);
			setResult(cat);
		}
		finally {
			reader.close();
		}
	}

}
