/*
 * Downloads a JSON array on a background thread and keeps the email settings for two cases,
 * sending to a friend and contacting support, in fields that callers read through getters.
 * doInBackground fetches params[0] with the app's user agent and parses the body, and each object
 * whose id is sendToFriend or contactSupport fills the matching fields. When the task finishes on
 * the main thread, onPostExecute notifies the handler given to setHandler, so setHandler has to be
 * called before the task completes. A shared instance comes from getInstance.
 */
package com.daldatro.works.abox.parser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.xmlpull.v1.XmlPullParserException;

public class EmailDetailsParser extends AsyncTask<String, Void, String>
{
	private final String TAG = EmailDetailsParser.class.getSimpleName();
	
	/**
	 * Created on first use and never replaced, so every caller of getInstance gets the same task;
	 * an AsyncTask can be executed only once, so that instance can fetch only once.
	 */
	private static EmailDetailsParser emailDetailsParserInstance=null;
	private String sendToFriendId;
	
	private String sendToFriendEmailTo;
	
	private String sendToFriendEmailSublect;
	private String sendToFriendEmailText;
	/**
	 * Stored as a string, and stays "false" unless the response supplies isHTML; the contact
	 * support pair works the same way.
	 */
	private String sendToFriendIsHTML = "false";
	
	private String contactSupportId;
	private String contactSupportEmailTo;
	private String contactSupportEmailSublect;
	private String contactSupportEmailText;
	private String contactSupportIsHTML = "false";
	
	private HandlerMessage messageOnSuccess;
	private Handler processHandler;
	
	public static EmailDetailsParser getInstance(){
		if(emailDetailsParserInstance==null)
		{
			emailDetailsParserInstance=new EmailDetailsParser();
		}
		return emailDetailsParserInstance; 
	}
	public void setHandler(Handler processHandler, HandlerMessage messageOnSuccess){
		this.processHandler=processHandler;
		this.messageOnSuccess=messageOnSuccess;
	}
	
