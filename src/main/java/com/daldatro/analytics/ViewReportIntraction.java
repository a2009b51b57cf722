/*
 * Sends media-playback analytics events (start, stop, pause, resume, ad breaks, ad start and stop,
 * no-ad and heartbeat) to a report server as HTTP GET requests. Each public event method builds a
 * pipe-delimited key=value log string, and postViewReport fills that string and the session id
 * into a URL template. A background task then issues the request, and when a Handler is supplied
 * it receives "ok" or "failure" on completion. The sequence id, session id and IDFA come from
 * static state in JtvAnalytics, so several instances share them. No event is sent unless the
 * constructor received a non-null token id.
 */
package com.daldatro.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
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

public class ViewReportIntraction{
	
	/**
	 * Log tag for the request task's lifecycle messages; getViewReportCall logs the response under
	 * a separate "Getresponse" tag.
	 */
	private final String TAG = "ViewReportIntraction";
	public Context  context;
	/**
	 * URL template. The app version and token placeholders are filled once here, and the session
	 * id and log string placeholders are filled on each post.
	 */
	private final String viewReportURL;
	/**
	 * When null, every event method returns false before building or sending anything.
	 */
	private String apiTokId = null;
    private String appVer = "";
    /**
     * Holds the pair most recently given to postViewReport. onPostExecute resets it to null and
     * UNKNOWN when any report task finishes.
     */
    private Handler processHandler;
    private HandlerMessage messageOnSuccess = HandlerMessage.UNKNOWN;
    
    
    /**
  	 * Constructor. Fills the app version and token id placeholders of the report URL.
  	 */
  	public ViewReportIntraction(Context context, String viewReportURL, String apiTokId, String appVer) {
    	this.context = context;
    	this.apiTokId = apiTokId;
    	this.appVer = appVer;
    	// A null template is stored as null, and postViewReport then sends nothing and still
    	// returns true.
    	if (viewReportURL != null) {
    		// URLEncoder.encode throws on a null argument. Because the constructor is not wrapped
    		// in a try, a null appVer with a non-null URL makes construction fail. A null apiTokId
    		// leaves its placeholder in place.
    		// Each replace substitutes every occurrence of its placeholder.
    		viewReportURL = viewReportURL.replace("__JTV__APP__VER__", URLEncoder.encode(appVer));
    		if (apiTokId != null) {
    			viewReportURL = viewReportURL.replace("__JTV__TOKEN__ID__", URLEncoder.encode(apiTokId));
    		}
    	}
     	this.viewReportURL = viewReportURL;
      
  	}	
  	
  	
    /**
     * Convenience overload with no completion callback. It ignores the full overload's boolean, so
     * it returns true even when the token is null or the post fails. The full overload catches
     * every Throwable itself, so false here is not expected in practice. The other short event
     * overloads below follow the same pattern.
     */
    public boolean onStart (String mediaUrl, String title, String contentType, 
  		 String assetId, String viewTime, String runTime, 
  		 String streamType, String categoryType, String navCategory, String programId, String programTitle) {
        boolean status_ = true;
        try {
            onStart (mediaUrl, title, contentType, assetId, viewTime, 
							   runTime, streamType, categoryType, navCategory,
							   programId, programTitle,
							   null, null);
        }
        catch (Throwable t) {
            status_ = false;
        }
        
        return status_;
	}
	  	
      
    /**
     * Builds a "START" log string and posts it. The returned value is postViewReport's: true means
     * a task was launched or the URL was null, not that the server accepted the report. The server
     * outcome reaches processHandler_ later, if it is non-null.
     */
    public boolean onStart (String mediaUrl, String title, String contentType, 
  		 String assetId, String viewTime, String runTime, 
  		 String streamType, String categoryType, String navCategory, String programId, String programTitle,
  		 Handler processHandler_, HandlerMessage messageOnSuccess_) {
        boolean status_ = false;
    	try {
    		if (apiTokId == null) {
                return false;
            }
            
            String logStr_ = createLogString (
                "START", mediaUrl, title, contentType,
                assetId, viewTime, runTime, 
                streamType, categoryType, navCategory, programId, programTitle);
            
            status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
    		}
    	catch (Throwable t) {
    		status_ = false;
    	}
        
    	return status_;
  	}
    
      
    /**
     * Same pattern as the short onStart, for a "STOP" event.
     */
    public boolean onStop (String mediaUrl, String title, String contentType, 
    		 String assetId, String viewTime, String runTime, 
    		 String streamType, String categoryType, String navCategory,  String programId, String programTitle) {
          boolean status_ = true;
          try {
              onStop (mediaUrl, title, contentType, assetId, viewTime, 
								   runTime, streamType, categoryType, navCategory,
								   programId, programTitle,
								   null, null);
          }
          catch (Throwable t) {
              status_ = false;
          }
          
          return status_;
  	}

      
    /**
     * Same steps as the full onStart, with event type "STOP".
     */
    public boolean onStop (String mediaUrl, String title, String contentType, 
    		String assetId, String viewTime, String runTime, 
    		String streamType, String categoryType, String navCategory,  String programId, String programTitle,
    		Handler processHandler_, HandlerMessage messageOnSuccess_) {
	     boolean status_ = false;
	 	 try {
	 		if (apiTokId == null) {
	             return false;
	         }
	         
	         String logStr_ = createLogString (
	             "STOP", mediaUrl, title, contentType,
	             assetId, viewTime, runTime, 
	             streamType, categoryType, navCategory, programId, programTitle);
	         
	         status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
	 		}
	 	 catch (Throwable t) {
	 		 status_ = false;
	 	 }
	     
	 	 return status_;
  	}
      
