/*
 * Fetches a media item's review score, stores it on the item and passes it to whichever details
 * dialog is open.
 */
package com.daldatro.works.abox.network;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.mediarss.MediaItem;

public class GetReviewScore extends NormalHttpRequestBase {
	private static final String TAG = "GetReviewScore"; 
	/**
	 * Set before execute(). When true, the episode dialog is updated instead of the movie dialog.
	 */
	public boolean isEpisodeDialog = false;
	public GetReviewScore(MediaItem item) {
		super(item);
	}

	protected String getUrl() {
		String url = MainApplication.getConfigurationURLs().getReviewGetURL().
				replaceAll("__JTV__ASSET__ID__", this.getmItem().getGuid());
		return url;
	}

	protected void processResult(String res) {
		try {
			// A body that does not parse as a float throws here, so no dialog is updated.
			getmItem().setReviewScore(Float.valueOf(res));
			LogUtil.info("GetReviewScore", "GetReviewScore call success rate "+res);
			if(isEpisodeDialog){
				if(MainApplication.getEpisodeDetailsDialog() != null)
					 MainApplication.getEpisodeDetailsDialog().updateReviewScore(this.getmItem());
			}else{
				if(MainApplication.getMovieDetailsDialog() != null)
					MainApplication.getMovieDetailsDialog().updateReviewScore(this.getmItem());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} 
	}

}
