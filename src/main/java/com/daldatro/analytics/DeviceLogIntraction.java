/*
 * Sends device activity log lines to a reporting service as HTTP GET requests. The constructor
 * fills the app version and token into a URL template, and each on* method builds a pipe-separated
 * log string with a status, an error code for failures, the message and a sequence id.
 * postDeviceActivityLog puts that string into the URL and starts an AsyncTask that runs the
 * request off the calling thread. If the caller passed a Handler, the task then sends it a Message
 * whose what is the given HandlerMessage id and whose obj is "ok" or "failure". The Handler and
 * message reach the task through instance fields that the task copies when it is created.
 */
package com.daldatro.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;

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

public class DeviceLogIntraction {
	private final String TAG = "DeviceLogIntraction";
	public Context context;
	private String eventReportURL;
	/**
	 * Codes 100 to 103 are transport failures and 201 to 221 are failures of a particular call;
	 * each on* failure method writes its own code as error_code.
	 */
	public final int NETWORK_ERROR = 100;
	public final int API_INTERNAL_SERVER_ERROR = 101;
	public final int SERVICE_NOT_REACHABLE_ERROR = 102;
	public final int REQUEST_TIMEOUT_ERROR = 103;
	
	public final int INVALID_CREDENTIALS_ERROR = 201;
	public final int ACTIVATION_FAILED_ERROR = 211;
	public final int EMS_ISCODE_FAILED_ERROR = 212;
	public final int READ_PLAN_ERROR = 213;
	public final int FORGOT_PASSWORD_FAILED_ERROR = 221;		
	/**
	 * Handoff fields: postDeviceActivityLog sets them just before creating a task, the task's
	 * field initializers copy them, and onPostExecute resets them.
	 */
	private Handler processHandler;
	private HandlerMessage messageOnSuccess;
	/**
	 * While this is null, every on* method returns false and posts nothing.
	 */
	private String apiTokId = null;
	private String appVer = "1";

	/**
	 * Example: a template holding "ver=__JTV__APP__VER__" with appVersion "2.1" becomes "ver=2.1".
	 * The token placeholder is replaced only when apiTokId is non-null.
	 */
	public DeviceLogIntraction( Context context,String eventReportURL, String apiTokId,String appVersion) {
		messageOnSuccess = HandlerMessage.UNKNOWN;
		this.context = context;
		this.eventReportURL = eventReportURL;
		this.apiTokId = apiTokId;
		this.appVer = appVersion;
		// With a null URL the on* methods still return true but send nothing, because
		// postDeviceActivityLog skips a null template.
		if(eventReportURL != null) {
			// Fill the app version and token placeholders of the report URL template
			this.eventReportURL = eventReportURL.replace("__JTV__APP__VER__",URLEncoder.encode(appVer));
			if(apiTokId != null) {
				this.eventReportURL = this.eventReportURL.replace("__JTV__TOKEN__ID__",URLEncoder.encode(apiTokId));
			}
		}
	}
	
	/**
	 * Returns true once the task is started, or when there is no URL. It returns false only if
	 * building or starting the request throws, so it never reflects the HTTP outcome, which
	 * arrives later through the handler.
	 */
	private boolean postDeviceActivityLog(String logString, Handler processHandler, HandlerMessage messageOnSuccess) {
		boolean status = true;
		try {
			if(eventReportURL != null) {
				String reportUrl = eventReportURL;
				// URLEncoder escapes the separators and turns spaces into '+'. For example
				// "event=login|status=success" becomes "event%3Dlogin%7Cstatus%3Dsuccess", so the
				// log string cannot break the query.
				reportUrl = reportUrl.replace("__JTV__LOG__STRING__",URLEncoder.encode(logString));
				Log.i(TAG, "postDeviceActivityLog:logString: "+logString);
				Log.i(TAG, "postDeviceActivityLog: "+reportUrl);
				// The handler and message are stored on the instance and copied into the task when
				// it is created, so onPostExecute answers the call that started it.
				this.processHandler=processHandler;
				this.messageOnSuccess=messageOnSuccess;
				// The constructor runs the task's field initializers here, after the assignments
				// above, so this task keeps this call's handler even if a later call overwrites
				// the fields.
				CallWebServiceDeviceActivityLog callWebServiceDeviceActivityLog = new CallWebServiceDeviceActivityLog();
				// AsyncTask.execute must be called on the main thread; the request itself runs in
				// doInBackground.
				callWebServiceDeviceActivityLog.execute(new String[]{reportUrl});	
			}
		} catch (Throwable t) {
			t.printStackTrace();
			status = false;
		}		
		return status;
	}

	public boolean onSuccessLog(String event, String msg) {
		// With no handler, the result of the request is never reported to the caller.
		return onSuccessLog(event, msg,null,null);
	}

