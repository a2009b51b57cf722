/*
 * Base class for one-shot GET requests tied to a media item. execute() runs doInBackground off the
 * UI thread, which asks the subclass for a URL and reads the whole response. onPostExecute then
 * passes that text to the subclass's processResult on the UI thread.
 */
package com.daldatro.works.abox.network;

import android.os.AsyncTask;

import com.daldatro.common.util.LogUtil;
import com.daldatro.works.abox.beans.mediarss.MediaItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class NormalHttpRequestBase extends AsyncTask<String, Void, String>  {
	private static final String TAG = "NormalHttpRequestBase";
	
	private MediaItem mItem;
	
	public NormalHttpRequestBase(MediaItem item) {
		this.setmItem(item);
	}
	
	@Override
	protected String doInBackground(String... params) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// getUrl runs here on the background thread.
			String url = getUrl();
			LogUtil.info(TAG, "URL - " + url);
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity != null) {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						httpEntity.getContent()));
				StringBuffer stringBuffer = new StringBuffer();
				String sCurrentLine = "";
				// readLine strips line breaks, so a body of "12\n34" comes back as "1234".
				while ((sCurrentLine = br.readLine()) != null) {
					stringBuffer.append(sCurrentLine);
				}
				LogUtil.info(TAG, "Res - " + stringBuffer.toString());
				return stringBuffer.toString();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return "";
		}
		// Reached only when the response has no entity. Failures return the empty string instead,
		// so processResult sees either null or "".
		return null;
	}
	
	protected abstract String getUrl();
	
	protected abstract void processResult(String res);

	public MediaItem getmItem() {
		return mItem;
	}

	public void setmItem(MediaItem mItem) {
		this.mItem = mItem;
	}
	
    @Override
    public void onPostExecute(String res) {
    	LogUtil.info(TAG, "Response - "+res);
    	processResult(res);
    }
}