    /**
     * Same pattern as the short onStart, for a "PAUSE" event.
     */
    public boolean onPause (String mediaUrl, String title, String contentType, 
     		String assetId, String viewTime, String runTime, 
     		String streamType, String categoryType, String navCategory, String programId, String programTitle) {
           boolean status_ = true;
           try {
               onPause (mediaUrl, title, contentType, assetId, viewTime, 
 								   runTime, streamType, categoryType, navCategory,
 								   programId, programTitle,
 								   null, null);
           }
           catch (Throwable t) {
               status_ = false;
           }
           
           return status_;
   	}
      
      
    /**
     * Same steps as the full onStart, with event type "PAUSE".
     */
    public boolean onPause (String mediaUrl, String title, String contentType, 
     		String assetId, String viewTime, String runTime, 
     		String streamType, String categoryType, String navCategory, String programId, String programTitle,
     		Handler processHandler_, HandlerMessage messageOnSuccess_) {
	        boolean status_ = false;    	
	    	try {
                if (apiTokId == null) {
                    return false;
                }
                String logStr_ = createLogString (
	                "PAUSE", mediaUrl, title, contentType, 
	                assetId, viewTime, runTime, 
	                streamType, categoryType, navCategory, programId, programTitle);
 
                status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
            }
	    	catch (Throwable t) {
	    		status_ = false;
	    	}
	    	
	    	return status_;
   }
      

      
    /**
     * Same pattern as the short onStart, for a "RESUME" event.
     */
    public boolean onResume (String mediaUrl, String title, String contentType, 
     		String assetId, String viewTime, String runTime, 
     		String streamType, String categoryType, String navCategory, String programId, String programTitle) {
           boolean status_ = true;
           try {
               onResume (mediaUrl, title, contentType, assetId, viewTime, 
 								   runTime, streamType, categoryType, navCategory,
 								   programId, programTitle,
 								   null, null);
           }
           catch (Throwable t) {
               status_ = false;
           }
           
           return status_;
   	}
      