	  @Override
	  protected String doInBackground(String... params) {
			// Stays empty both on success and after any caught failure, and becomes null only when
			// the response has no body; onPostExecute does not read it.
			String status = "";
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, 
					MainApplication.appContext.getResources().getString(R.string.app_user_agent));  	
			try {
				String url = params[0];
				HttpGet httpGet = new HttpGet(url);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity == null) {
					status = null;
				}
				else {
					// Any error from the request or from parsing, including a response read only
					// partway, is caught below and only printed, so fields parsed before the
					// failure keep their values.
					parse(httpEntity.getContent());
				}
			}
			catch(Throwable t) { t.printStackTrace();}
			return status;
	  }
	
	
	  @Override
	  public void onPostExecute(String status) {
		    // The message is sent whether or not the fetch succeeded, with an empty string as its
		    // object, so messageOnSuccess must be set whenever the handler is. Clearing the
		    // handler means any later call sends nothing.
		    if(processHandler!=null){
				Message m = Message
						.obtain(processHandler, messageOnSuccess.getMessageId(),"");
				processHandler.sendMessage(m);
				processHandler=null;
			}
	  }

	public EmailDetailsParser(){
	}

	private void parse(InputStream in) throws XmlPullParserException, IOException {
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		try {
			reader.beginArray();
			while (reader.hasNext()) {
				readMessage(reader);
			}
			reader.endArray();
		}
		finally {
			reader.close();
		}	
	}
	
	/**
	 * Reads one object, and the id field must come before the email fields. Once a known id is
	 * seen, the matching details method consumes the rest of the object; fields before the id, and
	 * every field of an object with another id, are skipped.
	 */
	public void readMessage(JsonReader reader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name  = reader.nextName();
			if (name.equals("id")) {
				String id = reader.nextString();
				LogUtil.info(TAG, "readMessage id : "+id);
				if(id.equals("sendToFriend")){
					sendToFriendId = id;
					setSendToFriendDetails(reader);
				}else if(id.equals("contactSupport")){
					contactSupportId = id;
					setContactSupportDetails(reader);
				}
			}else {
				reader.skipValue();
			}
		}
		reader.endObject();
	}
	
	/**
	 * Reads the remaining name-value pairs of the current object and leaves its closing brace for
	 * readMessage. Each field must be a JSON string or number; any other value throws, the error
	 * is caught and printed here, and the rest of the object is left unread.
	 */
	private void setSendToFriendDetails(JsonReader reader){
		
		try{
			while(reader.hasNext()){

				String name = reader.nextName();

				if(name.equals("emailTo")){
					sendToFriendEmailTo = reader.nextString();
					LogUtil.info(TAG, "setSendToFriendDetails emailTo : "+sendToFriendEmailTo);
				}else if(name.equals("emailSublect")){
					sendToFriendEmailSublect = reader.nextString();
					LogUtil.info(TAG, "setSendToFriendDetails emailSublect : "+sendToFriendEmailSublect);
				}else if(name.equals("emailText")){
					sendToFriendEmailText = reader.nextString();
					LogUtil.info(TAG, "setSendToFriendDetails emailText : "+sendToFriendEmailText);
				}else if(name.equals("isHTML")){
					sendToFriendIsHTML = reader.nextString();
					LogUtil.info(TAG, "setSendToFriendDetails isHTML : "+sendToFriendIsHTML);
				}else{
					reader.skipValue();
				}

			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Handles fields the same way as setSendToFriendDetails, but fills the contact support fields
	 * instead.
	 */
	private void setContactSupportDetails(JsonReader reader){
		
		try{
			while(reader.hasNext()){

				String name = reader.nextName();

				if(name.equals("emailTo")){
					contactSupportEmailTo = reader.nextString();
					LogUtil.info(TAG, "setContactSupportDetails emailTo : "+contactSupportEmailTo);
				}else if(name.equals("emailSublect")){
					contactSupportEmailSublect = reader.nextString();
					LogUtil.info(TAG, "setContactSupportDetails emailSublect : "+contactSupportEmailSublect);
				}else if(name.equals("emailText")){
					contactSupportEmailText = reader.nextString();
					LogUtil.info(TAG, "setContactSupportDetails emailText : "+contactSupportEmailText);
				}else if(name.equals("isHTML")){
					contactSupportIsHTML = reader.nextString();
					LogUtil.info(TAG, "setContactSupportDetails isHTML : "+contactSupportIsHTML);
				}else{
					reader.skipValue();
				}

			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	
	}
	

	/**
	 * Each value stays null, or "false" for the two isHTML fields, until a response supplies it or
	 * a setter is called.
	 */
	public String getSendToFriendId() {
		return sendToFriendId;
	}
	public void setSendToFriendId(String sendToFriendId) {
		this.sendToFriendId = sendToFriendId;
	}
	public String getSendToFriendEmailTo() {
		return sendToFriendEmailTo;
	}
	public void setSendToFriendEmailTo(String sendToFriendEmailTo) {
		this.sendToFriendEmailTo = sendToFriendEmailTo;
	}
	public String getSendToFriendEmailSublect() {
		return sendToFriendEmailSublect;
	}
	public void setSendToFriendEmailSublect(String sendToFriendEmailSublect) {
		this.sendToFriendEmailSublect = sendToFriendEmailSublect;
	}
	public String getSendToFriendEmailText() {
		return sendToFriendEmailText;
	}
	public void setSendToFriendEmailText(String sendToFriendEmailText) {
		this.sendToFriendEmailText = sendToFriendEmailText;
	}
	public String getSendToFriendIsHTML() {
		return sendToFriendIsHTML;
	}
	public void setSendToFriendIsHTML(String sendToFriendIsHTML) {
		this.sendToFriendIsHTML = sendToFriendIsHTML;
	}
	public String getContactSupportId() {
		return contactSupportId;
	}
	public void setContactSupportId(String contactSupportId) {
		this.contactSupportId = contactSupportId;
	}
	public String getContactSupportEmailTo() {
		return contactSupportEmailTo;
	}
	public void setContactSupportEmailTo(String contactSupportEmailTo) {
		this.contactSupportEmailTo = contactSupportEmailTo;
	}
	public String getContactSupportEmailSublect() {
		return contactSupportEmailSublect;
	}
	public void setContactSupportEmailSublect(String contactSupportEmailSublect) {
		this.contactSupportEmailSublect = contactSupportEmailSublect;
	}
	public String getContactSupportEmailText() {
		return contactSupportEmailText;
	}
	public void setContactSupportEmailText(String contactSupportEmailText) {
		this.contactSupportEmailText = contactSupportEmailText;
	}
	public String getContactSupportIsHTML() {
		return contactSupportIsHTML;
	}
	public void setContactSupportIsHTML(String contactSupportIsHTML) {
		this.contactSupportIsHTML = contactSupportIsHTML;
	}
	
	
	

}
