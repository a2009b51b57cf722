/*
 * Tests for a network connection in three ways, and waits in the background for one to appear. One
 * check scans every network and one checks only the active network. A third blocks its caller,
 * polling once a second until the active network connects. The inner task does the same wait off
 * the UI thread and then tells the login screen to check again, unless it was cancelled first. A
 * static field holds the app's shared UpdateReceiver.
 */
package com.daldatro.works.abox.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.LoginActivity;

public class CheckServerConnection {
	
	
	/**
	 * Null until set, and shared across the process through the static accessors below.
	 */
	private static UpdateReceiver networkUpdateReceiver ;
	
	 public static boolean isNetWorkAvailable1(Context _context) {
		 ConnectivityManager connectivitymanager = (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 
		 if(connectivitymanager == null){
			 
			 LogUtil.info("CheckServerConnection ", "ConnectivityManager instance null");
			 return false;
			 
		 }
		 else {
			// A network counts only once it reaches the CONNECTED state, not while it is merely
			// connecting. A null array gives false.
			NetworkInfo anetworkinfo[] = connectivitymanager.getAllNetworkInfo();
			
			
			if(anetworkinfo != null)
			{
				for(int i = 0; i<anetworkinfo.length; i++)
			    {
			     if(anetworkinfo[i].getState() == NetworkInfo.State.CONNECTED)
			     {
			      return true;
			     }
			    }

			}
			
		}
		 return false;
		
	}
	
	 public static boolean isNetworkAvailable(Context context) {
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
	 
	 public static boolean reCheckNetworkAvailable(Context context) {
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    
		    boolean status = activeNetworkInfo != null && activeNetworkInfo.isConnected();
		    // This blocks the calling thread and returns only once a connection appears or the
		    // thread is interrupted. An interrupt ends the loop, and the last state read is
		    // returned, which may be false.
		    if(!status){
		    	  
		    	  try{
		    		  // Poll every second until a connection is available
		    		  while(!status){
		    		      connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    		      
		    		      // The network info is read before the one-second sleep, so each pass
		    		      // takes at least a second and reports the state from its start.
		    		      activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    		      
		    		      Thread.sleep(1000);
		    		      status = activeNetworkInfo != null && activeNetworkInfo.isConnected();
		    		      // Runs only after a poll; activeNetworkInfo can be null here, so the
		    		      // status just read is printed.
		    		      System.out.println("inside while activeNetworkInfo.isConnected() "+status);
		    		      
		    		  }
		    	  
		    	  }catch(Exception ex){}
		    	  
		    	  
		      }
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
		
		public static UpdateReceiver getNetworkUpdateReceiver() {
			return networkUpdateReceiver;
		}

		public static void setNetworkUpdateReceiver(
				UpdateReceiver networkUpdateReceiver) {
			CheckServerConnection.networkUpdateReceiver = networkUpdateReceiver;
		}
		
		 /**
		  * This is a non-static inner class, so an instance needs an enclosing
		  * CheckServerConnection object. The constructor reads the active network once, and
		  * doInBackground starts from that reading.
		  */
		 public class MyAsyncTask extends AsyncTask<String, Void, String> {

				
				private ConnectivityManager connectivityManager;
				private NetworkInfo activeNetworkInfo;
				private LoginActivity activity;  
				private boolean status =false;
				/**
				 * Cleared by onCancelled; the loop reads it and isCancelled() each pass and exits
				 * without a callback, so cancel is noticed within one 800 ms sleep.
				 */
				public volatile boolean  running = true;
				/**
				 * Stays true only if the wait ended because the network connected. onPostExecute
				 * uses it to decide whether to call back.
				 */
				private boolean checkRunning = true;
				public MyAsyncTask(LoginActivity mainActivity) {
				    activity = mainActivity;
				    connectivityManager = (ConnectivityManager) activity.
	            	              getSystemService(Context.CONNECTIVITY_SERVICE);
				    activeNetworkInfo = connectivityManager.
	            	              getActiveNetworkInfo();
				}

				@Override
				protected String doInBackground(String... params) {
					 status = activeNetworkInfo != null && activeNetworkInfo.isConnected();
					 while(!status){
                		
                	  LogUtil.info("CheckServerConnection", "inside while loop doInBackground");
                	 
                	    try {
                	    	 if(running && !isCancelled()){
                	    		 // The sleep comes before the re-read, so a new connection is
                	    		 // noticed about 800 ms after it appears at most.
                	    		 Thread.sleep(800);
                	    		 activeNetworkInfo = connectivityManager.
                   	              getActiveNetworkInfo();
                	    		 status = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    		 }else{
                    			 checkRunning = false;
                    			 break;
                    		 }
                    		 
						} catch (InterruptedException e) {
							// An interrupt, such as from cancel(true), is only logged. The next
							// pass then sees isCancelled() and breaks.
							e.printStackTrace();
						}
                	    
                	    
                      }
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
				    super.onPostExecute(result);
				    LogUtil.info("CheckServerConnection", "inside onPostExecute ");
				    // Skipped when the loop broke out on cancellation, so the login screen
				    // re-checks only after a real connection.
				    if(checkRunning){
				    	activity.reChakeNetwork();
				    }
				}
				
				@Override
				protected void onCancelled() {
					super.onCancelled();
					 LogUtil.info("CheckServerConnection", "inside onCancelled");
					 running = false;
					 checkRunning = false;
				}
		 }
			
		
		
		
	}