	/**
	 * Example: event "login" and msg null give "event=login|status=success|message=no|SeqId="
	 * followed by the next id. A sequence id is used only after the token check passes.
	 */
	public boolean onSuccessLog(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Success lines carry no error_code field.
		logString = "event=" + event + "|status=success|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}	
	public boolean onNetworkError(String event, String msg) {
		return onNetworkError(event, msg,null,null);
	}
	
	public boolean onNetworkError(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Example: onNetworkError("play", "down") logs
		// "event=play|status=failure|error_code=100|message=down|SeqId=" followed by the next id.
		logString = "event=" + event + "|status=failure|error_code="+ NETWORK_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}

	public boolean onLoginFailed(String event, String msg) {
		return onLoginFailed(event, msg,null,null);
	}
	
	public boolean onLoginFailed(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Writes code 201 for rejected credentials.
		logString = "event=" + event + "|status=failure|error_code="+ INVALID_CREDENTIALS_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}
	
	public boolean onActivationFailedError(String event, String msg) {
		return onActivationFailedError(event, msg,null,null);
	}
	
	public boolean onActivationFailedError(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Writes code 211.
		logString = "event=" + event + "|status=failure|error_code="+ ACTIVATION_FAILED_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}

	public boolean onEmsIscodeFailed(String event, String msg) {
		return onEmsIscodeFailed(event, msg,null,null);
	}
	
	public boolean onEmsIscodeFailed(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Writes code 212.
		logString = "event=" + event + "|status=failure|error_code="+ EMS_ISCODE_FAILED_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}	
	
	public boolean onApiInternalServerError(String event, String msg) {
		return onApiInternalServerError(event, msg,null,null);
	}
	
	public boolean onApiInternalServerError(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Writes code 101.
		logString = "event=" + event + "|status=failure|error_code="+ API_INTERNAL_SERVER_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}
	
	public boolean onServiceNotReachableError(String event, String msg) {
		return onServiceNotReachableError(event, msg,null,null);
	}
	
	public boolean onServiceNotReachableError(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Writes code 102.
		logString = "event=" + event + "|status=failure|error_code="+ SERVICE_NOT_REACHABLE_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}
	
	public boolean onRequestTimeoutError(String event, String msg) {
		return onRequestTimeoutError(event, msg,null,null);
	}
	
	public boolean onRequestTimeoutError(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Writes code 103.
		logString = "event=" + event + "|status=failure|error_code="+ REQUEST_TIMEOUT_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}
	
	public boolean onReadPlanError(String event, String msg) {
		return onReadPlanError(event, msg,null,null);
	}
	
	public boolean onReadPlanError(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Writes code 213.
		logString = "event=" + event + "|status=failure|error_code="+ READ_PLAN_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}	

	public boolean onForgotPasswordFailedError(String event, String msg) {
		return onForgotPasswordFailedError(event, msg,null,null);
	}
	
	public boolean onForgotPasswordFailedError(String event, String msg,Handler processHandler,HandlerMessage messageOnSuccess) {
		boolean posted = false;
		if(apiTokId ==null) {
			return posted;
		}
		String logString = "";
		if(event == null) {
			event = "no";
		}
		if(msg == null) {
			msg = "no";
		}
		// Writes code 221.
		logString = "event=" + event + "|status=failure|error_code="+ FORGOT_PASSWORD_FAILED_ERROR +"|message=" + msg
		+"|SeqId="+JtvAnalytics.getNextSequenceId();
		posted = postDeviceActivityLog(logString,processHandler,messageOnSuccess);
		return posted;
	}		
	
	/**
	 * Its result stays "failure" unless getDeviceActivityLog returns normally.
	 */
	private class CallWebServiceDeviceActivityLog extends AsyncTask<String, Void, String> {
		String status = "failure";
		/**
		 * These are copied once, at construction, so resetting the outer fields in onPostExecute
		 * does not affect tasks that were already created.
		 */
		private final Handler taskHandler = processHandler;
		private final HandlerMessage taskMessageOnSuccess = messageOnSuccess;
		@Override
		protected String doInBackground(String... params) {
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					2);

			try {
				String activeLOgUrl = params[0];
				Log.i("CallWebServiceDeviceActivityLog","CallWebServiceDeviceActivityLog url 1 "+activeLOgUrl);
				// The log string has no spaces after encoding, so this only escapes literal spaces
				// left in the template; HttpGet rejects a URI that contains spaces.
				activeLOgUrl = activeLOgUrl.replace(" ","%20");
				Log.i("CallWebServiceDeviceActivityLog","CallWebServiceDeviceActivityLog url 2 "+activeLOgUrl);
				status = getDeviceActivityLog(activeLOgUrl, nameValuePairs);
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
			Log.i("CallWebServiceDeviceActivityLog","isItemCheck true "+result);
			// Example: with PLAN_CALL_SUCCESS the handler gets what 1000 and obj "ok" or
			// "failure".
			if(taskHandler!=null) {
				taskHandler.sendMessage(Message.obtain(taskHandler,
						taskMessageOnSuccess.getMessageId(),result));	
			}
			// Runs on the main thread after the request ends and clears the handoff for the next
			// call.
			messageOnSuccess = HandlerMessage.UNKNOWN;
			processHandler = null;
		}
	}
	
	/**
	 * Each call builds a new client with 4000 ms connect and read timeouts. It returns "ok"
	 * whenever a response body is read, whatever the HTTP status code, and "failure" on protocol
	 * or I/O errors. The body is only logged.
	 */
	private String getDeviceActivityLog(String url, List<NameValuePair> nameValuePairs)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		String result = null;
		
		String status = "ok";
		try {			
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 4*1000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 4 * 1000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);			
			HttpGet httpGet = new HttpGet(url);			
			Log.i(TAG,"getDeviceActivityLog url "+url);
			HttpResponse response = httpClient.execute(httpGet);
			Log.i("Getresponse", "reg response ::: " + response);
			result = EntityUtils.toString(response.getEntity());
			Log.i("Getresponse", " reg result ::: " + result);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			status = "failure";
		} catch (IOException e) {
			e.printStackTrace();
			status = "failure";
		}
		return status;
	}	
}
