/*
 * Holds the form-post helper that the sign-in, sign-up and password tasks share, plus two
 * AsyncTasks bound to an instance. The login task reads its credentials from UserRegistrationInfo
 * and, on success, stores the subscriber id and maybe the user record. The plan task puts the
 * subscriber id into the configured URL. The instance's context shows toasts and starts the main
 * activity. The two flags decide whether the record is saved and whether navigation happens, so
 * they are set before the login runs.
 */
package com.daldatro.mediaxep.abox.userlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.analytics.HandlerMessage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * The user's sign-in and plan calls: the login with the e-mail and password kept in
 * UserRegistrationInfo, which on success stores the user and (from the sign-in screens) opens
 * the main screen, and the
 * request of the user's plan. The server answers JSON with "status" ("success") and "message".
 */
public class UserAuthentication {

	private static final String TAG = "UserAuthentication";

	private final Context context;
	/**
	 * Read in onPostExecute; false by default, which means a successful sign-in saves the record.
	 */
	private boolean fileExists;
	private boolean insideAppCheck;

	public UserAuthentication(Context context) {
		this.context = context;
	}

	/** Whether the user's sign-in record is stored already; if not, a sign-in stores it. */
	public void setFileExists(boolean fileExists) {
		this.fileExists = fileExists;
	}

	/** A check made from inside the app: a sign-in then stays on the current screen. */
	public void setInsideAppCheck(boolean insideAppCheck) {
		this.insideAppCheck = insideAppCheck;
	}

	/** Posts the form fields (null values left out) and returns the JSON answer; null on failure. */
	static JSONObject postForm(String url, Map<String, String> fields) {
		// Anything thrown, from the connection to a body that isn't JSON, is logged and turned
		// into null, so callers only test for null and status.
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> e : fields.entrySet()) {
				if (e.getValue() != null) {
					pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
				}
			}
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			// The whole body is logged with the URL before it is parsed.
			String body = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
			LogUtil.info(TAG, url + " -> " + body);
			return new JSONObject(body);
		} catch (Throwable t) {
			LogUtil.error(TAG, "call failed: " + url, t);
			return null;
		}
	}

	static boolean isSuccess(JSONObject answer) {
		// A null answer, a missing status or any value other than "success" counts as failure.
		return answer != null && "success".equals(answer.optString("status"));
	}

	/** Signs the user in; on success the user is stored and the main screen opens. */
	public class CallWebServiceSmsLogin extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			String url = MainApplication.getConfigurationURLs().getLoginUrl();
			// With no login URL configured the task yields null, which onPostExecute shows as the
			// generic "Unable to sign in" toast.
			if (url == null) {
				return null;
			}
			Map<String, String> fields = new java.util.HashMap<String, String>();
			fields.put("email", UserRegistrationInfo.getUserEmailId());
			fields.put("password", UserRegistrationInfo.getUserPs());
			return postForm(url, fields);
		}

		@Override
		protected void onPostExecute(JSONObject answer) {
			if (!isSuccess(answer)) {
				Toast.makeText(context, answer == null ? "Unable to sign in" : answer.optString("message"),
						Toast.LENGTH_LONG).show();
				return;
			}
			// optString yields "" when subId is absent, and that empty id is still stored.
			String subId = answer.optString("subId");
			UserRegistrationInfo.setUserId(subId);
			MainApplication.setSubscriberId(subId);
			if (!fileExists) {
				UserIntractionSharedpreferences.getInstance().saveUserFullInfo(subId, answer.optString("regId"),
						answer.optString("first_name"), answer.optString("last_name"),
						"" + System.currentTimeMillis(), true);
			}
			// A check from inside the app ends here, after the id and record are stored, without
			// opening another screen.
			if (insideAppCheck) {
				return;
			}
			context.startActivity(new Intent(context, MainActivity.class));
			// Finishes the sign-in activity so it leaves the back stack; a context that is not an
			// activity is left alone.
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		}
	}

	/**
	 * Asks for the user's plan ("FREE", "PLAN_A", "NO_PLAN"), stores it and posts it to the
	 * handler; "NO_PLAN" when it can't be had.
	 */
	public class CallWebServiceGetPlan extends AsyncTask<Object, Void, String> {

		private final Handler handler;
		private final HandlerMessage messageOnSuccess;

		public CallWebServiceGetPlan(Handler handler, HandlerMessage messageOnSuccess) {
			this.handler = handler;
			this.messageOnSuccess = messageOnSuccess;
		}

		@Override
		protected String doInBackground(Object... params) {
			String url = MainApplication.getConfigurationURLs().getPlanStatusURL();
			if (url == null) {
				// Every failure path returns "NO_PLAN", so onPostExecute always has a plan to
				// store and post.
				return "NO_PLAN";
			}
			// The subscriber id replaces the placeholder, URL-encoded; the form posted is empty.
			url = url.replace("__JTV__SUBSCRIBER__ID__", URLEncoder.encode(MainApplication.getSubscriberId()));
			JSONObject answer = postForm(url, new java.util.HashMap<String, String>());
			return isSuccess(answer) ? answer.optString("plan", "NO_PLAN") : "NO_PLAN";
		}

		@Override
		protected void onPostExecute(String plan) {
			UserIntractionSharedpreferences prefs = UserIntractionSharedpreferences.getInstance();
			prefs.saveUserInfoByKey(prefs.PLAN_STATUS_FIELD, plan);
			// With a null handler the plan is only stored.
			if (handler != null) {
				handler.sendMessage(Message.obtain(handler, messageOnSuccess.getMessageId(), plan));
			}
		}
	}
}
