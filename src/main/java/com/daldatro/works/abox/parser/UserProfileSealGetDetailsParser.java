/*
 * Downloads a user's seal settings as JSON on a background thread, stores them app-wide as
 * SealData and then notifies the given handler once. The body is parsed inside doInBackground into
 * an integer map that takes only five known seal keys. onPostExecute then builds SealData from
 * that map and passes it to MainApplication. The string the task returns is never read by
 * onPostExecute, so a failure shows only as a map with fewer or no entries.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.beans.mediarss.SealData;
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

public class UserProfileSealGetDetailsParser extends AsyncTask<String, Void, String> {
	
	private final String TAG = "UserProfileSealGetDetailsParser";
	/**
	 * Shared instance from getInstance has no handler and no message, so its onPostExecute only
	 * stores seal data.
	 */
	private static UserProfileSealGetDetailsParser userProfileSealGetDetailsParser = null;
	private Handler processHandler;
	private final HandlerMessage messageOnSuccess;
	
	private SealData userSeal;
	/**
	 * Written on the background thread by parse and read in onPostExecute; AsyncTask runs
	 * doInBackground to its end before onPostExecute.
	 */
	private final Map<String, Integer> sealData  = new HashMap<String, Integer>();

	public UserProfileSealGetDetailsParser(final Handler handler,final HandlerMessage messageOnSuccess) {
		this.processHandler = handler;
		this.messageOnSuccess = messageOnSuccess;
	}
	
	/**
	 * Created on the first call and returned unchanged by every later call.
	 */
	public static UserProfileSealGetDetailsParser getInstance(){
		if(userProfileSealGetDetailsParser == null){
			Handler h = null;
			userProfileSealGetDetailsParser = new UserProfileSealGetDetailsParser(h,null);
		}
		return userProfileSealGetDetailsParser;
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
				// With no body nothing is parsed, so the map stays empty.
				result = null;
			} else {
				parse(httpEntity.getContent());
			}
		} catch (final Throwable ex) {
			// Any failure, including one part-way through parsing, is printed and swallowed; keys
			// read before the failure stay in the map.
			ex.printStackTrace();
			result = "";
		}

		return result;
	}

	@Override
	public void onPostExecute(final String res) {
		// Runs whatever the outcome, so after a failed request SealData is built from an empty map
		// and still passed to MainApplication.
		if (sealData != null) {
			userSeal = new SealData(sealData);
			MainApplication.setUserSealData(userSeal);
		}
		
		if (this.processHandler != null) {
			this.processHandler.sendMessage(Message.obtain(this.processHandler,
					this.messageOnSuccess.getMessageId(), ""));
			// Clearing the handler after sending means the message goes out once.
			processHandler = null;
		}
	}	

	private void parse(final InputStream in) throws XmlPullParserException, IOException {
		final JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		try {
			reader.beginObject();
			while (reader.hasNext()) {
				final String name = reader.nextName();
				 // Each known key must hold an int; nextInt also accepts a numeric string such as
				 // "1" but throws on 1.5 or true, which ends parsing through the catch in
				 // doInBackground.
				 if(name.equals("family_approved_12p")){
					final int val = reader.nextInt();
					sealData.put("family_approved_12p", val);
				} else if(name.equals("family_approved_all")) {
					final int val = reader.nextInt();
					sealData.put("family_approved_all", val);
				}else if(name.equals("faith_based_caution")) {
					final int val = reader.nextInt();
					sealData.put("faith_based_caution", val);
				}else if(name.equals("faith_friendly_12p")) {
					final int val = reader.nextInt();
					sealData.put("faith_friendly_12p", val);
				}else if(name.equals("faith_friendly_all")) {
					final int val = reader.nextInt();
					sealData.put("faith_friendly_all", val);
				} else {
					// Unknown keys are skipped whole; a known key that repeats overwrites its
					// earlier value.
					reader.skipValue();
				}
			}
			reader.endObject();
		} finally {
			reader.close();
		}
		
	}
}
