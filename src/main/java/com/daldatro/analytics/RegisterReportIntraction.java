/*
 * Reports app lifecycle events by sending one HTTP GET built from a URL template. The constructor
 * fills the app-version and token placeholders once. Each event method then builds a
 * pipe-separated device string, and postRegisterReport fills the session and log placeholders
 * before starting an AsyncTask. The task runs the request on a worker thread and, on the main
 * thread, posts its result string to the Handler it captured when it was created. Every event is
 * skipped while the token id is null.
 */
package com.daldatro.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class RegisterReportIntraction {

	private final String TAG = "RegisterReportIntraction";
	private final Context context;
	private String registerReportURL;
	/**
	 * A null token id makes every event method return without building or sending anything.
	 */
	private String apiTokId = null;
	private String appVer ="";
	/**
	 * Handoff fields: postRegisterReport sets them, the next CallWebServiceRegisterReportEvent
	 * copies them in its field initializers, and onPostExecute resets them.
	 */
	private Handler processHandler;
	private HandlerMessage messageOnSuccess = HandlerMessage.UNKNOWN;

	public RegisterReportIntraction(Context context, String registerReportURL, String apiTokId, String appVer)
	{
		this.context = context;
		this.registerReportURL = registerReportURL;
		this.apiTokId = apiTokId;
		this.appVer = appVer;

		if(registerReportURL != null)
		{
			this.registerReportURL = this.registerReportURL.replace("__JTV__APP__VER__", URLEncoder.encode(this.appVer));
			// The token id goes through checkNullString, so a null id is encoded as an empty
			// string; the app version is encoded as given.
			this.registerReportURL = this.registerReportURL.replace("__JTV__TOKEN__ID__", URLEncoder.encode(checkNullString(this.apiTokId)));
		}
	}

	/**
	 * The delegate's boolean is not used, so this returns true even when the event is skipped for
	 * a null token; false only if the call throws.
	 */
	public boolean init()
	{
		boolean status = true;
		try
		{
			init(null, null);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean install()
	{
		boolean status = true;
		try
		{
			install(null, null);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean onLogin()
	{
		boolean status = true;
		try
		{
			onLogin(null, null);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean onLaunch()
	{
		boolean status = true;
		try
		{
			onLaunch(null, null);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean onExit()
	{
		boolean status = true;
		try
		{
			onExit(null, null);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean onHeartBeat()
	{
		boolean status = true;
		try
		{
			onHeartBeat(null, null);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	/**
	 * Returns false for a null token; otherwise returns postRegisterReport's result, which is true
	 * once the task is started. The HTTP outcome arrives only through the handler, as "ok" or
	 * "failure".
	 */
	public boolean init(Handler handler, HandlerMessage messageOnSuccess)
	{
		boolean status = false;		
		if(this.apiTokId == null)
		{
			return status;
		}

		try
		{
			String logString = createLogString("INIT");
			status = postRegisterReport(logString, handler, messageOnSuccess);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean install(Handler handler, HandlerMessage messageOnSuccess)
	{
		boolean status = false;		
		if(this.apiTokId == null)
		{
			return status;
		}

		try
		{
			String logString = createLogString("INSTALL");
			status = postRegisterReport(logString, handler, messageOnSuccess);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean onLogin(Handler handler, HandlerMessage messageOnSuccess)
	{
		boolean status = false;		
		if(this.apiTokId == null)
		{
			return status;
		}

		try
		{
			String logString = createLogString("LOGIN");
			status = postRegisterReport(logString, handler, messageOnSuccess);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean onLaunch(Handler handler, HandlerMessage messageOnSuccess)
	{
		boolean status = false;		
		if(this.apiTokId == null)
		{
			return status;
		}

		try
		{
			String logString = createLogString("LAUNCH");
			status = postRegisterReport(logString, handler, messageOnSuccess);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean onExit(Handler handler, HandlerMessage messageOnSuccess)
	{
		boolean status = false;		
		if(this.apiTokId == null)
		{
			return status;
		}

		try
		{
			String logString = createLogString("EXIT");
			status = postRegisterReport(logString, handler, messageOnSuccess);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	public boolean onHeartBeat(Handler handler, HandlerMessage messageOnSuccess)
	{
		boolean status = false;		
		if(this.apiTokId == null)
		{
			return status;
		}

		try
		{
			// Same flow as init, tagged HEARTBEAT; each call also advances the shared sequence id.
			String logString = createLogString("HEARTBEAT");
			status = postRegisterReport(logString, handler, messageOnSuccess);
		}
		catch (Throwable throwable) 
		{
			status = false;
		}

		return status;
	}

	/*
	 * Builds the pipe-separated report: EventType, Manufacturer, Year, ScreenSize,
	 * DevModel, OSVer, SeqId, and IDFA when a device identifier is known.
	 */

	private String createLogString(String eventType)
	{
		// The whole string is one expression, so if any part throws, the method returns "" and not
		// a partial string.
		String logString = "";

		try 
		{
			// Example:
			// "EventType=LAUNCH|Manufacturer=X|Year=2015|ScreenSize=1080*1920|DevModel=Y|OSVer=Z|SeqId=7",
			// with width before height.
			logString = "EventType=" + checkNullString(eventType) + "|Manufacturer=" + checkNullString(getDeviceManufacturer()) + "|Year=" + checkNullString(getDeviceModelYear()) + 
					"|ScreenSize=" + getDisplayMatrixs().widthPixels + "*" + getDisplayMatrixs().heightPixels + 
					"|DevModel=" + checkNullString(getDeviceModel()) + "|OSVer=" + checkNullString(getOsVersion()) + "|SeqId=" + JtvAnalytics.getNextSequenceId();

			if(JtvAnalytics.deviceIDFA != null)
			{
				// The IDFA is appended raw here because the whole log string is URL-encoded later
				// in postRegisterReport.
				logString += "|IDFA=" + JtvAnalytics.deviceIDFA;
			}
		} 
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		return logString;
	}

	private boolean postRegisterReport(String logString, Handler handler, HandlerMessage messageOnSuccess) 
	{
		boolean status = true;
		try
		{

			// With a null URL nothing is sent, yet the method still returns true.
			if(this.registerReportURL != null)
			{
				String reportURL = this.registerReportURL;
				// These must be set before the task is constructed, since its field initializers
				// read them at that moment.
				this.processHandler = handler;
				this.messageOnSuccess = messageOnSuccess;

				// Replacements are made on a local copy, so the template keeps its session and log
				// placeholders for the next event.
				reportURL = reportURL.replace("__JTV__SESSION__ID__", URLEncoder.encode(JtvAnalytics.sessionId));
				reportURL = reportURL.replace("__JTV__LOG__STRING__", URLEncoder.encode(logString));

				CallWebServiceRegisterReportEvent callWebServiceViewReportEvent = new CallWebServiceRegisterReportEvent();
				callWebServiceViewReportEvent.execute(reportURL);	
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();

			status = false;
		}

		return status;
	}

	private class CallWebServiceRegisterReportEvent extends AsyncTask<String, Void, String> 
	{
		String status = "failure";
		/**
		 * Capturing at construction means a later report that overwrites the shared fields does
		 * not redirect this task's reply.
		 */
		private final Handler taskHandler = processHandler;
		private final HandlerMessage taskMessageOnSuccess = messageOnSuccess;
		@Override
		protected String doInBackground(String... params) {

			Thread.currentThread().setPriority(Thread.MAX_PRIORITY); 
			// The list stays empty; getRegisterReportCall accepts it but never reads it.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			try
			{
				String activeLogUrl = params[0];
				Log.i("CallWebServiceRegisterReportEvent", "CallWebServiceRegisterReportEvent url 1 " + activeLogUrl);

				// URLEncoder turns spaces into '+', so any spaces left here come from the template
				// text itself; %20 keeps the URI valid for HttpGet.
				activeLogUrl = activeLogUrl.replace(" ", "%20");

				Log.i("CallWebServiceRegisterReportEvent", "CallWebServiceRegisterReportEvent url 2 " + activeLogUrl);
				// Stays "failure" when one of the checked exceptions is thrown.
				status = getRegisterReportCall(activeLogUrl, nameValuePairs);
			}
			catch (NoSuchAlgorithmException e)
			{
				e.printStackTrace();
			} 
			catch (NoSuchProviderException e)
			{
				e.printStackTrace();
			}

			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.i("CallWebServiceDeviceActivityLog", "isItemCheck true " + result);

			if(taskHandler != null)
			{
				// Runs on the main thread after the request. The handler and message used here are
				// the ones stored when this task was created, so each report answers its own handler.
				taskHandler.sendMessage(Message.obtain(taskHandler, taskMessageOnSuccess.getMessageId(), result));
			}

			// Clears the handoff fields after every completed task, so a later call with no
			// handler starts from UNKNOWN and null.
			messageOnSuccess = HandlerMessage.UNKNOWN;
			RegisterReportIntraction.this.processHandler = null;
		}
	}

	/**
	 * Returns "ok" whenever a response body is read, whatever the HTTP status code; only the
	 * exceptions below change it.
	 */
	private String getRegisterReportCall(String url,List<NameValuePair> nameValuePairs) throws NoSuchAlgorithmException, NoSuchProviderException 
	{		
		// Protocol and IO failures are printed and the status becomes "failure".
		String status = "ok";
		HttpResponse response = null;
		try 
		{

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 4000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 4000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpClient =  new DefaultHttpClient(httpParameters);       

            HttpGet httpGet = new HttpGet(url);

            Log.i(TAG,"getDeviceActivityLog url " + url);

			response = httpClient.execute(httpGet);
			Log.i("Getresponse","reg response ::: "+response);
			// The body is read in full but used only for logging.
			String result = EntityUtils.toString(response.getEntity());
			Log.i("Getresponse"," reg result ::: "+result);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			status = "failure";
		} catch (IOException e) {
			e.printStackTrace();
			status = "failure";
		}

		return status;
	}

	private String getDeviceModel()
	{
		String model = "";
		try
		{
			model = Build.MODEL; 
		}
		catch (Throwable throwable) 
		{
		}

		return model;
	}

	private String getOsVersion()
	{
		// "0" remains only if reading the Build field throws.
		String osVersion = "0";
		try
		{
			osVersion = Build.VERSION.RELEASE; 
		}
		catch (Throwable throwable)
		{
		}

		return osVersion;
	}

	private String getDeviceManufacturer()
	{
		String manufacturer = "0";
		try
		{
			manufacturer = Build.MANUFACTURER; 
		}
		catch (Throwable throwable) 
		{
		}

		return manufacturer;
	}

	/**
	 * Takes the year of the system build time, Build.TIME: "05-03-2015" splits on "-" into three
	 * parts, and index 2 gives "2015"; on any error the result stays "0".
	 */
	private String getDeviceModelYear()
	{
		String year = "0";
		try
		{
			long timeStamp = Build.TIME;

			Calendar cal = Calendar.getInstance(Locale.ENGLISH);
			cal.setTimeInMillis(timeStamp);
			String date = DateFormat.format("dd-MM-yyyy", cal).toString();
			String[] allParam = date.split("-");
			year = allParam[2];// year of the build time
			Log.i("device year", "year "+allParam[2]);
		}
		catch (Throwable throwable) 
		{
		}

		return year;
	}

	private DisplayMetrics getDisplayMatrixs()
	{
		// Requires a non-null context; an exception here propagates up to createLogString, which
		// then returns an empty string.
		DisplayMetrics matrics = context.getResources().getDisplayMetrics();

		return matrics;
	}

	private String checkNullString(String value)
	{
		// Maps null to "" so that fields and placeholders never contain the text "null".
		String ret = value;

		if(ret == null)
		{
			ret = "";
		}

		return ret;
	}
}