    /**
     * Same steps as the full onStart, with event type "RESUME".
     */
    public boolean onResume (String mediaUrl, String title, String contentType, 
     		String assetId, String viewTime, String runTime, 
     		String streamType, String categoryType, String navCategory, String programId, String programTitle,
     		Handler processHandler_, HandlerMessage messageOnSuccess_) {
	        boolean status_ = false;    	
	    	try {
	    		if (apiTokId == null) {
	                return false;
	            }
	            
	            String logStr_ = createLogString (
	                "RESUME", mediaUrl, title, contentType,
	                assetId, viewTime, runTime, 
	                streamType, categoryType, navCategory, programId, programTitle);
	 
	            status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
	    	}
	    	catch (Throwable t) {
	    		status_ = false;
	        }
	    	
	    	return status_;
   	}
     
    
    /**
     * Same pattern as the short onStart for "AD_BREAK_START", except that a caught Throwable is
     * also printed.
     */
    public boolean onAdBreakStart (String mediaUrl, String title, String contentType, 
     		String assetId, String viewTime, String runTime, 
     		String streamType, String categoryType, String navCategory, String programId, String programTitle) {
           boolean status_ = true;
           try {
               onAdBreakStart (mediaUrl, title, contentType, assetId, viewTime, 
 								   runTime, streamType, categoryType, navCategory,
 								   programId, programTitle,
 								   null, null);
           }
           catch (Throwable t) {
               t.printStackTrace();
               status_ = false;
           }
           
           return status_;
   }
      
   /**
    * Same steps as the full onStart, with event type "AD_BREAK_START"; a caught Throwable is
    * printed before returning false.
    */
   public boolean onAdBreakStart (String mediaUrl, String title, String contentType, 
     		String assetId, String viewTime, String runTime, 
     		String streamType, String categoryType, String navCategory, String programId, String programTitle,
     		Handler processHandler_, HandlerMessage messageOnSuccess_) {
	        boolean status_ = false;    	
	    	try {
	    		if (apiTokId == null) { 
	                return false;
	            }
	            
	            String logStr_ = createLogString (
	                "AD_BREAK_START", mediaUrl, title, contentType, 
	                assetId, viewTime, runTime, 
	                streamType, categoryType, navCategory, programId, programTitle);
	            
	            status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
	    	}
	    	catch (Throwable t) {
	    		t.printStackTrace();
	    		status_ = false;
	    	}
	    	
	    	return status_;
   }
      
      
   /**
    * Same pattern as the short onStart, for an "AD_BREAK_STOP" event.
    */
   public boolean onAdBreakStop (String mediaUrl, String title, String contentType, 
     		String assetId, String viewTime, String runTime, 
     		String streamType, String categoryType, String navCategory, String programId, String programTitle) {
           boolean status_ = true;
           try {
               onAdBreakStop (mediaUrl, title, contentType, assetId, viewTime, 
 								   runTime, streamType, categoryType, navCategory,
 								   programId, programTitle,
 								   null, null);
           }
           catch (Throwable t) {
               status_ = false;
           }
           
           return status_;
   }
      
      
   /**
    * Same steps as the full onStart, with event type "AD_BREAK_STOP".
    */
   public boolean onAdBreakStop (String mediaUrl, String title, String contentType, 
     		String assetId, String viewTime, String runTime, 
     		String streamType, String categoryType, String navCategory, String programId, String programTitle,
     		Handler processHandler_, HandlerMessage messageOnSuccess_) {
		   	boolean status_ = false;    	
		   	try {
		   		if (apiTokId == null) {
		            return false;
		        }
		        
		        String logStr_ = createLogString (
		            "AD_BREAK_STOP", mediaUrl, title, contentType, 
		            assetId, viewTime, runTime, 
		            streamType, categoryType, navCategory, programId, programTitle);
		 
		        status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
        	}
		   	catch (Throwable t) {
		   		status_ = false;
		   	}
		   	
		   	return status_;
   }
      
      
   /**
    * Unlike the other short overloads, this one forwards the stored processHandler and
    * messageOnSuccess instead of nulls. The callback therefore goes to whatever pair the last post
    * set, if no report task has finished and reset it since.
    */
   public boolean onNoAdReceived (String contentType, String streamType) {
           boolean status_ = true;
           try {
               onNoAdReceived (contentType, streamType,
 								   processHandler, messageOnSuccess);
           }
           catch (Throwable t) {
               status_ = false;
           }
           
           return status_;
   }
      
      
   /**
    * Uses createAdLogString, so only the content type and stream type come from the caller and
    * every other field is fixed.
    */
   public boolean onNoAdReceived (String contentType, String streamType,
     		Handler processHandler_, HandlerMessage messageOnSuccess_) {
	        boolean status_ = false;    	
	    	try {
	    		if (apiTokId == null) {
	                return false;
	            }
	 
	            String logStr_ = createAdLogString (
	                "NO_AD_RECVD", contentType, streamType);
	            
	            status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
	 
        	}
	    	catch (Throwable t) {
	    		status_ = false;
	        } 
	    	
	    	return status_;
   }
   
   
   /**
    * Same pattern as the short onStart, for a "START_AD" event.
    */
   public boolean onStartAd (String mediaUrl, String title, String contentType, 
    		String assetId, String viewTime, String runTime, 
    		String streamType, String categoryType, String navCategory, String programId, String programTitle) {
          boolean status_ = true;
          try {
              onStartAd (mediaUrl, title, contentType, assetId, viewTime, 
								   runTime, streamType, categoryType, navCategory,
								   programId, programTitle,
								   null, null);
          }
          catch (Throwable t) {
              status_ = false;
          }
          
          return status_;
  }
     
