/*
 * Posts the name and password fields as a form on a background thread through
 * UserAuthentication.postForm, then reports the outcome through the handler on the main thread.
 */
package com.daldatro.mediaxep.abox.userlogin;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.daldatro.analytics.HandlerMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Saves the user's name and, when both passwords are given, changes the password, at the URL given
 * to execute(). The handler gets the success message with true, or UNSUCCESS with the server's
 * message.
 */
public class ChangeUserPassword extends AsyncTask<String, Void, JSONObject> {

	private final Map<String, String> fields = new HashMap<String, String>();
	private final Handler handler;
	private final HandlerMessage messageOnSuccess;

	public ChangeUserPassword(String firstName, String lastName, String currentPassword, String newPassword,
			Handler handler, HandlerMessage messageOnSuccess) {
		fields.put("first_name", firstName);
		fields.put("last_name", lastName);
		// postForm leaves null values out of the form, so null passwords send only the name
		// fields.
		fields.put("current_password", currentPassword);
		fields.put("new_password", newPassword);
		this.handler = handler;
		this.messageOnSuccess = messageOnSuccess;
	}

	@Override
	protected JSONObject doInBackground(String... urls) {
		// urls[0] must be given; execute() with no argument throws here.
		return UserAuthentication.postForm(urls[0], fields);
	}

	@Override
	protected void onPostExecute(JSONObject answer) {
		if (UserAuthentication.isSuccess(answer)) {
			handler.sendMessage(Message.obtain(handler, messageOnSuccess.getMessageId(), Boolean.TRUE));
		} else {
			// The message object is null when the call failed outright or the answer has no
			// "message".
			handler.sendMessage(Message.obtain(handler, HandlerMessage.UNSUCCESS.getMessageId(),
					answer == null ? null : answer.optString("message", null)));
		}
	}
}
