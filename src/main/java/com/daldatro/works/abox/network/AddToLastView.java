/*
 * Tells the server that a media item was viewed by sending a GET to the configured last-view
 * update URL. When a subscriber is signed in, it then refreshes the last-watch list for the root
 * category.
 */
package com.daldatro.works.abox.network;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.mediaxep.abox.userlogin.UserRegistrationInfo;
import com.daldatro.works.abox.beans.mediarss.MediaItem;

import java.net.URLEncoder;

public class AddToLastView extends NormalHttpRequestBase {
	private static final String TAG = "AddToMyFav"; 
	
	public AddToLastView(MediaItem item) {
		super(item);  
	}

	protected String getUrl() {
		String url =null;
		// With no template configured, null is returned and no placeholders are filled.
		if (MainApplication.getConfigurationURLs().getLastViewUpdateURL() == null)
			return url;
		
		url = MainApplication.getConfigurationURLs().getLastViewUpdateURL().
				replaceAll("__JTV__ASSET__ID__", this.getmItem().getGuid());
		url = url.replace("__JTV__SUBSCRIBER__ID__", URLEncoder.encode(UserRegistrationInfo.getUserId()));
		
		return url;
		
		
	}
	
	
	

	protected void processResult(String res) {
		try {
			
			// The response body is ignored. Only a non-empty subscriber id decides whether the
			// list is refreshed.
			if (MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("")){
				MainApplication.refreshLastWatchList(MainApplication.getRootCategory());
			}
			
		} catch (Throwable e) {
			e.printStackTrace();
		}  
	}
	
	

}