   /**
    * Same steps as the full onStart, with event type "START_AD".
    */
   public boolean onStartAd (String mediaUrl, String title, String contentType, 
    		String assetId, String viewTime, String runTime, 
    		String streamType, String categoryType, String navCategory, String programId, String programTitle,
    		Handler processHandler_, HandlerMessage messageOnSuccess_) {
		   	boolean status_ = false;    	
		   	try {
		   		if (apiTokId == null) {
		            return false;
		        }
		        
		        String logStr_ = createLogString (
		            "START_AD", mediaUrl, title, contentType, 
		            assetId, viewTime, runTime, 
		            streamType, categoryType, navCategory, programId, programTitle);
		       
		        status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
		       
		   	}
		   	catch (Throwable t) {
		   		status_ = false;
		   	}
		   	
		   	return status_;
  }
     
   /**
    * Same pattern as the short onStart, for a "STOP_AD" event.
    */
   public boolean onStopAd (String mediaUrl, String title, String contentType, 
    		String assetId, String viewTime, String runTime, 
    		String streamType, String categoryType, String navCategory, String programId, String programTitle) {
          boolean status_ = true;
          try {
              onStopAd (mediaUrl, title, contentType, assetId, viewTime, 
								   runTime, streamType, categoryType, navCategory,
								   programId, programTitle,
								   null, null);
          }
          catch (Throwable t) {
              status_ = false;
          }
          
          return status_;
  }
     
   /**
    * Same steps as the full onStart, with event type "STOP_AD".
    */
   public boolean onStopAd (String mediaUrl, String title, String contentType, 
    		String assetId, String viewTime, String runTime, 
    		String streamType, String categoryType, String navCategory, String programId, String programTitle,
    		Handler processHandler_, HandlerMessage messageOnSuccess_) {
		   	boolean status_ = false;    	
		   	try {
		   		if (apiTokId == null) {
		            return false;
		        }
		        
		        String logStr_ = createLogString (
		            "STOP_AD", mediaUrl, title, contentType, 
		            assetId, viewTime, runTime, 
		            streamType, categoryType, navCategory, programId, programTitle);
		        
		        status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
		        
		   	}
		   	catch (Throwable t) {
		   		status_ = false;
		   	}
		   	
		   	return status_;
  }
   
   
   /**
    * Same pattern as the short onStart, for a "HEARTBEAT" event.
    */
   public boolean onHeartBeat (String mediaUrl, String title, String contentType, 
    		String assetId, String viewTime, String runTime, 
    		String streamType, String categoryType, String navCategory, String programId, String programTitle) {
          boolean status_ = true;
          try {
              onHeartBeat (mediaUrl, title, contentType, assetId, viewTime, 
								   runTime, streamType, categoryType, navCategory,
								   programId, programTitle,
								   null, null);
          }
          catch (Throwable t) {
              status_ = false;
          }
          
          return status_;
  }
     
