/*
 * Builds quality-of-experience playback events as JSON and posts them in the background to a
 * reporting URL. Each public event method builds a Properties object through getJsonObject and
 * getStreamProperty. The JSONObject overload then adds an EventType, wraps the object in a
 * one-element JSONArray and passes it to postQoeReport. postQoeReport starts a
 * CallWebServiceQoeReportEvent AsyncTask, which POSTs the array and then, on the main thread,
 * sends its status to the caller's Handler. Subscriber, asset and device data captured in the
 * constructor go into each event, and a static counter shared by all instances numbers them.
 */
package com.daldatro.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * In the code shown, per-playback identity (subscriber, asset, stream URL, device) is set only in
 * the constructor and copied into every event this instance builds.
 */
public class QoeReportIntraction {
	
	private final String TAG = "QoeReportIntraction";
	private String appName="";
	/**
	 * Set once by getDeviceResolution during construction; getStreamProperty uses it to choose
	 * between the phone and tablet DeviceType and DeviceCat values.
	 */
	private boolean isSmallScreen = false;
	
	//QOE report
	private String apiTokId = null;
	/**
	 * Target of every POST; when null, postQoeReport starts no task but still reports success.
	 */
	private String qoeReportURL;
	/**
	 * The constructor overwrites these defaults with its arguments, so a null argument makes
	 * JSONObject.put drop SubId or SubCat from the event instead of sending the default.
	 */
	private String subId = "NO_SUB";
	private String subCat = "FREE";
	private String movieAssetId;
	private String movieTitle;
	private String assetCat;
	private String streamUrl;
	private int playerPosition = 0;
	/**
	 * Read once from Settings.Secure.ANDROID_ID in the constructor and sent as DeviceId in every
	 * event.
	 */
	private String androidDeviceId;
	private Context context;
	
	
	/**
	 * Added at the top level of each event, next to the Properties object, by the JSONObject
	 * overloads and postPlayBackError.
	 */
	private final String eventTypeTag = "EventType";	
	private final String eventNameBufferingStart = "BUFFERING_START";
	private final String eventNameBufferingEnd = "BUFFERING_END";
	private final String eventNameLoading = "LOADING";
	private final String eventNameBandwidth = "BANDWIDTH";
	private final String eventNamePlayBackError = "PLAYBACK_ERROR";
	
	/**
	 * These public names equal the keys getStreamProperty writes, but the builder uses its own
	 * literals, so editing a constant here does not change the JSON sent.
	 */
	public final String APP_NAME = "AppName";
	public final String APP_VERSION = "AppVersion";
	public final String ASSET_ID = "AssetId";
	public final String ASSET_TITLE = "Title";
	public final String ASSET_CAT = "AssetCat";
	public final String DEVICE_TYPE = "DeviceType";
	public final String DEVICE_ID = "DeviceId";
	public final String DEVICE_CAT = "DeviceCat";
	public final String DISTINCT_ID = "DistinctId";
	public final String EVENT_ID = "EventId";
	public final String PLAYER_POSION = "PlayerPos";
	public final String SESSION_ID = "SessionId";
	public final String SUB_ID ="SubId";
	public final String SUB_CAT = "SubCat";
	public final String SEQUENCE_ID = "SeqId";
	public final String TIMESTAMP = "Timestamp";
	public final String STREAM_RATE = "StreamRate";
	public final String STREAM_URL = "StreamURL";
	public final String VALUE = "Value";
	public final String STREAM_TYPE = "StreamType";
	public final String IDFA = "Idfa";
	
	/**
	 * processHandler and messageOnSuccess keep the last pair given to postQoeReport; every
	 * finished task resets them to null and UNKNOWN, so postPlayBackError(JSONObject) uses
	 * whatever pair is current when it is called.
	 */
	private Handler processHandler;
	private boolean isBandwidthPost = false;
	private int mTries = 0;
	private HandlerMessage messageOnSuccess = HandlerMessage.UNKNOWN;
	
	/**
	 * Static, so numbering continues across all instances in the process; getSeqId pre-increments
	 * it, so the first event gets SeqId 1.
	 */
	private static int seqId = 0;
	
	
	
