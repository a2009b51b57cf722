/*
 * Background task that asks the play-URL endpoint for an asset's stream details and posts them to
 * a Handler. The URL template comes from the app configuration, not from the execute arguments.
 * The asset id and the encoded subscriber id replace its placeholders, and the asset id is also
 * recorded as the app's selected guid. The JSON fields url, subtitle_url, pause_time, err_code,
 * err_msg and streamtype go into a map, with numbers as decimal strings. onPostExecute sends the
 * map, or null, under GET_MEDIA_CONTENT_SUCCESS.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;
import android.util.Log;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.analytics.HandlerMessage;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetMediaContent extends AsyncTask<String, Void, Map<String, String>> {

    private InputStream inputStream = null;
    private String result = "";
    private HandlerMessage messageOnSuccess = HandlerMessage.GET_MEDIA_CONTENT_SUCCESS;
    private String assetID;
    private Handler processHandler;

    public GetMediaContent(String assetID, Handler processHandler) {
        this.assetID = assetID;
        this.processHandler = processHandler;
    }

    @Override
    protected Map<String, String> doInBackground(String... arg0) {
        String url = null;
        // priority 10 = max
        Thread.currentThread().setPriority(10);
        // Any arguments passed to execute are ignored, and a null template ends the task with a
        // null result.
        url = MainApplication.getConfigurationURLs().getGetPlayUrl();
        if (url == null)
            return null;
        Map<String, String> map = new HashMap<String, String>();
        DefaultHttpClient httpClient = new DefaultHttpClient();

        url = url.replace("__JTV__ASSET__ID__", "" + assetID);
        // Set before the request, so the selected guid changes even when the call later fails.
        MainApplication.selectedMediaItemGuid = assetID;
        // A null or empty subscriber id removes the placeholder, leaving that parameter empty in
        // the URL.
        if (MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals(""))
            url = url.replace("__JTV__SUBSCRIBER__ID__", URLEncoder.encode(MainApplication.getSubscriberId()));
        else
            url = url.replace("__JTV__SUBSCRIBER__ID__", "");
        HttpGet httpGet = new HttpGet(url);
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            if (httpEntity == null)
                return null;
            InputStream in = httpEntity.getContent();
            JsonReader reader = new JsonReader(
                    new InputStreamReader(in, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals("url")) {
                    String urlerr = reader.nextString();
                    map.put("url", urlerr.trim());
                    // The untrimmed url is also kept in result, which is used only by the log line
                    // below.
                    result = urlerr;
                } else if (key.equals("subtitle_url")) {
                    map.put("subtitle_url", reader.nextString().trim());
                } else if (key.equals("pause_time")) {
                    // Read as an integer and stored as text, so 120 becomes "120". A non-integer
                    // value throws and the whole call returns null.
                    int err_num = reader.nextInt();
                    map.put("pause_time", "" + err_num);
                } else if (key.equals("err_code")) {
                    int err_num = reader.nextInt();
                    map.put("err_code", "" + err_num);
                } else if (key.equals("err_msg")) {
                    map.put("err_msg", reader.nextString().trim());
                } else if (key.equals("streamtype")) {
                    map.put("streamtype", reader.nextString().trim());
                } else {
                    reader.skipValue();
                }

            }
            reader.endObject();
            Log.i("GET RESPONSE Movie url ", result);
        } catch (Exception e) {
            // Errors are swallowed, and the handler receives null.
            return null;
        }

        return map;

    }

    @Override
    protected void onPostExecute(Map<String, String> cats) {
        super.onPostExecute(cats);
        if (processHandler != null) {
            processHandler.sendMessage(Message.obtain(processHandler,
                    messageOnSuccess.getMessageId(), cats));
        }
    }

}
