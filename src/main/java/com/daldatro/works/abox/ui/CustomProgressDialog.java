/*
 * A progress dialog tied to either a movie or an episode details dialog. Pressing back cancels
 * that dialog's pending task before dismissing.
 */
package com.daldatro.works.abox.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.daldatro.common.util.LogUtil;

public class CustomProgressDialog extends ProgressDialog {

	private MovieDetailsDialog movieStreamInfo;
	private EpisodeDetailsDialog episodeDetailsDialog;

	public CustomProgressDialog(Context context, MovieDetailsDialog movieStreamInfoInstance) {
		super(context);
		this.movieStreamInfo = movieStreamInfoInstance;

	}

	public CustomProgressDialog(Context context, EpisodeDetailsDialog episodeDetailsDialog) {
		super(context);
		this.episodeDetailsDialog = episodeDetailsDialog;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		LogUtil.info("CustomProgressDialog", "Inside on key listener");
		try {
			if (movieStreamInfo != null) {
				if (movieStreamInfo.getMediaContent != null) {
					movieStreamInfo.getMediaContent.cancel(true);
				}
				LogUtil.info("CustomProgressDialog", "Inside on is running movieStreamInfo ");
			}
			// Each constructor sets only one of the two owners, so at most one branch cancels
			// anything.
			if (episodeDetailsDialog != null && episodeDetailsDialog.emailDetailsParser != null) {
				episodeDetailsDialog.emailDetailsParser.cancel(true);
			}
			this.dismiss();
		} catch (Exception ignore) {
			// Dismisses even when a cancel call throws, so back always closes the dialog.
			this.dismiss();
		}
	}
}
