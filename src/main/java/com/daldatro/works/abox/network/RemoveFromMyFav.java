/*
 * Sends the favourites update request for the item shown in the media details container, then
 * refreshes the root category's favourites.
 */
package com.daldatro.works.abox.network;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.mediaxep.abox.userlogin.UserRegistrationInfo;
import com.daldatro.works.abox.beans.mediarss.MediaItem;

import java.net.URLEncoder;

public class RemoveFromMyFav extends NormalHttpRequestBase{

private static final String TAG = "AddToMyFav"; 
	
	private MediaItem  mediaItem = null; 
	public RemoveFromMyFav(MediaItem item) {
		super(item);
		mediaItem = item;
	}

	protected String getUrl() {
		// The asset id comes from the details container's current item, not from the item passed
		// to the constructor.
		String url = MainApplication.getConfigurationURLs().getFavoritesUpdateURL().
				replaceAll("__JTV__ASSET__ID__", MainApplication.getMediaDetailsContainer().getItem().getGuid());
		url = url.replace("__JTV__SUBSCRIBER__ID__", URLEncoder.encode(UserRegistrationInfo.getUserId()));
		
		url = url.replaceAll("__JTV__TRUE__FALSE__", "true");
		return url;
	}

	protected void processResult(String res) {
		try {
			// Runs whatever the response was, even null or empty after a failed request.
			MainApplication.refreshMyFav(MainApplication.getRootCategory());
			
		} catch (Throwable e) {
			e.printStackTrace(); 
		}
	}
}
