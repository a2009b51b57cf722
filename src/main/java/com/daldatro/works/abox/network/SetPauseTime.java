/*
 * Saves a media item's pause position on the server. Then, for a signed-in subscriber, it
 * refreshes the last-watch list unless told not to.
 */
package com.daldatro.works.abox.network;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.mediarss.MediaItem;

public class SetPauseTime extends NormalHttpRequestBase {
	
	private static final String TAG = "SetPauseTime";
	/**
	 * Set only by the two-argument constructor. When true, the watch list is not refreshed after
	 * the update.
	 */
	private boolean isLastWatchNotRefresh=false;
	
	public SetPauseTime(MediaItem item) {
		super(item);
	}
	
	public SetPauseTime(MediaItem item,boolean isLastWatchNotRefresh) {
		super(item);
		this.isLastWatchNotRefresh=isLastWatchNotRefresh;
	}

	protected String getUrl() {
		String url = MainApplication.getConfigurationURLs().getPauseSetURL().
				replaceAll("__JTV__ASSET__ID__", this.getmItem().getGuid());
		 // The pause time is inserted as decimal text. For example, a pause time of 125 fills
		 // "125" and, being non-zero, also fills the flag with "C".
		 url = url.replaceAll("__JTV__PAUSE__TIME__", "" + this.getmItem().getPauseTime());
		 
         /*
         * Last watch status flag: "D" when the pause time is 0, "C" otherwise.
         */
         if (getmItem().getPauseTime() == 0){
                 url = url.replaceAll("__JTV__TRUE__FALSE__", "D");
                 
         }
         else{
                 url = url.replaceAll("__JTV__TRUE__FALSE__", "C");
         }
         LogUtil.info(TAG,"inside setPauseTime:: "+url);
		return url;
	}

	protected void processResult(String res) {
		try {
			
			if (MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("")){
				
				if (!isLastWatchNotRefresh){
					LogUtil.info(TAG,"inside setPauseTime:: refresh WatchList");
					MainApplication.refreshLastWatchList(MainApplication.getRootCategory()); 
				}else
					LogUtil.info(TAG,"inside setPauseTime:: WatchList not refresh");
				
				// Cleared once a signed-in result is handled. With no subscriber, the flag keeps
				// its value.
				isLastWatchNotRefresh=false;
			}
			
		} catch (Throwable e) {
			e.printStackTrace();
		} 
	}

}
