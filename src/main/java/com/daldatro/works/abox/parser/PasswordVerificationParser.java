/*
 * Posts the password as a single form field on a background thread and passes the outcome to the
 * handler on the main thread. A JSON object answer is reduced to its "status" value. Any other
 * body is passed on trimmed, and any failure gives null.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.daldatro.common.util.LogUtil;
import com.daldatro.analytics.HandlerMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Checks the password against the URL given to execute() and posts the answer, "yes" when it is
 * the user's, to the handler.
 */
public class PasswordVerificationParser extends AsyncTask<String, Void, String> {

	private static final String TAG = "PasswordVerificationParser";

	private final String password;
	private final Handler processHandler;
	private final HandlerMessage messageOnSuccess;

	public PasswordVerificationParser(String password, Handler processHandler, HandlerMessage messageOnSuccess) {
		this.password = password;
		this.processHandler = processHandler;
		this.messageOnSuccess = messageOnSuccess;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("password", password));
			HttpPost post = new HttpPost(urls[0]);
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			String body = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity()).trim();
			// A body of {"status":"yes"} gives "yes"; a plain body " yes " gives "yes" after
			// trimming; a JSON body without status gives "".
			return body.startsWith("{") ? new JSONObject(body).optString("status") : body;
		} catch (Throwable t) {
			LogUtil.error(TAG, "password check failed", t);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (processHandler != null) {
			// The success message id is sent for every outcome, null included, so the receiver has
			// to test the result itself.
			processHandler.sendMessage(Message.obtain(processHandler, messageOnSuccess.getMessageId(), result));
		}
	}
}
