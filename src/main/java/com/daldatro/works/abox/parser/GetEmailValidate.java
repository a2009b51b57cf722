/*
 * Background task that calls a JSON endpoint to check a subscriber's email and hands the parsed
 * reply to a Handler. The URL arrives as the first execute argument. doInBackground puts the
 * URL-encoded subscriber id in place of its placeholder, sends a GET, and copies the code, result,
 * status, message and suggestion fields into a map. onPostExecute runs on the UI thread and posts
 * that map, or null if anything failed, under GET_EMAIL_VALIDATE.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;
import android.util.Log;

import com.daldatro.common.util.LogUtil;
import com.daldatro.analytics.HandlerMessage;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetEmailValidate extends AsyncTask<String, Void, Map<String, String>> {

    private String TAG = "GetEmailValidate";
    private InputStream inputStream = null;
    private String result = "";
    private HandlerMessage messageOnSuccess = HandlerMessage.GET_EMAIL_VALIDATE;
    private String subscriberId;
    private Handler processHandler;

    /**
     * With a null handler the task still runs but its result is never delivered.
     */
    public GetEmailValidate(String subscriberId, Handler processHandler) {
        this.subscriberId = subscriberId;
        this.processHandler = processHandler;
    }

    @Override
    protected Map<String, String> doInBackground(String... arg0) {
        String url = null;
        // priority 10 = max
        Thread.currentThread().setPriority(10);
        // Only the first argument is read, so execute must be given at least one URL.
        url = arg0[0];
        LogUtil.info(TAG, "Api url:: " + url);
        if (url == null)
            return null;
        Map<String, String> map = new HashMap<String, String>();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            LogUtil.info(TAG, "subscriberId:: " + subscriberId);
            String email = URLEncoder.encode(subscriberId, "UTF-8");
            LogUtil.info(TAG, "subscriberId::email " + email);
            // If the placeholder is absent the URL is left unchanged. If encoding throws, the
            // catch leaves the placeholder in the request.
            url = url.replace("__JTV__SUBSCRIBER__ID__", "" + email);
            LogUtil.info(TAG, "Api url:: " + url);
        } catch (UnsupportedEncodingException e) {
            LogUtil.info(TAG, "error in sub encoding " + e.getMessage());
            e.printStackTrace();
        }

        LogUtil.info(TAG, "Api url:: " + url);
        HttpGet httpGet = new HttpGet(url);
        // Any network or JSON error returns null, so the receiver gets null rather than a partial
        // map.
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            if (httpEntity == null) {
                LogUtil.info(TAG, "httpEntity :: return null");
                return null;
            }
            InputStream in = httpEntity.getContent();
            JsonReader reader = new JsonReader(
                    new InputStreamReader(in, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // Code, result, status and suggestion are trimmed, while message is stored as
                // received. Unknown keys are skipped so the reader stays aligned with the next
                // name.
                if (key.equals("code"))
                    map.put("code", reader.nextString().trim());
                else if (key.equals("result"))
                    map.put("result", reader.nextString().trim());
                else if (key.equals("status"))
                    map.put("status", reader.nextString().trim());
                else if (key.equals("message")) {
                    String redirectHost = reader.nextString();
                    map.put("message", redirectHost);
                } else if (key.equals("suggestion")) {
                    map.put("suggestion", reader.nextString().trim());
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();
            Log.i("GET RESPONSE ", "" + map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return map;

    }

    @Override
    protected void onPostExecute(Map<String, String> cats) {
        super.onPostExecute(cats);
        LogUtil.info(TAG, "inside onPostExecute:: result " + cats);
        if (processHandler != null) {
            // The same message id carries both success and failure, so the receiver must check the
            // object for null.
            processHandler.sendMessage(Message.obtain(processHandler,
                    messageOnSuccess.getMessageId(), cats));
        }
    }

}