   /**
    * Same steps as the full onStart, with event type "HEARTBEAT".
    */
   public boolean onHeartBeat (String mediaUrl, String title, String contentType, 
    		String assetId, String viewTime, String runTime, 
    		String streamType, String categoryType, String navCategory, String programId, String programTitle,
    		Handler processHandler_, HandlerMessage messageOnSuccess_) {
		   	boolean status_ = false;    	
		   	try {
		   		if (apiTokId == null) {
		            return false;
		        }
		        
		        String logStr_ = createLogString (
		            "HEARTBEAT", mediaUrl, title, contentType, 
		            assetId, viewTime, runTime, 
		            streamType, categoryType, navCategory, programId, programTitle);
		        
		        status_ = postViewReport (logStr_, processHandler_, messageOnSuccess_);
		        
		   	}
		   	catch (Throwable t) {
		   		status_ = false;
		   	}
		   	
		   	return status_;
  }
     
      
   /**
    * Joins fields as Key=value with "|" between them, in a fixed order, and turns null into an
    * empty value. Values are inserted unescaped; the whole string is URL-encoded once, later, in
    * postViewReport. Example: event "START", title "News" and all other arguments null give
    * "EventType=START|URL=|Title=News|ContentType=|..." followed by DevModel, OSVer and the
    * trailing fields.
    */
   private String createLogString (
     	String event, String mediaUrl, String title, String contentType, 
     	String assetId, String viewTime, String runTime, 
     	String streamType, String categoryType, String navCategory, String programId, String programTitle) {
        String logStr = "";
        logStr = "EventType=" + checkNullString (event) + "|" +
                 "URL=" + checkNullString (mediaUrl) + "|" +
                 "Title=" + checkNullString (title) + "|" +
                 "ContentType=" + checkNullString (contentType) + "|" +
                 "AssetId=" + checkNullString (assetId) + "|" +
                 "Viewtime=" + checkNullString (viewTime) + "|" +
                 "Runtime=" + checkNullString (runTime) + "|" +
                 "StreamType=" + checkNullString (streamType) + "|" +
                 "CategoryType=" + checkNullString (categoryType) + "|" +
                 "Tag=" + checkNullString ("") + "|" +
                 "NavCategory=" + checkNullString (navCategory) + "|" +
                 "DevModel=" + checkNullString (getDeviceModel ()) + "|" +
                 "OSVer=" + checkNullString (getOsVersion ());
        // Both branches append "|ProgramId=" followed by either the value or nothing. The same
        // holds for ProgramTitle below.
        if (programId != null) {
            logStr = logStr + "|ProgramId=" + programId;
        }
        else {
            logStr = logStr + "|ProgramId=" + checkNullString (null);
        }
        if (programTitle != null) {
            logStr = logStr + "|ProgramTitle=" + programTitle;
        }
        else {
            logStr = logStr + "|ProgramTitle=" + checkNullString (null);
        }
        // BytesTx and Bitrate are always empty in this string.
        logStr = logStr + "|BytesTx=" + checkNullString (null);
        logStr = logStr + "|Bitrate=" + checkNullString (null);    
        // The sequence id is taken while the string is built, before posting. An id is therefore
        // used up even when the post is skipped or fails.
        logStr = logStr + "|SeqId=" + JtvAnalytics.getNextSequenceId ();
        
        // IDFA is appended last, and only when set, so the number of fields depends on
        // JtvAnalytics state.
        if (JtvAnalytics.deviceIDFA != null) {
            logStr = logStr + "|IDFA=" + JtvAnalytics.deviceIDFA;
        }
        
        return logStr;
   }
      
      
   /**
    * Same field order and separators as createLogString. AssetId, Viewtime and Runtime are fixed
    * to "0", and URL, Title, CategoryType, NavCategory, Tag and every trailing field except SeqId
    * are empty.
    */
   private String createAdLogString (
     	String event, String contentType, String streamType) {
        String logStr = "";
        logStr = "EventType=" + checkNullString (event) + "|" +
                 "URL=" + checkNullString (null) + "|" +
                 "Title=" + checkNullString (null) + "|" +
                 "ContentType=" + checkNullString (contentType) + "|" +
                 "AssetId=" + checkNullString ("0") + "|" +
                 "Viewtime=" + checkNullString ("0") + "|" +
                 "Runtime=" + checkNullString ("0") + "|" +
                 "StreamType=" + checkNullString (streamType) + "|" +
                 "CategoryType=" + checkNullString (null) + "|" +
                 "Tag=" + checkNullString ("") + "|" +
                 "NavCategory=" + checkNullString (null) + "|" +
                 "DevModel=" + checkNullString (getDeviceModel ()) + "|" +
                 "OSVer=" + checkNullString (getOsVersion ());
        logStr = logStr + "|ProgramId=" + checkNullString (null);
        logStr = logStr + "|ProgramTitle=" + checkNullString (null);
        logStr = logStr + "|BytesTx=" + checkNullString (null);
        logStr = logStr + "|Bitrate=" + checkNullString (null);    
        logStr = logStr + "|SeqId=" + JtvAnalytics.getNextSequenceId ();
        
        if (JtvAnalytics.deviceIDFA != null) {
            logStr = logStr + "|IDFA=" + JtvAnalytics.deviceIDFA;
        }

        return logStr;
   }
      