	/**
	 * ctx must be non-null because it is used right away for ANDROID_ID and display metrics.
	 */
	public QoeReportIntraction(Context ctx, String appName, String qoeReportURL, String apiTokId, String subscriberId, String subscriberCat, String movieAssetId, String movieTitle, String assetCat, String streamUrl){
		this.apiTokId = apiTokId;
		this.context = ctx;
		this.appName = appName;
		this.qoeReportURL = qoeReportURL;
		this.subId = subscriberId;
		this.subCat = subscriberCat;
		this.movieAssetId  = movieAssetId;
		this.movieTitle = movieTitle;
		this.assetCat = assetCat;
		this.streamUrl = streamUrl;
		this.androidDeviceId = Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
		// Must come after context is assigned, since it reads display metrics through it.
		getDeviceResolution();
	}
	
 	
	/**
	 * Builds with value 0, the value argument as PlayerPos, and StreamRate 0. It returns true in
	 * every case, including a null apiTokId or a swallowed exception, so the result tells the
	 * caller nothing.
	 */
	public boolean onBufferingStart(long value, String streamType, long timeStap, Handler handler, HandlerMessage handlerMessage){
		try{
			JSONObject jObject = getJsonObject(0, value, 0, streamType, timeStap);
			if(onBufferingStart(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
			
		}
		return true;
	}
	
	/**
	 * Passes value and playerPos through in order; StreamRate is 0.
	 */
	public boolean onBufferingStart(long value, long playerPos, String streamType, long timeStap, Handler handler, HandlerMessage handlerMessage){
		try{
			JSONObject jObject = getJsonObject(value, playerPos, 0, streamType, timeStap);
			if(onBufferingStart(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
			
		}
		return true;
	}
	
	/**
	 * A timestamp of 0 makes getStreamProperty stamp the current time.
	 */
	public boolean onBufferingStart(long value, String streamType, Handler handler, HandlerMessage handlerMessage){
		try{
			JSONObject jObject = getJsonObject(0, value, 0, streamType, 0);
			if(onBufferingStart(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
			
		}
		return true;
	}
	
	/**
	 * Same as the timed variant above, but the current time is used as the Timestamp.
	 */
	public boolean onBufferingStart(long value, long playerPos, String streamType, Handler handler, HandlerMessage handlerMessage){
		try{
			JSONObject jObject = getJsonObject(value, playerPos, 0, streamType, 0);
			if(onBufferingStart(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
			
		}
		return true;
	}
	
	
	/**
	 * The three-argument builder passes a null streamType, so the event has no StreamType key;
	 * Value is 0 and playerPos becomes PlayerPos.
	 */
	public boolean onBufferingStart(long playerPos, Handler handler, HandlerMessage handlerMessage){
		try{
			JSONObject jObject = getJsonObject(0, playerPos, 0);
			if(onBufferingStart(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
			
		}
		return true;
	}
	
	/**
	 * streamRate goes to StreamRate; getStreamProperty leaves that key out when it is negative.
	 */
	public boolean onBufferingStart(long playerPos, long streamRate, Handler handler, HandlerMessage handlerMessage){
		try{
			JSONObject jObject = getJsonObject(0, playerPos, streamRate);
			if(onBufferingStart(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
			
		}
		return true;
	}
	
	/**
	 * Returns false without posting when apiTokId is null. Otherwise it adds EventType to the
	 * caller's own object and returns postQoeReport's result, or false if anything throws.
	 */
	public boolean onBufferingStart(JSONObject jObject, Handler handler, HandlerMessage handlerMessage){
		boolean isTrue = false;
		try{
			if(apiTokId == null){
				return false;
			}
			JSONArray jArray = new JSONArray();
			jObject.put(eventTypeTag, eventNameBufferingStart);
			jArray.put(jObject);
			isTrue = postQoeReport(jArray, handler, handlerMessage);
		}catch(Throwable e){
			
		}
		return isTrue;
	}
	
	/**
	 * Each onBufferingEnd wrapper keeps value in Value and playerPos in PlayerPos, and always
	 * returns true, like the onBufferingStart wrappers.
	 */
	public boolean onBufferingEnd(long value, long playerPos, String streamType, long timeStap, Handler handler, HandlerMessage handlerMessage){
		try{	
			JSONObject jObject = getJsonObject(value, playerPos, 0, streamType, timeStap);
			if(onBufferingEnd(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
				
		}
		return true;
	}
	
	/**
	 * The only timed end variant that carries a caller-supplied StreamRate.
	 */
	public boolean onBufferingEnd(long value, long playerPos, long streamRate, String streamType, long timeStap, Handler handler, HandlerMessage handlerMessage){
		try{	
			JSONObject jObject = getJsonObject(value, playerPos, streamRate, streamType, timeStap);
			if(onBufferingEnd(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
				
		}
		return true;
	}
	
	public boolean onBufferingEnd(long value, long playerPos, String streamType, Handler handler, HandlerMessage handlerMessage){
		try{	
			JSONObject jObject = getJsonObject(value, playerPos, 0, streamType, 0);
			if(onBufferingEnd(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
				
		}
		return true;
	}
	
	public boolean onBufferingEnd(long value, long playerPos, long streamRate, String streamType, Handler handler, HandlerMessage handlerMessage){
		try{	
			JSONObject jObject = getJsonObject(value, playerPos, streamRate, streamType, 0);
			if(onBufferingEnd(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
				
		}
		return true;
	}
	
	/**
	 * Built by the three-argument builder, so it has no StreamType and uses the current time.
	 */
	public boolean onBufferingEnd(long value, long playerPos, Handler handler, HandlerMessage handlerMessage){
		try{	
			JSONObject jObject = getJsonObject(value, playerPos, 0);
			if(onBufferingEnd(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
				
		}
		return true;
	}
	
	
	public boolean onBufferingEnd(long value, long playerPos, long streamRate, Handler handler, HandlerMessage handlerMessage){
		try{	
			JSONObject jObject = getJsonObject(value, playerPos, streamRate);
			if(onBufferingEnd(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
				
		}
		return true;
	}
	
	
	/**
	 * Same gate and wrapping as the BUFFERING_START entry point, but stamps BUFFERING_END.
	 */
	public boolean onBufferingEnd(JSONObject jObject, Handler handler, HandlerMessage handlerMessage){
		boolean isTrue = false;
		try{
			if(apiTokId == null){
				return false;
			}
			JSONArray jArray = new JSONArray();
			jObject.put(eventTypeTag, eventNameBufferingEnd);
			jArray.put(jObject);	
			isTrue =postQoeReport(jArray, handler, handlerMessage);
		}catch(Throwable e){
			
		}
		return isTrue;
	}
		
	/**
	 * Logs the value and any caught exception message, then returns true either way.
	 */
	public boolean onLoadingComplete(long value, long playerPos, Handler handler, HandlerMessage handlerMessage){
		try{
			Log.i(TAG, "Inside onLoadingComplete value "+value);
			JSONObject jObject = getJsonObject(value, playerPos, 0);
			if(onLoadingComplete(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
			Log.i(TAG, "error inside onLoadingComplete "+e.getMessage());			
		}
		return true;		
	}
	
	
	public boolean onLoadingComplete(long value, long playerPos, long streamRate, Handler handler, HandlerMessage handlerMessage){
		try{
			JSONObject jObject = getJsonObject(value, playerPos, streamRate);
			if(onLoadingComplete(jObject, handler, handlerMessage)) return true;
		}catch(Throwable e){
						
		}
		return true;
	}
	
		/**
		 * Returns false on a null apiTokId; otherwise it tags the event LOADING and returns
		 * postQoeReport's result.
		 */
		public boolean onLoadingComplete(JSONObject jObject, Handler handler, HandlerMessage handlerMessage){
			boolean isTrue = false;
			try{
				if(apiTokId == null){
					return false;
				}
				JSONArray jArray = new JSONArray();
				jObject.put(eventTypeTag, eventNameLoading);
				jArray.put(jObject);
				isTrue = postQoeReport(jArray, handler, handlerMessage);
			}catch(Throwable e){
				
			}
			return isTrue;
		}
	
	/**
	 * Passes a null handler and message, so the finished task sends no Message; it still resets
	 * the shared handler pair.
	 */
	public boolean onBandWidthChange(long value, long playerPos, long streamRate){
		try{
			JSONObject jObject = getJsonObject(value, playerPos, streamRate);
			if(onBandWidthChange(jObject, null, null)) return true;
		}catch(Throwable e){
			
		}
		return true;
	}
	
	
		/**
		 * BANDWIDTH counterpart of the other JSONObject entry points, with the same apiTokId gate.
		 */
		public boolean onBandWidthChange(JSONObject jObject, Handler handler, HandlerMessage handlerMessage){
			boolean isTrue = false;
			try{
				
				if(apiTokId == null){
					return false;
				}
				JSONArray jArray = new JSONArray();
				jObject.put(eventTypeTag, eventNameBandwidth);
				jArray.put(jObject);
				isTrue = postQoeReport(jArray, handler, handlerMessage);
			}catch(Throwable e){
				
			}
			return isTrue;
		}
	
	/**
	 * Uses the three-argument builder shifted by one: Value is the code -1, the value argument
	 * becomes PlayerPos and playerPos becomes StreamRate, each left out when negative. For
	 * example, onHttpError(404, 12000, h, m) sends Value -1, PlayerPos 404 and StreamRate 12000.
	 */
	public boolean onHttpError(long value, long playerPos, Handler handler, HandlerMessage handlerMessage){
		if(apiTokId == null){
			return false;
		}
		JSONObject jObject = getJsonObject(-1, value, playerPos);
		return postPlayBackError(jObject, handler, handlerMessage);
	}
	
	/**
	 * Same field mapping as onHttpError, with the code -2; like its siblings it returns false when
	 * apiTokId is null.
	 */
	public boolean onConnectionTimeOut(long value, long playerPos, Handler handler, HandlerMessage handlerMessage){
		if(apiTokId == null){
			return false;
		}
		JSONObject jObject = getJsonObject(-2, value, playerPos);
		return postPlayBackError(jObject, handler, handlerMessage);
	}
	
	/**
	 * Same mapping with the code -3.
	 */
	public boolean onNetworkFailed(long value, long playerPos, Handler handler, HandlerMessage handlerMessage){
		if(apiTokId == null){
			return false;
		}		
		JSONObject jObject = getJsonObject(-3, value, playerPos);
		return postPlayBackError(jObject, handler, handlerMessage);
	}
	
	/**
	 * Same mapping with the code -4.
	 */
	public boolean onNoPlaybleStream(long value, long playerPos, Handler handler, HandlerMessage handlerMessage){
		if(apiTokId == null){
			return false;
		}
		JSONObject jObject = getJsonObject(-4, value, playerPos);
		return postPlayBackError(jObject, handler, handlerMessage);		
	}
	
	/**
	 * Same mapping with the code -5.
	 */
	public boolean onEncodingError(long value, long playerPos, Handler handler, HandlerMessage handlerMessage){
		if(apiTokId == null){
			return false;
		}
		JSONObject jObject = getJsonObject(-5, value, playerPos);
		return postPlayBackError(jObject, handler, handlerMessage);
	}
	
	/**
	 * Same mapping with the code -6.
	 */
	public boolean onUnknownError(long value, long playerPos, Handler handler, HandlerMessage handlerMessage){
		if(apiTokId == null){
			return false;
		}
		JSONObject jObject = getJsonObject(-6, value, playerPos);
		return postPlayBackError(jObject, handler, handlerMessage);
	}
	
	
		
	/**
	 * Has no apiTokId check, so it posts even when the token is null, and it reuses the stored
	 * handler pair, which is null and UNKNOWN after any task has finished.
	 */
	public boolean postPlayBackError(JSONObject jObject){
		return postPlayBackError(jObject, processHandler, messageOnSuccess);
	}
	
	/**
	 * Tags the event PLAYBACK_ERROR and returns false only if building or posting throws.
	 */
	private boolean postPlayBackError(JSONObject jObject, Handler handler, HandlerMessage handlerMessage){
		boolean isTrue = false;
		try{

			
			JSONArray jArray = new JSONArray();
			jObject.put(eventTypeTag, eventNamePlayBackError);
			jArray.put(jObject);
			isTrue = postQoeReport(jArray, handler, handlerMessage);
			
		}catch(Throwable e){
			
		}
		return isTrue;
	}
	
	/**
	 * Does nothing and reports success.
	 */
	public boolean onQoeStop(){
		return true;
	}
	

	/**
	 * The handler and message go into the task, so onPostExecute reports to the pair given for
	 * that report; they are also kept in instance fields. When qoeReportURL is null nothing is
	 * sent and true is still returned. False comes back only when building or starting the task
	 * throws. AsyncTask.execute must be called from the main thread.
	 */
	private boolean postQoeReport(JSONArray jArray, Handler handler, HandlerMessage handlerMessage){
		// Starts as true so that a null URL counts as success.
		boolean isTrue = true;
		try{
				
			if(qoeReportURL != null){				
				String active_logging_url = qoeReportURL;
				// Overwritten on every report, so a task that finishes later clears the pair even
				// if a newer report stored a different one.
				processHandler = handler;
				messageOnSuccess = handlerMessage;
				Log.i(TAG, "CallWebServiceQoeEvent call ");
				// A new task per report, because an AsyncTask instance can be executed only once.
				CallWebServiceQoeReportEvent callWebServiceQoeReportEvent = new CallWebServiceQoeReportEvent(jArray);
				callWebServiceQoeReportEvent.resultHandler = handler;
				callWebServiceQoeReportEvent.resultMessage = handlerMessage;
				callWebServiceQoeReportEvent.execute(active_logging_url);
			}
		}catch(Throwable t){
			t.printStackTrace();
			isTrue = false;
		}
		
		return isTrue;
	}
	
	private class CallWebServiceQoeReportEvent extends AsyncTask<String, Void, String> {
		/**
		 * Stays "failure" only if one of the two checked exceptions escapes, since
		 * getQoeReportCall catches other exceptions itself and returns its own status.
		 */
		String status = "failure";
		JSONArray jArray;
		Handler resultHandler;
		HandlerMessage resultMessage;
		public CallWebServiceQoeReportEvent(JSONArray j_array) {
			jArray = j_array;
		}
		protected String doInBackground(String... params) {
			Log.i(TAG, "CallWebServiceQoeReportEvent doInBackground ");
			try {
				String active_logging_url = params[0];
				// Only spaces are percent-encoded; all other characters in the URL are sent as
				// given.
				active_logging_url = active_logging_url.replace(" ", "%20");
				status = getQoeReportCall(active_logging_url, jArray);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchProviderException e) {
				e.printStackTrace();
			}
			return status;
		}
		/**
		 * This runs on the main thread after the post. It sends this task's message id to this
		 * task's handler with the status as obj, then resets the shared handler to null and the
		 * message to UNKNOWN. A
		 * later report with no handler therefore sends nothing.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.i(TAG, "CallWebServiceQoeReportEvent onPostExecute ");
			// The Message has the task's message id as what and "ok" or "failure" as obj; tasks
			// started without a handler send nothing.
			if(resultHandler != null) {
				resultHandler.sendMessage(Message.obtain(resultHandler, resultMessage.getMessageId(), result));
			}
			messageOnSuccess = HandlerMessage.UNKNOWN;
			processHandler = null;
			// Releases the array once the report is done.
			jArray = null;
		}
	}
	
	
	
	/**
	 * Runs getInternetBandWidth off the main thread and discards its result; onPostExecute does no
	 * further work.
	 */
	private class CallWebServiceBandwidthCalculate extends AsyncTask<String, Void, String> {
		
		protected String doInBackground(String... params) {
			Log.i(TAG, "CallWebServiceBandwidthCalculate:: doInBackground");
			getInternetBandWidth();
			return null;
		}
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
	
	
	/**
	 * Sends the array as a UTF-8 JSON body. Connect and read each time out after 4000 ms. The
	 * response body is only logged; "ok" is returned unless an exception is caught, which gives
	 * "failure".
	 */
	private String getQoeReportCall(String url, JSONArray jArray) throws NoSuchAlgorithmException, NoSuchProviderException
	{
		String res = "ok";
		try{
			
			int timeoutConnection = 4000;
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 4000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			// Each call builds a new client and context, so no connection is reused between
			// reports.
			HttpContext localcontext = new BasicHttpContext();
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httpost = new HttpPost(url);
			StringEntity se = new StringEntity(jArray.toString(), "UTF-8");
			
			Log.i(TAG, "JSON DATA -: "+jArray.toString());
			
			httpost.setEntity(se);
			httpost.setHeader("Accept", "application/json");
			httpost.setHeader("Content-type", "application/json");
	
			// Blocks for up to the two timeouts, which is why it runs only from doInBackground.
			HttpResponse response = httpclient.execute(httpost, localcontext);
			Log.i("Getresponse", "reg response ::: " + response);
			// Reads the whole body so it can be logged; its content does not affect the returned
			// status.
			String result = EntityUtils.toString(response.getEntity());	
			Log.i("Getresponse", " QoeReport reg result ::: "+ result);
			
		}catch(Exception e){
			Log.i("Getresponse", "Exception -: "+e.getMessage());
			e.printStackTrace();
			res = "failure";
		}
		
		return res;
	}
	
	/**
	 * Joins Key=Value pairs with "|", and checkNullString turns nulls into empty values. For
	 * example, eventType "X" with a null url starts "EventType=X|URL=|Title=". SeqId comes from
	 * JtvAnalytics.getNextSequenceId, not from this class's seqId counter.
	 */
	private String createLogString(String eventType, String url, String title,
			String movieType, String movieId, String viewTime, String runTime,
			String playerType, String categoryType, String userCategory,
			String programId,String programTitle) {
		
		String logString = "EventType=" + checkNullString(eventType) + "|"
				+ "URL=" + checkNullString(url) + "|" + "Title="
				+ checkNullString(title) + "|" + "ContentType="
				+ checkNullString(movieType) + "|" + "AssetId="
				+ checkNullString(movieId) + "|" + "Viewtime="
				+ checkNullString(viewTime) + "|" + "Runtime="
				+ checkNullString(runTime) + "|" + "StreamType="
				+ checkNullString(playerType) + "|" + "CategoryType="
				+ checkNullString(categoryType) + "|" + "Tag="
				+ checkNullString("") + "|" + "NavCategory="
				+ checkNullString(userCategory) + "|" + "DevModel="
				+ checkNullString(getDeviceModel()) + "|" + "OSVer="
				+ checkNullString(getOsVersion());
		
		// A null programId gives "ProgramId=" with an empty value.
		if(programId!=null)
			logString += "|" + "ProgramId=" + programId;
		else
			logString += "|" + "ProgramId=" + checkNullString(null);
		
		if(programTitle!=null)
			logString += "|" + "ProgramTitle=" + programTitle;
		else
			logString += "|" + "ProgramTitle=" + checkNullString(null);
		logString += "|" + "BytesTx=" + checkNullString(null);
		logString += "|" + "Bitrate=" + checkNullString(null);
		logString += "|" + "SeqId=" + JtvAnalytics.getNextSequenceId();
		
		return logString;
	}
	
	
	/**
	 * Same layout as createLogString, with AssetId, Viewtime and Runtime fixed at "0" and the
	 * asset fields left empty.
	 */
	private String createAdLogString(String eventType, String movieType, String playerType) {
			
		String logString = "EventType=" + checkNullString(eventType) + "|"
				+ "URL=" + checkNullString(null) + "|" + "Title="
				+ checkNullString(null) + "|" + "ContentType="
				+ checkNullString(movieType) + "|" + "AssetId="
				+ checkNullString("0") + "|" + "Viewtime="
				+ checkNullString("0") + "|" + "Runtime="
				+ checkNullString("0") + "|" + "StreamType="
				+ checkNullString(playerType) + "|" + "CategoryType="
				+ checkNullString(null) + "|" + "Tag="
				+ checkNullString("") + "|" + "NavCategory="
				+ checkNullString(null) + "|" + "DevModel="
				+ checkNullString(getDeviceModel()) + "|" + "OSVer="
				+ checkNullString(getOsVersion());
		
		logString += "|" + "ProgramId=" + checkNullString(null);
		
		logString += "|" + "ProgramTitle=" + checkNullString(null);
		logString += "|" + "BytesTx=" + checkNullString(null);
		logString += "|" + "Bitrate=" + checkNullString(null);
		logString += "|" + "SeqId=" + JtvAnalytics.getNextSequenceId();
	
		return logString;
	}
		
	
	/**
	 * Maps only null to ""; an empty string passes through unchanged.
	 */
	private String checkNullString(String s) {
		if (s == null) {
			return "";
		}
		return s;
	}
	
	/**
	 * Falls back to "" if reading Build.MODEL throws.
	 */
	private String getDeviceModel() {
		String model = "";
		try {
			model = android.os.Build.MODEL;
		}
		catch (Throwable e) {}
		return model;
	}

	/**
	 * Falls back to "0" if reading the release string throws.
	 */
	private String getOsVersion() {
		String osVersion = "0";
		try {
			osVersion = android.os.Build.VERSION.RELEASE;
		}
		catch (Throwable e) {}
		return osVersion;
	}
	
	/**
	 * Times a GET and logs the derived speeds, but the method returns the initial 0 on every path.
	 */
	private float getInternetBandWidth(){
		float bandwidthMbps = 0;
		String httpUrl = "http://staging.streaming.example/sample_image.jpg";
		try{			
				Log.i(TAG, "getInternetBandWidth");
				String result = "";
				long takenTime = 0;
				long dataSize = 0;
				long startTime = System.currentTimeMillis();
				DefaultHttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(httpUrl);
			
				try {
					HttpResponse response = client.execute(get);
					
					InputStream inputStream = response.getEntity().getContent();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
					String line = "";
					while ((line = reader.readLine()) != null) {
					    result += line;
					} 
	
					long endTime = System.currentTimeMillis();
					// Counts characters, not bytes, in whole KiB: 300000 characters give 292.
					dataSize = result.length()/1024;
					takenTime = endTime - startTime;
					Log.i(TAG, "response.length() :: " + result.length());
					Log.i(TAG, "dataSize dataSize :: " + dataSize);
					Log.i(TAG, "takenTime takenTime :: " + takenTime);
					
					// Whole seconds: 2500 ms gives 2, so 292 KiB gives a logged speed of 146.
					// Under 1000 ms it gives 0, the long division throws ArithmeticException, and
					// the inner catch logs it.
					long timeInSec = takenTime/1000;
					double speed = dataSize/timeInSec;
					Log.i(TAG, "Internet Speed in kbps " + speed);
					Log.i(TAG, "Internet timeInSec " + timeInSec);
					Log.i(TAG, "Internet takenTime " + takenTime);
					

				// HttpEntity.getContentLength returns -1 when the length is unknown; the result
				// feeds only the logged speed2.
				long fileSize = response.getEntity().getContentLength();
		        long fileSizeInMB = fileSize/1000000;
				
				double speed2 = fileSizeInMB/(endTime - startTime/1000.00);
				
					Log.i(TAG, "Internet bandwidthMbps "+speed2);
		            
		            return bandwidthMbps;
				} catch (Throwable t) {
					Log.i(TAG, "Inside catch1 error "+t.getMessage());
					t.printStackTrace();
				}
		}catch (Throwable t) {
			Log.i(TAG, "Inside catch error "+t.getMessage());
			t.printStackTrace();
		}
		return bandwidthMbps;
	}
	
	/**
	 * Passes a null streamType and a timestamp of 0, so events built here have no StreamType and
	 * carry the current time.
	 */
	private JSONObject getJsonObject(long value, long playerPos, long streamRate){
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("Properties", getStreamProperty(value, playerPos, streamRate, null, 0));
			
		} catch (Throwable e) {
		}
		return jObject;
	}	
	
	
	private JSONObject getJsonObject(long value, long playerPos, long streamRate, String streamType, long timeStap){
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("Properties", getStreamProperty(value, playerPos, streamRate,  streamType, timeStap));			
		} catch (Throwable e) {
		}
		return jObject;
	}
	
	/**
	 * The sequence id is taken before the try block, so a failure later still uses up a number. If
	 * a put throws, the object filled so far is returned.
	 */
	private JSONObject getStreamProperty(long value, long playerPos, long streamRate, String streamType, long timeStap){
		JSONObject jObject = new JSONObject();
		int sequenceId = getSeqId();
		try {
			String appVersion = "1.0";			
			try{
				// Falls back to "1.0" when the package lookup fails.
				appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 ).versionName;
			}catch(Exception e){}
			
			
			jObject.put("DeviceId", androidDeviceId);
			jObject.put("SeqId", sequenceId);
			// SessionId and DistinctId both take JtvAnalytics.sessionId, and EventId is always
			// "0".
			jObject.put("SessionId", JtvAnalytics.sessionId);
			jObject.put("DistinctId", JtvAnalytics.sessionId);
			jObject.put("EventId", "0");
			
			// 0 means the caller gave no time, so the current epoch milliseconds are used.
			if(timeStap == 0)
				jObject.put("Timestamp", System.currentTimeMillis());
			else
				jObject.put("Timestamp", timeStap);
			
			jObject.put("AppName", appName);
			jObject.put("AppVersion", appVersion);
			if(isSmallScreen){
				jObject.put("DeviceType", "android-phone");
				jObject.put("DeviceCat", "phone");
			}else{
				jObject.put("DeviceType", "android-tablet");
				jObject.put("DeviceCat", "tablet");
			}			
			
			// A negative position, such as the value argument of -1 in the error methods, leaves
			// PlayerPos out.
			if(playerPos >= 0)
				jObject.put("PlayerPos", playerPos);
			
			jObject.put("SubId", subId);
			jObject.put("SubCat", subCat);
			jObject.put("AssetId", movieAssetId);
			jObject.put("Title", movieTitle);
			jObject.put("AssetCat", assetCat);			
			
			if(streamRate >= 0)
				jObject.put("StreamRate", streamRate);
			jObject.put("StreamURL", streamUrl);			
			jObject.put("Value", value);
			if(streamType!=null)
			jObject.put("StreamType", streamType);
		} catch (Throwable e) {
		}
		return jObject;
	}
		
	/**
	 * Public and shared with event building, so each outside call skips one SeqId in the next
	 * event.
	 */
	public int getSeqId(){
		return ++seqId;
	}
	
	/**
	 * Returns "" when context is null; otherwise it resolves the application's label resource.
	 */
	private String getApplicationName() {
	    String appName = "";
	    if(context != null){
	        int stringId = context.getApplicationInfo().labelRes;
	        appName = context.getString(stringId);
	        return appName;
	    }
	    return appName;
	}
	
	/**
	 * Diagonal in inches is the square root of (width/dpi)² + (height/dpi)². For 1080x1920 at 480
	 * dpi that is √(2.25² + 4²) ≈ 4.59, a small screen; for 1600x2560 at 320 dpi it is √(25 + 64)
	 * ≈ 9.43, not small.
	 */
	private void getDeviceResolution(){
		// find device resolution small screen or big screen
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		
		int dens=dm.densityDpi;
		double wi=(double)width/(double)dens;
		double hi=(double)height/(double)dens;
		double x = Math.pow(wi,2);
		double y = Math.pow(hi,2);
		double screenInches = Math.sqrt(x+y);
		 
		// A diagonal of exactly 6.0 still counts as small; isSmallScreen is never set back to
		// false here.
		if(screenInches <= 6.0){			
			isSmallScreen = true;
		}		
	}
}
