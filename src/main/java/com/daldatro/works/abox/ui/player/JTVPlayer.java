/*
 * The constructor builds the ExoPlayer and its StyledPlayerView, fills the container with the view
 * and prepares the video's item at the start position; nothing plays until play(). setSubtitle
 * swaps in a copy of that item with one subtitle track and keeps the position. setMediaPause and
 * play together resume from a stored time. setViewStopEvent reports the seconds watched since the
 * start position. release frees the player and is the last call.
 */
package com.daldatro.works.abox.ui.player;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.analytics.ViewReportIntraction;
import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.libraries.mediaframework.exoplayerextensions.Video;
import com.google.android.libraries.mediaframework.layeredvideo.JTVPlaybackControlLayer;

import java.util.Collections;

/**
 * Plays the video's stream with ExoPlayer 2 in a player view it puts into the activity's
 * container, from the stored pause time. The fullscreen button of the controls reports to the
 * activity's FullscreenCallback. No ad is played, so the ad tag and cue points go unused.
 */
public class JTVPlayer {

	private static final String TAG = "JTVPlayer";

	public final ExoPlayer contentPlayer;
	/** Set by the activity while it is paused. */
	public boolean isVideoPause;
	/** Set by the activity when the viewer leaves with Back. */
	public boolean isPlayerFinish;

	private final StyledPlayerView playerView;
	private final com.google.android.exoplayer2.MediaItem mediaItem;
	private final String title;
	private long startPosition;
	/**
	 * -1 means no stored position; play consumes a stored one once.
	 */
	private long mediaPause = -1;
	private JTVPlaybackControlLayer.FullscreenCallback fullscreenCallback;

	public JTVPlayer(Activity activity, FrameLayout container, Video video, String title, String adUrl,
			int startPositionMs, String[] cuepoints) {
		this.title = title;
		startPosition = startPositionMs;
		mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(video.getUrl());
		contentPlayer = new ExoPlayer.Builder(activity).build();
		playerView = new StyledPlayerView(activity);
		playerView.setPlayer(contentPlayer);
		playerView.setFullscreenButtonClickListener(new StyledPlayerView.FullscreenButtonClickListener() {
			@Override
			public void onFullscreenButtonClick(boolean isFullScreen) {
				// Without a callback set, clicks on the button are ignored.
				if (fullscreenCallback == null) {
					return;
				}
				if (isFullScreen) {
					fullscreenCallback.onGoToFullscreen();
				} else {
					fullscreenCallback.onReturnFromFullscreen();
				}
			}
		});
		container.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Prepared here so the player starts loading before the first play(); the start position
		// is in milliseconds.
		contentPlayer.setMediaItem(mediaItem, startPosition);
		contentPlayer.prepare();
	}

	public void setFullscreenCallback(JTVPlaybackControlLayer.FullscreenCallback fullscreenCallback) {
		this.fullscreenCallback = fullscreenCallback;
	}

	/** Adds the subtitle file at url (SRT, WebVTT or TTML, told by its extension) to the video. */
	public void setSubtitle(String url) {
		// Only the URL's path counts, lower-cased, so the query is ignored. A path /subs/en.VTT
		// gives WebVTT; .xml, .ttml and .dfxp give TTML; anything else, .srt or no extension,
		// gives SubRip.
		String path = Uri.parse(url).getPath() == null ? "" : Uri.parse(url).getPath().toLowerCase();
		String mimeType = path.endsWith(".vtt") ? MimeTypes.TEXT_VTT
				: path.endsWith(".xml") || path.endsWith(".ttml") || path.endsWith(".dfxp") ? MimeTypes.APPLICATION_TTML
				: MimeTypes.APPLICATION_SUBRIP;
		com.google.android.exoplayer2.MediaItem.SubtitleConfiguration subtitle =
				new com.google.android.exoplayer2.MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
						.setMimeType(mimeType)
						.setSelectionFlags(com.google.android.exoplayer2.C.SELECTION_FLAG_DEFAULT)
						.build();
		// Built from the constructor's item each time, so a second call replaces the earlier
		// subtitle. Setting a new item needs prepare again, and the current position carries over.
		contentPlayer.setMediaItem(mediaItem.buildUpon().setSubtitleConfigurations(Collections.singletonList(subtitle)).build(),
				contentPlayer.getCurrentPosition());
		contentPlayer.prepare();
	}

	/** Colours the played part of the seek bar. */
	public void setPlaybackControlColor(int color) {
		// The time bar is looked up by ExoPlayer's exo_progress id; a controller layout without it
		// leaves the colours unchanged.
		DefaultTimeBar timeBar = playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_progress);
		if (timeBar != null) {
			timeBar.setPlayedColor(color);
			timeBar.setScrubberColor(color);
		}
	}

	/** Plays on, from the position stored by setMediaPause when there is one. */
	public void play() {
		if (mediaPause >= 0) {
			// Example: setMediaPause(42000) followed by play seeks to 42000 ms; a later play only
			// resumes, as the store is back at -1.
			contentPlayer.seekTo(mediaPause);
			mediaPause = -1;
		}
		contentPlayer.play();
	}

	public void pause() {
		contentPlayer.pause();
	}

	/** Stores the position the next play() resumes from. */
	public void setMediaPause(long positionMs) {
		mediaPause = positionMs;
	}

	/** Reports the end of the viewing to the view report URL of the configuration. */
	public void setViewStopEvent() {
		try {
			MediaItem item = MainApplication.getSelectedMediaItemPlay();
			String viewReportUrl = MainApplication.getConfigurationURLs().getViewReportURL();
			if (item == null || viewReportUrl == null) {
				return;
			}
			// Seconds since the start position: starting at 30000 ms and stopping at 95000 ms
			// reports 65.
			int viewTime = (int) ((contentPlayer.getCurrentPosition() - startPosition) / 1000);
			ViewReportIntraction viewReportIntraction = JtvAnalytics.getViewReportIntraction(MainApplication.appContext, viewReportUrl);
			// The item's duration, in milliseconds, is sent as whole seconds, so "5400000" gives
			// 5400.
			viewReportIntraction.onStop("", title, "video", item.getGuid(), "" + viewTime,
					"" + Integer.parseInt(item.getDuration()) / 1000, "vod", item.getSubscriberType(), null, null, null);
		} catch (Throwable t) {
			// Any failure, such as a missing configuration or a duration that isn't a number, is
			// only logged, and no report is sent.
			LogUtil.info(TAG, "view stop report not sent: " + t);
		}
	}

	public void release() {
		contentPlayer.release();
	}
}