    /**
     * Maps null to "" so that no "null" text appears in a log string; any other value is returned
     * unchanged.
     */
    private String checkNullString(String value) {
        String checkStr = value;
        if (checkStr == null) {
            checkStr = "";
        }
        return checkStr;
    }
	  	
    /**
     * Returns true once a request task has been started, or when there is no URL template. Returns
     * false only if filling the template or starting the task throws. The HTTP outcome is
     * delivered only through processHandler_.
     */
    private boolean postViewReport (String logString, Handler processHandler_, HandlerMessage messageOnSuccess_) {
	   	boolean status_ = true;
	    
	   	try {
	 		 
	   		// Works on a copy, so the stored template keeps its session and log placeholders for
	   		// later events.
	   		if (viewReportURL != null) {
	            String reportURL = viewReportURL; 
	     
	            // The handler and message are stored on the instance and also passed to the
	            // task. onPostExecute uses the task's own pair and then resets the instance
	            // fields, so a second report does not change the pair the first task will use.
	            this.processHandler          = processHandler_;
	            this.messageOnSuccess        = messageOnSuccess_; 
	            // URLEncoder.encode throws on null, so a null JtvAnalytics.sessionId makes this
	            // call return false. The session id is filled before the log string, so text
	            // inside the encoded log string is never matched by the session placeholder.
	            reportURL = reportURL.replace("__JTV__SESSION__ID__", URLEncoder.encode(JtvAnalytics.sessionId));
	            reportURL = reportURL.replace("__JTV__LOG__STRING__", URLEncoder.encode(logString));
	            Log.i(TAG, "CallWebServiceViewReportEvent call ");
	     
	            CallWebServiceViewReportEvent callWebServiceViewReportEvent = new CallWebServiceViewReportEvent();
	            callWebServiceViewReportEvent.taskHandler = processHandler_;
	            callWebServiceViewReportEvent.taskMessage = messageOnSuccess_;
	            // Runs doInBackground off the main thread; this method returns without waiting for
	            // the request.
	            callWebServiceViewReportEvent.execute(reportURL);
	        }
	   	}
	   	catch (Throwable t) {
	   		t.printStackTrace();
	     	status_ = false;
	   	}
	    
	   	return status_;
  }
     
	  	
    /**
     * Carries its own handler and message, so concurrent reports each notify with the pair they
     * were started with.
     */
    private class CallWebServiceViewReportEvent extends AsyncTask<String, Void, String> {
     	/**
     	 * Stays "failure" if doInBackground catches one of its checked exceptions; otherwise it is
     	 * replaced by getViewReportCall's result.
     	 */
     	String status = "failure";
     	Handler taskHandler;
     	HandlerMessage taskMessage;
     	
