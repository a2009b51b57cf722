/*
 * Sends one analytics event to a fixed URL off the main thread. post wraps the event in a
 * one-element JSON array and starts a CallWebServiceEventLog AsyncTask with the URL. In the
 * background, getEventReportCall sends the array as a JSON POST through Apache HttpClient and logs
 * the reply. On completion, onPostExecute hands the status string to the listener, if one was
 * given, and then clears it. AsyncTask.execute has to be called on the main thread, so post
 * inherits that requirement.
 */
package com.daldatro.mi.analytics;

import android.os.AsyncTask;
import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Analytics Call
 *
 */
public class JTVAnalyticsCall {

    private final String TAG = "JTVAnalyticsCall";

    /**
     * One field serves every task. The two-argument post sets it and onPostExecute clears it, so a
     * later post replaces the listener that an earlier, still-running task will call.
     */
    private JTVAnalyticsListener jtvAnalyticsListener;

    private String apiUrl;
    private JSONArray jtvArray;

    /**
     * @param apiStr
     */
    public JTVAnalyticsCall(String apiStr) {
        apiUrl = apiStr;
    }

    /**
     * @param jtvData
     */
    public boolean post(JSONObject jtvData) {
        // Returns false for a null event or when setup throws. It returns true when the task
        // starts, and also when apiUrl is null and nothing is sent.
        boolean status = true;

        try {
            jtvArray = new JSONArray();

            if (jtvData == null) {
                return false;
            }

            jtvArray.put(jtvData);

            if (apiUrl != null) {
                CallWebServiceEventLog logCall = new CallWebServiceEventLog(jtvArray);
                logCall.execute(apiUrl);
            }

        } catch (Throwable t) {
            status = false;
            t.printStackTrace();
        }

        return status;
    }

    /**
     * @param jtvData
     * @param jtvAnalyticsListener
     */
    public boolean post(JSONObject jtvData, JTVAnalyticsListener
            jtvAnalyticsListener) {
        boolean status = true;

        try {
            // The listener is stored before the null check, so a call rejected for a null event
            // still replaces the previous listener.
            this.jtvAnalyticsListener = jtvAnalyticsListener;
            jtvArray = new JSONArray();

            if (jtvData == null) {
                return false;
            }

            jtvArray.put(jtvData);

            if (apiUrl != null) {
                CallWebServiceEventLog logCall = new CallWebServiceEventLog(jtvArray);
                logCall.execute(apiUrl);
            }

        } catch (Throwable t) {
            status = false;
            t.printStackTrace();
        }

        return status;
    }

    private class CallWebServiceEventLog extends AsyncTask<String, Void, String> {

        /**
         * Stays "failure" only if getEventReportCall throws one of its declared exceptions;
         * otherwise it becomes that method's return value.
         */
        String status = "failure";
        JSONArray jtvData;

        public CallWebServiceEventLog(JSONArray jtvJsonData) {
            jtvData = jtvJsonData;
        }

        @Override
        protected String doInBackground(String... params) {

            Log.i(TAG, "CallWebServiceEventLog doInBackground ");

            String get_json = params[0];

            try {
                // Only spaces are escaped; for example, "/log event" becomes "/log%20event".
                get_json = get_json.replace(" ", "%20");
                status = getEventReportCall(get_json, jtvData);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.i(TAG, "CallWebServiceEventLog onPostExecute ");

            // Runs on the main thread after the background work, and passes along the status
            // string produced there.
            if (jtvAnalyticsListener != null) {
                jtvAnalyticsListener.onSuccess(result);
            }

            jtvAnalyticsListener = null;
            jtvData = null;
        }

    }

    private String getEventReportCall(String get_json, JSONArray jObject) throws NoSuchAlgorithmException,
            NoSuchProviderException {
        // The result is "ok" even when the request fails, because the catch below only logs the
        // exception and leaves this value unchanged.
        String status = "ok";
        try {
            HttpContext localContext = new BasicHttpContext();
            // A fresh client and context are built for every call; nothing persists between
            // events.
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httpost = new HttpPost(get_json);

            // The body is the array's JSON text in UTF-8, so a single event is sent as "[{...}]".
            StringEntity seEnt = new StringEntity(jObject.toString(), "UTF-8");
            // The payload carries the API token, so only its size is logged
            Log.i(TAG, "JSON DATA -: " + jObject.length() + " event(s)");

            httpost.setEntity(seEnt);
            httpost.setHeader("Accept", "application/json");
            httpost.setHeader("Content-type", "application/json");

            HttpResponse response = httpclient.execute(httpost, localContext);

            // The response body is read only so that it can be logged; it does not affect the
            // returned status.
            String result = EntityUtils.toString(response.getEntity());

            Log.i("Get response", "JTV Event Log response ::: " + result);

        } catch (Exception e) {
            Log.i("Get response", "JTV Event Log Exception -: " + e.getMessage());
            e.printStackTrace();
        }

        return status;
    }

}
