/*
 * Downloads a user's severity levels as JSON on a background thread, stores them app-wide as a
 * Severity and then notifies the given handler once. The body is parsed inside doInBackground into
 * an integer map that takes only six known severity keys. onPostExecute builds the Severity from
 * that map and passes it to MainApplication. The string the task returns is not read by
 * onPostExecute, so a failed request or parse shows only as a map with fewer or no entries.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.xmlpull.v1.XmlPullParserException;

public class UserSeverityGetDetailsParser extends AsyncTask<String, Void, String> {
	
	private final String TAG = "UserSeverityGetDetailsParser";
	/**
	 * Shared instance from getInstance carries no handler and no message, so its onPostExecute
	 * only stores the severity.
	 */
	private static UserSeverityGetDetailsParser userSeverityGetDetailsParser = null;
	private Handler processHandler;
	private final HandlerMessage messageOnSuccess;
	
	private Severity userSeverity;
	/**
	 * Filled on the background thread by parse and read in onPostExecute, which AsyncTask runs
	 * only after doInBackground has returned.
	 */
	private final Map<String, Integer> severityData  = new HashMap<String, Integer>();

	public UserSeverityGetDetailsParser(final Handler handler,final HandlerMessage messageOnSuccess) {
		this.processHandler = handler;
		this.messageOnSuccess = messageOnSuccess;
	}
	
	/**
	 * Created on the first call and returned unchanged by every later call.
	 */
	public static UserSeverityGetDetailsParser getInstance(){
		if(userSeverityGetDetailsParser == null){
			Handler h = null;
			userSeverityGetDetailsParser = new UserSeverityGetDetailsParser(h,null);
		}
		return userSeverityGetDetailsParser;
	}

	@Override
	protected String doInBackground(String... urls) {
		final DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams()
				.setParameter(
						CoreProtocolPNames.USER_AGENT,
						MainApplication.appContext.getResources().getString(
								R.string.app_user_agent));
		String result = "";
		try {
			// Only the first URL passed to execute is requested.
			final String url = urls[0];
			final HttpGet httpGet = new HttpGet(url);
			final HttpResponse httpResponse = httpClient.execute(httpGet);
			final HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity == null) {
				// With no body the map is left empty and the result is null.
				result = null;
			} else {
				parse(httpEntity.getContent());
			}
		} catch (final Throwable ex) {
			// Any exception, including one part-way through parsing, is printed and swallowed;
			// keys read before it stay in the map.
			ex.printStackTrace();
			result = "";
		}

		return result;
	}

	@Override
	public void onPostExecute(final String res) {
		// Runs whatever the outcome, so a failed request still produces a Severity built from an
		// empty map and passes it to MainApplication.
		if (severityData != null) {
			userSeverity = new Severity(severityData);
			MainApplication.setUserSeverity(userSeverity);
		}
		
		if (this.processHandler != null) {
			this.processHandler.sendMessage(Message.obtain(this.processHandler,
					this.messageOnSuccess.getMessageId(), ""));
			// The handler is cleared after sending so the message goes out once and the task no
			// longer holds it.
			processHandler = null;
		}
	}	

	private void parse(final InputStream in) throws XmlPullParserException, IOException {
		final JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		try {
			reader.beginObject();
			while (reader.hasNext()) {
				final String name = reader.nextName();
				 // Each known key must hold an int; nextInt takes 3 or "3" but throws on 2.5 or a
				 // string such as "high", which stops parsing through the catch in doInBackground.
				 if(name.equals("dSeverity")){
					final int val = reader.nextInt();
					severityData.put("dSeverity", val);
				} else if(name.equals("lSeverity")) {
					final int val = reader.nextInt();
					severityData.put("lSeverity", val);
				}else if(name.equals("nSeverity")) {
					final int val = reader.nextInt();
					severityData.put("nSeverity", val);
				}else if(name.equals("oSeverity")) {
					final int val = reader.nextInt();
					severityData.put("oSeverity", val);
				}else if(name.equals("sSeverity")) {
					final int val = reader.nextInt();
					severityData.put("sSeverity", val);
				}else if(name.equals("vSeverity")) {
					final int val = reader.nextInt();
					severityData.put("vSeverity", val);
				} else {
					// Unknown keys are skipped with their whole value; a repeated known key
					// overwrites its earlier value.
					reader.skipValue();
				}
			}
			reader.endObject();
		} finally {
			reader.close();
		}
		
	}
}
