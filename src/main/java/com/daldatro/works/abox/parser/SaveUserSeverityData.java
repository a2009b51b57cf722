/*
 * Sends one HTTP GET on a background thread and, back on the main thread, posts the success
 * message to the given handler at most once. The body is not parsed: the task returns the response
 * object's text form when the reply has a body, null when it has none and an empty string on any
 * error, and onPostExecute ignores that value.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.analytics.HandlerMessage;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public class SaveUserSeverityData extends AsyncTask<String, Void, String> {
	private final String TAG = "SaveUserSeverityData";
	/**
	 * Shared instance made by getInstance with no handler and no message, so its onPostExecute
	 * sends nothing.
	 */
	private static SaveUserSeverityData saveUserSeverityData = null;
	private Handler processHandler;
	private final HandlerMessage messageOnSuccess;

	public SaveUserSeverityData(final Handler handler,final HandlerMessage messageOnSuccess) {
		this.processHandler = handler;
		this.messageOnSuccess = messageOnSuccess;
	}
	/**
	 * Created on the first call and returned unchanged by every later call.
	 */
	public static SaveUserSeverityData getInstance(){
		if(saveUserSeverityData == null){
			Handler h = null;
			saveUserSeverityData = new SaveUserSeverityData(h,null);
		}
		return saveUserSeverityData;
	}

	@Override
	protected String doInBackground(String... urls) {
		// A new client for each run, with the user agent taken from the app's string resources.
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
				result = null;
			} else {
				LogUtil.info(TAG,"Response "+httpResponse.toString());
				// Returns the response object's text form, not the content of its body.
				result =httpResponse.toString();
			}
		} catch (final Throwable ex) {
			ex.printStackTrace();
			result = "";
		}

		return result;
	}

	@Override
	public void onPostExecute(final String res) {
		
		// Clearing the handler after sending means the message goes out once and the task stops
		// holding the handler.
		if (this.processHandler != null) {
			this.processHandler.sendMessage(Message.obtain(this.processHandler,
					this.messageOnSuccess.getMessageId(), ""));
			processHandler = null;
		}
	}
}
