/*
 * Sends a subscription registration request off the UI thread and reports success or failure to a
 * Handler supplied by the caller. The constructor fixes the token, the handler and the update
 * flag, and execute must be given the endpoint URL as its first parameter. doInBackground builds
 * the form fields, getUserSubscription posts them through a client from getNewHttpClient and reads
 * the JSON reply, and onPostExecute turns the boolean into a USER_SUBSCRIPTION_SUCCESS or
 * USER_SUBSCRIPTION_UNSUCCESS message on the main thread. When the server answers with a status
 * other than success, its message text is stored in SignUpActivity.regFailureMsg.
 */
package com.daldatro.inapppurchase;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.SignUpActivity;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the subscription token to the given URL and reports the outcome
 * to the handler.
 */
public class SubscribeUserPlan extends AsyncTask<String, Void, Boolean> 
{

	private String TAG = "SubscribeUserPlan";
	private Handler processHandler;
	/**
	 * Result of the request. It starts false and stays unchanged if getUserSubscription throws, so
	 * doInBackground then returns false.
	 */
	private boolean status;
	private String subToken;
	/**
	 * When true, an extra update=yes field is posted alongside subToken.
	 */
	private boolean isUpdate;

	public SubscribeUserPlan(String subToken, Handler processHandler, boolean isUpdate) {
		this.subToken = subToken;
		this.processHandler = processHandler;
		this.isUpdate = isUpdate;
	}

	/**
	 * params[0] must hold the target URL. An empty params array throws
	 * ArrayIndexOutOfBoundsException before any request is made.
	 */
	@Override
	protected Boolean doInBackground(String... params) {

		LogUtil.info(TAG, "inside doInBackground ");

		// The form body becomes, for example, subToken=abc&update=yes when isUpdate is true, or
		// just subToken=abc otherwise.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("subToken", subToken));
		LogUtil.info(TAG, "URL : " + params[0]);
		LogUtil.info(TAG, "subToken present : " + (subToken != null));
		LogUtil.info(TAG, "isUpdate : " + isUpdate);
		if (isUpdate)
			nameValuePairs.add(new BasicNameValuePair("update", "yes"));

		try {
			LogUtil.info(TAG, "doInBackground url " + params[0]);
			status = getUserSubscription(params[0], nameValuePairs);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}

		return status;

	}

	/**
	 * Runs on the main thread. result is never null because doInBackground boxes a primitive
	 * boolean, and the same boolean is also passed as the message's obj. Without a handler, the
	 * outcome is only logged.
	 */
	@Override
	protected void onPostExecute(Boolean result) {

		super.onPostExecute(result);

		LogUtil.info(TAG, "inside onPostExecute result " + result);

		if (processHandler != null) {
			if (result) {
				LogUtil.info(TAG, "inside true cond");
				processHandler.sendMessage(Message.obtain(processHandler, HandlerMessage.USER_SUBSCRIPTION_SUCCESS.getMessageId(), result));
			} else {
				LogUtil.info(TAG, "inside false cond");
				processHandler.sendMessage(Message.obtain(processHandler, HandlerMessage.USER_SUBSCRIPTION_UNSUCCESS.getMessageId(), result));
			}
		}
	}

	
	/**
	 * Performs User Subscribe call over service.
	 * @param url
	 * @param nameValuePairs
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	private boolean getUserSubscription(String url, List<NameValuePair> nameValuePairs) throws NoSuchAlgorithmException,
			NoSuchProviderException {
		// Stays false unless the reply parses as JSON with status exactly "success". Network,
		// encoding and parse errors are caught below, and each of them leaves it false.
		boolean status = false;

		HttpClient httpclient = getNewHttpClient();
		HttpPost httppost = new HttpPost(url);

		try {

			// Form-encodes the pairs. An encoding failure is an IOException, so the outer catch
			// handles it.
			HttpEntity ent = new UrlEncodedFormEntity(nameValuePairs);
			
			httppost.setEntity(ent);
			LogUtil.info("getUserSubscription ", "Entity length ::: " + ent.getContentLength());
			HttpResponse response = httpclient.execute(httppost);

			LogUtil.info("getUserSubscription ", "getUserSubscription response ::: " + response);

			String result = EntityUtils.toString(response.getEntity());
			LogUtil.info("getUserSubscription ", "getUserSubscription result ::: " + result);

			JSONObject ob=null;
			try {
				ob = new JSONObject(result);
				System.out.println("device login response :: "+ob);
				// getString throws JSONException when the key is absent; that skips the rest of
				// this block, and the method returns false.
				String isSuccess=ob.getString("status");
					if(isSuccess!=null && isSuccess.equals("success")){
						status = true;
					}else{
						// This is a static failure text shared with the sign-up screen. If the
						// reply has no message key, the JSONException skips this assignment.
						SignUpActivity.regFailureMsg=ob.getString("message");
						status = false;
					}
				
				LogUtil.info("getUserSubscription ", "isSuccess :: " + isSuccess);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LogUtil.info("getUserSubscription ", "device login response :: "+ob);
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Builds a client that uses HTTP/1.1 and a UTF-8 content charset. Its connection manager
	 * registers plain HTTP on port 80 and HTTPS on port 443, using the default SSL socket factory
	 * with browser-compatible hostname checking. Any exception during setup falls back to a
	 * DefaultHttpClient with default settings.
	 */
	private HttpClient getNewHttpClient() {

		DefaultHttpClient client;
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			client = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			client = new DefaultHttpClient();
		}

		return client;
	}
}
