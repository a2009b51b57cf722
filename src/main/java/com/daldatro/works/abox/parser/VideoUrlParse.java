/*
 * Fetches a stream description over HTTP on a background thread and reads its top-level JSON
 * object, copying the sid, uid, token, mid and hlsurl values into static fields. The task's result
 * is the hls value, null when the response has no body, or an empty string when any step throws.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParserException;

public class VideoUrlParse extends AsyncTask<String, Void, String> {
	/**
	 * Shared by every instance and overwritten on each parse; a key missing from a response leaves
	 * the previous value in place.
	 */
	public static String sid = null;
	public static String hls = null;
	public static String uid = null;
	public static String token = null;
	public static String mid = null;

	@Override
	protected String doInBackground(String... args) {
		InputStream is = null;
		String xml = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			String url = "http://api.streamhost.example/curl/stream-movie.php?mid=617";
			HttpGet httpPost = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();

			if (httpEntity == null) {
				xml = null;
			} else {
				is = httpEntity.getContent();
				parse(is);
				// hls is read only after parse returns, because parse is what fills it.
				xml = hls;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			xml = "";
		}
		return xml;
	}

	@Override
	public void onPostExecute(String result) {
		if (result != null && result.trim().length() == 0) {
		}
	}

	private void parse(InputStream in) throws XmlPullParserException, IOException {
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		try {
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				// nextString accepts only string or number values; a nested object, array, boolean
				// or null throws, which doInBackground turns into "".
				String value = reader.nextString();
				System.out.println(name + " - " + value);
				if (name.equals("sid")) {
					sid = value;
				} else if (name.equals("uid")) {
					uid = value;
				} else if (name.equals("token")) {
					token = value;
				} else if (name.equals("mid")) {
					mid = value;
				} else if (name.equals("hlsurl")) {
					hls = value;
				}

			}
			reader.endObject();
		} finally {
			reader.close();
		}
	}
}
