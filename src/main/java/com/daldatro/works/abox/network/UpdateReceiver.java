/*
 * Responds to a broadcast by checking whether the active network is connected. When connected, it
 * reloads the home page if that page is showing and its progress dialog exists but is hidden. When
 * not connected, it shows a centred long toast about the failed connection, but only while one of
 * this app's activities is in front.
 */
package com.daldatro.works.abox.network;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;

import java.util.List;

public class UpdateReceiver extends BroadcastReceiver {


	 @Override 
     public void onReceive(Context context, Intent intent) {
		 
		 ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		 if (mMobile != null && mMobile.isConnectedOrConnecting()) {
		 }
		 
		 boolean isConnected=CheckServerConnection.isNetworkAvailable(MainApplication.appContext) ;  
		 
		 if(isConnected){
			 Log.i("NET","connecte" + isConnected);
			 // The reload is skipped when the progress dialog is null and also when it is still
			 // showing.
			 if(MainApplication.isHomePage() && MainActivity.self != null && (MainActivity.progressDialogMainActivity != null  && !MainActivity.progressDialogMainActivity.isShowing())){
				MainActivity.self.updateHomePage();  
			 }
		 }else{
			 Log.i("NET","not connecte" + isConnected);
			 try{
				// Any error while building or showing the toast is caught and printed, so it does
				// not escape the receiver.
				if(isAppRunning(MainApplication.appContext)){
					Toast toast = Toast.makeText(MainApplication.appContext,
							MainApplication.appContext.getResources().getString(R.string.internetConnectionFailMsg), Toast.LENGTH_LONG);                              
			         toast.setGravity( Gravity.CENTER, 0, 0);                                                                     
			         toast.getView().setBackgroundColor(Color.DKGRAY);
			         toast.show();
				}
			 }catch(Throwable t){t.printStackTrace();}
		 }
		 
	 }
	 
	public static boolean isAppRunning(Context context) {
	    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(Integer.MAX_VALUE);
	    // The first task in the list is taken as the foreground task. The app counts as running
	    // only if that task's top activity belongs to this package, compared ignoring case.
	    ComponentName cn = list.get(0).topActivity;
	    String currentActivity = cn.getPackageName().toString();
	    String pkgName = context.getPackageName().toString();
	    return currentActivity.equalsIgnoreCase(pkgName);
	}
}
