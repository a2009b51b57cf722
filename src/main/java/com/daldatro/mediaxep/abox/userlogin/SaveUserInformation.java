/*
 * Collects the sign-up fields in insertion order and posts them as a form on a background thread
 * through UserAuthentication.postForm. The outcome goes to the handler on the main thread, with
 * the registration id on success.
 */
package com.daldatro.mediaxep.abox.userlogin;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.daldatro.analytics.HandlerMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers a user: posts the sign-up form to the URL given to execute() and posts the success
 * message, or UNSUCCESS with the server's message, to the handler.
 */
public class SaveUserInformation extends AsyncTask<String, Void, JSONObject> {

	/**
	 * LinkedHashMap keeps the form fields in the order they are put below; postForm drops the null
	 * ones.
	 */
	private final Map<String, String> fields = new LinkedHashMap<String, String>();
	private final Handler handler;
	private final HandlerMessage messageOnSuccess;

	public SaveUserInformation(String firstName, String lastName, String password, String mobile,
			String birthDate, String city, String state, String country, String gender,
			Handler handler, HandlerMessage messageOnSuccess) {
		fields.put("first_name", firstName);
		fields.put("last_name", lastName);
		fields.put("password", password);
		fields.put("mobile", mobile);
		fields.put("birth_date", birthDate);
		fields.put("city", city);
		fields.put("state", state);
		fields.put("country", country);
		fields.put("gender", gender);
		this.handler = handler;
		this.messageOnSuccess = messageOnSuccess;
	}

	@Override
	protected JSONObject doInBackground(String... urls) {
		return UserAuthentication.postForm(urls[0], fields);
	}

	@Override
	protected void onPostExecute(JSONObject answer) {
		if (UserAuthentication.isSuccess(answer)) {
			// optString gives an empty string when the answer has no "regId".
			handler.sendMessage(Message.obtain(handler, messageOnSuccess.getMessageId(), answer.optString("regId")));
		} else {
			// The message object is null when no answer came back or it has no "message" field.
			handler.sendMessage(Message.obtain(handler, HandlerMessage.UNSUCCESS.getMessageId(),
					answer == null ? null : answer.optString("message", null)));
		}
	}
}
