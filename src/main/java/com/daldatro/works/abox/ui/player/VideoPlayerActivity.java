/*
 * Plays one HLS stream full screen through JTVPlayer. onCreate reads the URL, subtitle URL and
 * start offset from the intent, loads the plan status from preferences, and picks up an ad URL and
 * cue points unless the plan is PLAN_A. It then wraps the stream in a Video and VideoListItem and
 * builds the player. The lifecycle callbacks pause, resume and delay-restart playback. onDestroy
 * writes the reached position back through the media item selected in MainApplication before
 * releasing the player.
 */
package com.daldatro.works.abox.ui.player;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.libraries.mediaframework.exoplayerextensions.Video;
import com.google.android.libraries.mediaframework.layeredvideo.JTVPlaybackControlLayer;
import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityFBAnalytics;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.works.abox.beans.mediarss.MediaItem;

/**
 * VideoPlayerActivity class extends Activity and implemented FullscreenCallback to display video player screen.
 *
 */
@SuppressLint("InflateParams")
public class VideoPlayerActivity extends Activity implements JTVPlaybackControlLayer.FullscreenCallback {

  /**
   * Left null for PLAN_A users; otherwise taken from the selected media item and passed to
   * JTVPlayer.
   */
  private String[] cuepoints;
    private final String TAG =  "VideoPlayerActivity";
    private JTVPlayer jtvPlayer;
  
    private FrameLayout videoPlayerContainer;
    
    private String contentUrl;
    private String movieTitle;
    /**
     * Stays "0" when no media item is selected.
     */
    private String movieAssetId ="0";
    /**
     * Set in onStart and consumed by the next onResume, so that resume does not call play itself.
     */
    private boolean isOnStart =false;
    private  boolean isOnReStart =false;
    /**
     * Start offset from the pause_time extra; 0 when the extra is missing or not numeric.
     */
    private int videoPauseTime = 0;
    private String userPlan= null;
	private String srtFile;
    
	private MediaItem mediaItem;
	String vastAd;
	private AudioManager am;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// Keeps the display on for the whole playback.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		View view = getLayoutInflater().inflate(R.layout.activity_video_player, null);

	    am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Requests transient focus on the music stream; the listener below gives focus back on
		// loss.
		am.requestAudioFocus(afChangeListener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

		ActionBar actionBar = getActionBar();
	    if(actionBar != null)
	    	actionBar.hide();
	    videoPlayerContainer = (FrameLayout)view.findViewById(R.id.video_frame);
	    setContentView(view);

	    // Null on a new instance, so the plan is always read from preferences here.
	    if(userPlan==null)
        userPlan = UserIntractionSharedpreferences.getInstance().getUserInfoByKey("plan_status");
        LogUtil.info(TAG,"VideoPlayerActivity User Plan "+userPlan);

	    // An ad URL is used only when configuration exists and the plan is not PLAN_A.
	    if (MainApplication.getConfigurationURLs() != null && MainApplication.getConfigurationURLs().getVastAdForDevices()!=null && !userPlan.equals("PLAN_A"))
	   {
	    vastAd = MainApplication.getConfigurationURLs().getVastAdForDevices();
            LogUtil.info(TAG, "VastAdUrl for Video"+vastAd);
	    }

		if (getIntent().getStringExtra("pause_time") != null) 
		{
    		try {
    			videoPauseTime = Integer.parseInt(getIntent().getStringExtra("pause_time"));
				LogUtil.info(TAG, "videoPauseTime videoPauseTime :: "+videoPauseTime);
			} catch (Throwable t) {
			}
		}

		contentUrl = getIntent().getStringExtra("media_url");
		srtFile = getIntent().getStringExtra("subtitle_url");

		// Shared selection held by MainApplication; when null, the title stays null and the asset
		// id stays "0".
		mediaItem = MainApplication.getSelectedMediaItemPlay();

		if(mediaItem!=null)
		{
			if(!userPlan.equals("PLAN_A"))
				cuepoints= mediaItem.getCuepoints();

			movieAssetId = mediaItem.getGuid();
			movieTitle = mediaItem.getTitle();
		}
		
		try
		{
		    // The currency label is what goes in the price argument.
		    String purchasePrice = "USD";
		    UtilityFBAnalytics.getInstance().eventViewedContent(this,movieAssetId,purchasePrice);
		}
		catch(Throwable t)
		{

		}
	
		setVideoContentToPlayer(contentUrl);
   	
    }

	private void setVideoContentToPlayer(String videoUrl){
		// The stream is always treated as HLS.
		Video video = new Video(videoUrl, Video.VideoType.HLS,movieAssetId,"#1178c8");
		VideoListItem videoListItem = new VideoListItem(movieTitle, video, vastAd);
		createJTVPlayer(videoListItem);
	}

	public void createJTVPlayer(VideoListItem videoListItem){

		// Releases any earlier player and clears the container so only one player occupies it.
		if (jtvPlayer != null){
			jtvPlayer.release();
		}

		videoPlayerContainer.removeAllViews();
		String TITLE;
		String ADURL;
		TITLE=videoListItem.title;
		// The ad URL comes from the activity field, which matches videoListItem.adUrl when called
		// from setVideoContentToPlayer.
		ADURL=vastAd;

	    jtvPlayer = new JTVPlayer(this, videoPlayerContainer,videoListItem.video,TITLE, ADURL,videoPauseTime,cuepoints);
	    jtvPlayer.setFullscreenCallback(VideoPlayerActivity.this);
		if(srtFile!=null)
		jtvPlayer.setSubtitle(srtFile);
		jtvPlayer.setPlaybackControlColor(Color.parseColor("#226AD3"));
		jtvPlayer.play();
	}

	AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
			Log.i(TAG,"audioManager ===== "+focusChange);
			// Transient and permanent loss both abandon focus; gain is only logged, and playback
			// itself is not paused here.
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
			{
				Log.i(TAG,"audioManager.AUDIOFOCUS_LOSS_TRANSIENT");
				am.abandonAudioFocus(afChangeListener);

			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN)
			{
				Log.i(TAG,"audioManager.AUDIOFOCUS_GAIN");

			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS)
			{
				am.abandonAudioFocus(afChangeListener);

				Log.i(TAG,"audioManager.AUDIOFOCUS_LOSS");


			}
		}
	};



	@Override
	public void onGoToFullscreen() {

	}

	@Override
	public void onReturnFromFullscreen() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.info(TAG, "inside "+TAG+" onPause");

		if(jtvPlayer!=null)
		{
			try {
                // Marks the pause and records the current position before pausing; any failure is
                // swallowed.
                jtvPlayer.isVideoPause=true;
                jtvPlayer.setMediaPause(jtvPlayer.contentPlayer.getCurrentPosition());
                jtvPlayer.pause();
            } catch (Throwable t) {
				
            }
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.info(TAG, "inside "+TAG+" onResume");
		jtvPlayer.isVideoPause=false;

		// After a cold start, onStart sets the flag and this resume only clears it, since onCreate
		// already started play. After onRestart, onStart and onResume, playback comes from the
		// delayed runnable instead. A resume without a preceding start calls play directly.
		if(isOnStart)
		{
		isOnStart=false;	
		}
		else
		{
		    jtvPlayer.play();
		}

	
	}
	
	@Override
    protected void onRestart()
    {
      super.onRestart();
      LogUtil.info(TAG, "inside "+TAG+" onRestart");

    		Handler handler = new Handler();
            // Plays after 1000 ms, checking for null because the player may be released by then.
            handler.postDelayed(new Runnable() {
                @Override
            	public void run() {
                	if (jtvPlayer != null)
                	jtvPlayer.play();
                }
            }, 1000);
    		
    		JtvAnalytics.onActivityRestart(this);
    		JTVMIAnalytics.onActivityRestart(MainApplication.appContext);
    	
    }

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.info(TAG, "inside "+TAG+" onStop");

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.info(TAG, "inside "+TAG+" onStart");
		
			isOnStart=true;
		
	}
	

	@Override
	protected void onDestroy() {
		if (jtvPlayer != null) {

			// Saves the reached position before the player is released.
			onPlayerPause(jtvPlayer.contentPlayer.getCurrentPosition());
			jtvPlayer.setViewStopEvent();
			jtvPlayer.release();
			jtvPlayer = null;
		}
		super.onDestroy();
	}

	private void onPlayerPause(long videoPlayed) {
		long pauseTime = videoPlayed;
		try {
			LogUtil.info("JWEvents !!!!!!! ", "!!!!!! inside onPause !!!!!! pauseTime:: " + pauseTime);
			// Duration is parsed as milliseconds. For example, with a duration of 3600000 the
			// cutoff is 3540000, so a stop at 3550000 counts as finished and the stored position
			// is reset to 0.
			if (pauseTime < Long.parseLong(mediaItem.getDuration()) - 60000) {
				LogUtil.info("JWEvents !!!!!!! ", "!!!!!! inside onPause !!!!!! actual pauseTime:: " + pauseTime);
				LogUtil.info("JWEvents !!!!!!! ", "!!!!!! inside onPause !!!!!! MainApplication.selectedMediaItemGuid:: " + MainApplication.selectedMediaItemGuid);
				mediaItem.setPauseTime(pauseTime);
				// With a non-empty subscriber id, the position is written through a new MediaItem
				// keyed by the selected guid; otherwise it goes to the unregistered store of the
				// selected item.
				if (MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("") ) {
					// A position of 0 is not written for subscribers.
					if (pauseTime > 0) {
						LogUtil.info("JWEvents !!!!!!! ", "!!!!!! inside onPause !!!!!! pauseTime:: " + pauseTime);
						if (MainApplication.selectedMediaItemGuid != null) {
							LogUtil.info("JWEvents !!!!!!! ", "!!!!!! inside onPause !!!!!! MainApplication.selectedMediaItemGuid:: " + MainApplication.selectedMediaItemGuid);
							MediaItem mItem = new MediaItem();
							mItem.setGuid(MainApplication.selectedMediaItemGuid);
							mItem.setPauseTime(pauseTime);
							mItem.setPauseTime(pauseTime, true);
						}
					}
				} else {
					mediaItem.setPauseTimeUnregister(pauseTime);
				}
			} else {
				if (MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("")) {
					if (MainApplication.selectedMediaItemGuid != null) {
						MediaItem mItem = new MediaItem();
						mItem.setGuid(MainApplication.selectedMediaItemGuid);
						mItem.setPauseTime(0L);
						mItem.setPauseTime(0L, true);
					}
				} else {
					mediaItem.setPauseTimeUnregister(0L);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Immutable holder pairing a title, a Video and an ad URL for createJTVPlayer.
	 */
	public static class VideoListItem {
		public final String title;
		public final Video video;
		public final String adUrl;

		public VideoListItem(String title, Video video, String adUrl) {
			this.title = title;
			this.video = video;
			this.adUrl = adUrl;
		}
	}
	
	@Override
	public void onBackPressed() {
	// Flags the player as finishing before the default back handling finishes the activity;
	// overridePendingTransition(0, 0) removes the exit animation.
	if (jtvPlayer != null)
	jtvPlayer.isPlayerFinish=true;
	
	super.onBackPressed();
	overridePendingTransition(0, 0);
	}

}
