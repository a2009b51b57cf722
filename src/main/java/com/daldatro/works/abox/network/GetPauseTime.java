/*
 * Fetches a media item's saved pause position. For a signed-in subscriber, it stores the response
 * as the item's pause time.
 */
package com.daldatro.works.abox.network;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.mediarss.MediaItem;

public class GetPauseTime extends NormalHttpRequestBase {
	private static final String TAG = "GetPauseTime"; 
	
	public GetPauseTime(MediaItem item) {
		super(item); 
	}

	protected String getUrl() {
		String url = MainApplication.getConfigurationURLs().getPauseGetURL().
				replaceAll("__JTV__ASSET__ID__", this.getmItem().getGuid());
		return url;
	}

	protected void processResult(String res) {
		try {
			if (MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("")){
				// A body that is not an integer throws here, including the empty string returned
				// on failure. The pause time is then left unchanged.
				getmItem().setPauseTime(Integer.valueOf(res));
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} 
	}

}
