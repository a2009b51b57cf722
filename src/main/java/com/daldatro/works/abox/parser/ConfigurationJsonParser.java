/*
 * Reads a JSON array of objects with name and value strings into a map of configuration entries.
 * It fills two placeholders in each value and passes the map to the base parser as
 * ConfigurationURLs. The result is set only after the whole array has been read, so a parse
 * failure sets no result from this call, and the reader is still closed.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;
import android.util.JsonReader;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.ConfigurationURLs;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ConfigurationJsonParser extends NetworkJsonParserBase<ConfigurationURLs>{
	private static final String TAG = "ConfigurationJsonParser";
	
	public ConfigurationJsonParser(String urlString, Handler processHandler) {
		this(urlString, processHandler, HandlerMessage.SERVICE_CONFGURATION_SUCCESS);
	}

	public ConfigurationJsonParser(String urlString, Handler processHandler, HandlerMessage messageOnSuccess) {
		super(urlString, processHandler, messageOnSuccess);
	}

	@Override
	protected void parse(InputStream in) throws XmlPullParserException, IOException {
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		Map<String, String> res = new HashMap<String, String>();
		try {
			reader.beginArray();
			while (reader.hasNext()) {
				// These are reset for each object, so an entry missing a field never inherits the
				// previous entry's value.
				String paramName = null, paramVal = null;
				reader.beginObject();
				while(reader.hasNext()) {
					String fieldName = reader.nextName();
					// Only the name and value fields are read as strings, so a non-string value in
					// either of them makes this throw.
					String val = (fieldName.equals("name") || fieldName.equals("value")) ? reader.nextString() : null;
					if (fieldName.equals("name")) {
						if (val != null) {
							paramName = val.trim();
						}
					}
					else if (fieldName.equals("value")) {
						if (val != null) {
							paramVal = val.trim();
						}
					}
					else {
						// Any other field's value is skipped whole.
						reader.skipValue();
					}
				}
				reader.endObject();
				LogUtil.log(TAG, paramName + " -" + paramVal);
				// Entries whose name or value is missing or empty after trimming are dropped,
				// although the log line above still records them; if a name repeats, the last
				// entry wins.
				if (paramName != null && paramName.length() > 0 && paramVal != null && paramVal.length() > 0) {
					// For example, on a small screen
					// "feeds/__JTV_JSON_SIZE__/__JTV__DEVICE__CODE__.json" becomes
					// "feeds/min/phone.json", and on other screens "feeds/min/tab.json";
					// replaceAll takes a regex, and these placeholders contain no special
					// characters.
					paramVal = paramVal.replaceAll("__JTV_JSON_SIZE__", "min");
					if (MainApplication.isSmallScreen()) {
						paramVal = paramVal.replaceAll("__JTV__DEVICE__CODE__", "phone");
					}else {
						paramVal = paramVal.replaceAll("__JTV__DEVICE__CODE__", "tab");
					}
					res.put(paramName, paramVal);
				}
			}
			reader.endArray();
			setResult(new ConfigurationURLs(res));
		}
		finally {
			reader.close();
		}
	}
}
