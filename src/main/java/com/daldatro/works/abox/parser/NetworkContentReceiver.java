/*
 * A background task that downloads a URL and hands the response stream to a subclass's parse(). It
 * then posts the parsed result to a Handler. doInBackground runs process(), which fetches the
 * content with an HTTP GET and calls parse. The subclass stores its output through setResult.
 * onPostExecute then sends a Message with messageOnSuccess's id and that result as obj.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.xmlpull.v1.XmlPullParserException;

public abstract class NetworkContentReceiver<T> extends
		AsyncTask<Void, Void, Void> {
	protected static final String TAG = "NetworkContentReceiver";

	private String contentURL;

	private HandlerMessage messageOnSuccess = HandlerMessage.UNKNOWN;

	private Handler processHandler;

	private T result;

	public NetworkContentReceiver(String url, Handler processHandler,
			HandlerMessage messageOnSuccess) {
		// The URL is trimmed on construction, so a null URL throws here.
		contentURL = url.trim();
		this.processHandler = processHandler;
		this.messageOnSuccess = messageOnSuccess;
	}

	public NetworkContentReceiver(String url, Handler processHandler,
			HandlerMessage messageOnSuccess, int priority) {
		LogUtil.info(TAG, "inside NetworkContentReceiver url: " + url);
		contentURL = url.trim();
		this.processHandler = processHandler;
		this.messageOnSuccess = messageOnSuccess;

	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			LogUtil.log(TAG, "****************contentURL == " + contentURL);
			process(contentURL);
		} catch (FeedParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected abstract void parse(InputStream is)
			throws XmlPullParserException, IOException;

	protected InputStream getContent(String urlPath)
			throws ClientProtocolException, IOException {

		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(
				CoreProtocolPNames.USER_AGENT,
				MainApplication.appContext.getResources().getString(
						R.string.app_user_agent));

		HttpGet httpGet = new HttpGet(urlPath);
		HttpResponse httpResponse = httpClient.execute(httpGet);
		HttpEntity httpEntity = httpResponse.getEntity();
		// Returns null when the response has no body. parse() then fails on it and process() turns
		// that failure into a FeedParseException.
		return httpEntity == null ? null : httpEntity.getContent();

	}

	public String getContentURL() {
		return contentURL;
	}

	public HandlerMessage getMessageOnSuccess() {
		return messageOnSuccess;
	}

	public Handler getProcessHandler() {
		return processHandler;
	}

	public T getResult() {
		return result;
	}

	@Override
	protected void onPostExecute(Void param) {
		LogUtil.log(TAG,
				"****************8 == " + messageOnSuccess.getMessageId());

		// Without a handler the result stays reachable only through getResult().
		if (processHandler != null)
			processHandler.sendMessage(Message.obtain(processHandler,
					messageOnSuccess.getMessageId(), getResult()));
	}

	protected void onProgressUpdate(Integer... progress) {
	}

	protected void process() throws FeedParseException {
		process(contentURL);
	}

	protected void process(String contentURL) throws FeedParseException {
		// Rejects null or blank URLs before any network call.
		if (contentURL == null || contentURL.trim().length() == 0)
			throw new FeedParseException("Invalid URL");
		InputStream is = null;
		try {
			is = getContent(contentURL);
			parse(is);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FeedParseException(
					"Failed to retrieve data from server. Please check server or the content server are sending.");
		}
	}

	public void setContentURL(String contentURL) {
		this.contentURL = contentURL;
	}

	public void setMessageOnSuccess(HandlerMessage messageOnSuccess) {
		this.messageOnSuccess = messageOnSuccess;
	}

	public void setProcessHandler(Handler processHandler) {
		this.processHandler = processHandler;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