     	@Override 
     	protected String doInBackground(String... params) {
     		Log.i(TAG, "CallWebServiceViewReportEvent doInBackground ");
     		  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
     		  try{
     		    
     		    // URLEncoder turns spaces into '+', so the encoded parts contain none. This
     		    // replacement only affects spaces left in the template URL itself.
     		    String activeLogUrl = params[0].replace(" ", "%20");
     		     
     		    // The list is created empty and passed as is.
     		    status = getViewReportCall(activeLogUrl,nameValuePairs);
     		     

     		  }catch(NoSuchAlgorithmException  e){
     		    e.printStackTrace();
     		  }
     		  catch(NoSuchProviderException e){
     		    e.printStackTrace();
     		  }
     		  
     		  return status;
     }
      
     /**
      * Runs on the main thread after doInBackground, with result set to "ok" or "failure".
      */
     protected void onPostExecute(String result) {
      
    	  super.onPostExecute(result);
    	  Log.i(TAG, "CallWebServiceViewReportEvent onPostExecute ");
          if (taskHandler != null) {
              // The result string from doInBackground is the message object. The what code comes
              // from the message this task was posted with.
              taskHandler.sendMessage(Message.obtain(taskHandler, taskMessage.getMessageId(), result));
          }
          // Clears the shared instance pair whichever task finishes. With overlapping reports, a
          // newer post's stored pair can be cleared by an older task's completion.
          ViewReportIntraction.this.messageOnSuccess = HandlerMessage.UNKNOWN;
          ViewReportIntraction.this.processHandler = null;
     }
  }
     
     
     
  /**
   * Performs one blocking GET and reads the whole response body. Only an exception changes the
   * status, so any HTTP status code, for example 500, still yields "ok".
   */
  private String getViewReportCall(String url,List<NameValuePair> nameValuePairs) throws NoSuchAlgorithmException, NoSuchProviderException{
    	// Network and protocol errors are printed and the status becomes "failure".
    	String status = "ok";
    
      HttpClient httpClient = null;
      HttpGet httpGet = null;
    	try{
	    	HttpParams httpParameters = new BasicHttpParams();
	    	// Both the connection timeout and the socket read timeout are 4000 milliseconds, so a
	    	// stalled server fails the report after about four seconds per phase.
	    	int timeoutConnection = 4000;
	    	HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	    	int timeoutSocket = 4000;
	    	HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	    	 
	    	httpClient = new DefaultHttpClient(httpParameters);
	    	httpGet = new HttpGet(url);
	    	// The URL carries the API token and session id, so it is not logged
	    	Log.i(TAG, "getViewLog url");
	    	 
	    	// Blocks the calling thread; it is called only from doInBackground, off the main
	    	// thread.
	    	HttpResponse response = httpClient.execute(httpGet);
	    	Log.i("Getresponse", "reg response ::: "+response);
	    	// Reading the entity consumes the response body; the text is only logged and does not
	    	// affect the status.
	    	String result = EntityUtils.toString(response.getEntity());
	    	Log.i("Getresponse", " reg result ::: "+result);
	    }
     catch (ClientProtocolException e) {
        e.printStackTrace();
        status = "failure";
    }
     catch (IOException e) {
        e.printStackTrace();
        status = "failure";
   }
     return status;
  }
      
  /**
   * Returns Build.MODEL, or "" if reading it throws.
   */
  private String getDeviceModel() {
     String model = "";
     try {
        model = Build.MODEL;
     }
     catch (Throwable t) {
        // do nothing
     }
     
     return model;
  }
      
  /**
   * Returns Build.VERSION.RELEASE, or "0" if reading it throws.
   */
  private String getOsVersion() {
      String osVersion = "0";
      try {
          osVersion = Build.VERSION.RELEASE;
      }
      catch (Throwable t) {
          // do nothing
      }
      
      return osVersion;
  }
  
}
