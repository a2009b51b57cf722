/*
 * Sends a media item's review score to the server. It then shows a success toast in the open
 * details dialog and starts a GetReviewScore to read the stored score back.
 */
package com.daldatro.works.abox.network;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.ui.ViewUtil;

public class SetReviewScore extends NormalHttpRequestBase {
	private static final String TAG = "SetReviewScore";
	public boolean isEpisodeDialog =false;
	public SetReviewScore(MediaItem item) {
		super(item);
	}

	protected String getUrl() {
		String url = MainApplication.getConfigurationURLs().getReviewSetURL().
				replaceAll("__JTV__ASSET__ID__", this.getmItem().getGuid());
		// The float is inserted by string concatenation, so a score of 4 fills "4.0".
		url = url.replaceAll("__JTV__REVIEW_SCORE__", "" + this.getmItem().getReviewScore());
		return url;
	}

	protected void processResult(String res) {
			// The toast and the re-read run whatever the response was, including after a failed
			// request.
			if(isEpisodeDialog){
				if(MainApplication.getEpisodeDetailsDialog() != null)
					ViewUtil.showToast(MainApplication.getEpisodeDetailsDialog().getActivity(),R.string.SUCCESS_REVIEW_SCORE);
				GetReviewScore net = new GetReviewScore(this.getmItem());
				net.isEpisodeDialog = isEpisodeDialog;
				net.execute();
			}else{
				if(MainApplication.getMovieDetailsDialog() != null)
					ViewUtil.showToast(MainApplication.getMovieDetailsDialog().getActivity(),R.string.SUCCESS_REVIEW_SCORE);
				// isEpisodeDialog keeps its default of false here, so the re-read updates the
				// movie dialog.
				GetReviewScore net = new GetReviewScore(this.getmItem());
				net.execute();
			}
	}
	
	

}
