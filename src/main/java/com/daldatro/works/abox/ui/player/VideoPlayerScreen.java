/*
 * Plays one media item full-screen and reports viewing events as the user plays, pauses, seeks and
 * leaves. onCreate reads the selected item, builds the play/pause/buffer listener and wires the
 * views. It then requests transient audio focus and calls playVideo only if focus is granted.
 * playVideo registers the prepared, error and completion callbacks and hands over the URI. The
 * listeners, the seek bar handler and finish share the flags isFirstTimeStart, isVideoPaused and
 * mPlayStarted, plus lastViewTime, from which watched seconds are computed. The resume point is
 * saved per item through MediaItem pause times and cleared when playback ends within a second of
 * the duration.
 */
package com.daldatro.works.abox.ui.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.analytics.ViewReportIntraction;
import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityFBAnalytics;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.network.AddToLastView;
import com.daldatro.works.abox.network.CheckServerConnection;
import com.daldatro.works.abox.util.SubtitleProcessingTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class represents whole user interface of present under
 * the media player initialization.
 * All the user events should subscribe into this object.
 *
 */
public class VideoPlayerScreen extends DisplayScreen {

	/**
	 * Assigned at the end of onCreate, so it refers to the most recently created instance; nothing
	 * in this class clears it.
	 */
	public static  VideoPlayerScreen self; // Keep reference.
	/** Constant tag for logging purposes. */
	private static final String TAG = "VideoPlayerScreen";
	
	/**
	 * Set true by onPlay and onPrepared and false by onPause; onBuffer acts on a stall only while
	 * this is true.
	 */
	private boolean mPlayStarted;
	/**
	 * True from the first onBuffer call that sees an unchanged position until the next call that
	 * sees the position move.
	 */
	private boolean isBuffering;
    /** Custom video view object. */
	private CustomVideoView mVideoView;
	/** Custom progress-bar view object. */
    private ProgressBar mProgressBar;
	/**
	 * Attached to the controller's seek bar in onPrepared, and only if that seek bar is non-null.
	 */
	private CustomSeekBarChangeListener customSeekBarChangeListener;
    /** Custom Media controller hosting controls like pause/play etc. */
    private CustomMediaController mc;
    /** Currently played media item. */
    private MediaItem item;
    /** Screen height of this device. */
    private int screenHeight;
    /** Screen width of this device.*/
	private int screenWidth;
	
	/** Audio manager for audio control. */
	private AudioManager am;
	/** Flags defining current playback state. */
	private boolean isFirstTimeStart, isResume, isVideoPaused, isComplete;
	/** Blank string for temporary purpose. */
	private String blankPath = "";
	/**
	 * Position in milliseconds captured by the last onPause; it is also written as the
	 * unregistered user's pause time.
	 */
	private int moviePlayed;
	/**
	 * Set by onRestart and consumed once in onPrepared, which seeks to videoPauseTime and then
	 * resets it to false.
	 */
	private boolean isAppRestart = false;
	/**
	 * While true, setViewPauseEvent and setViewResumeEvent send no report; setViewResumeEvent
	 * always resets it to false.
	 */
	private boolean isAdStart = false;
	/**
	 * First scheduled in onPrepared with a 1 s delay and a 1 s period, and again in adCompleted
	 * with a 10 s delay. finish and onBackPressed cancel it.
	 */
	private TimerAdShow myTask;
	private Timer timer;
	private TextView adComingInfo;
	private String regUserPlan = null;
	/**
	 * Wall-clock milliseconds of the latest play, pause, seek or buffering event; it is written
	 * and logged here but not sent in any report.
	 */
	private long startTimeOfAnEvent;
	/**
	 * Media position in milliseconds where the current watched stretch began. Watched seconds are
	 * (current position - lastViewTime) / 1000, for example (95000 - 20000) / 1000 = 75.
	 */
	private long lastViewTime;
	private int prevPoint = 0;
	private int prevCuePoint = 0;
	/**
	 * Stays "0" when no item is selected, so the content-viewed analytics event is still sent with
	 * that id.
	 */
	private String movieAssetId = "0";
	private String[] cuepoints;
	/**
	 * Comes from the "subtitle_url" extra; a null or empty value makes initiateSubtitle hide the
	 * CC button.
	 */
	private String subtitleFilePath = "";
	private int position;
	private SubtitleProcessingTask subtitleProcessingTask;
	private TextView subTitle;
	private int cuePointPos = 0;
	private boolean isCCEnable = true;
	/**
	 * Milliseconds; it starts from the "pause_time" extra and is overwritten by onPause.
	 * onPrepared seeks to it after a restart and uses it as the starting lastViewTime.
	 */
	private int videoPauseTime;
	private TextView logText;
	/**
	 * Last position seen by onBuffer; an equal position on the next call means playback has
	 * stalled.
	 */
	private long mLastPosition = 0;
	private String videoLink = "";
	/**
	 * Makes the stall-start bookkeeping in onBuffer run only once per stall; it is cleared when
	 * the position moves again.
	 */
	private boolean hasAlreadyExecuted = false;
	private IPlayPauseListener playPauseListener;

	private ImageView ccButton;
	
	/**
	 * Its time and isAdPlay fields are reset by onResume and handleShowAdBtnClick; instances are
	 * scheduled on the timer field.
	 */
	public class TimerAdShow extends TimerTask {
		public int time;
		public int timePositive;
		public boolean isAdPlay = false;
		@Override
		public void run() {
		}
	}
	
	/**
	 * Order matters here. Screen size is read before initListener copies it into CustomVideoView.
	 * playPauseListener is built before initListener hands it to the video view, otherwise the
	 * view would get null. item is set before playback starts because the callbacks read it.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.custom_video);
        getScreenDimention();
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        setMediaPlayerMute(am);
        adComingInfo = (TextView) findViewById(R.id.ad_prev_info);
        customSeekBarChangeListener = new CustomSeekBarChangeListener();
        
        regUserPlan = UserIntractionSharedpreferences.getInstance().getUserInfoByKey("plan_status");

        initPlayPauseListener();

        // When no item is selected, cuepoints stays null and movieAssetId keeps its default.
        item = MainApplication.getSelectedMediaItemPlay();
        if(item != null)
        {
	        cuepoints = item.getCuepoints();
	        movieAssetId = item.getGuid();
        }
        
        // Any analytics failure is swallowed so that it cannot stop the player screen from
        // opening.
        try{
        
        	UtilityFBAnalytics.getInstance().eventViewedContent(VideoPlayerScreen.this,movieAssetId,"USD");
        }
        catch(Throwable t)
        {
        }
        
        LogUtil.info(TAG,"@@@@@@@@@@@ cuepoints :: "+cuepoints);
        // Initialize layout views.
        initListener();
        
        self = this;
	}

	/**
	 * To initialize all the video listener including all call back
	 * listener from media player to report proper view logs.
	 */
	private void initListener()
	{
		// These are static fields, so they are shared by every CustomVideoView and the last screen
		// to run this sets them.
		CustomVideoView.screenWidth = screenWidth;
		CustomVideoView.screenHeight = screenHeight;

		logText = (TextView) findViewById(R.id.log_text);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
        mVideoView = (CustomVideoView) findViewById(R.id.VideoView01);
        subTitle = (TextView) findViewById(R.id.sub_text);
        // Create the Media Controller Object.
        mc = new CustomMediaController(this);

        // isMcRequired is the literal "yes", so the controller is always attached and given this
        // screen.
        String isMcRequired = "yes";
        Log.d("VideoPlayer", "isMcRequired = " + isMcRequired);
        if ((isMcRequired != null)) {
            Log.d("VideoPlayer", "Setting MC");
            mVideoView.setMediaController(mc);
            mc.setvScreen(this);
        }
        
        mVideoView.setVideoWidth(screenWidth);
        mVideoView.setVideoHeight(screenHeight);
        mVideoView.setPlayPauseListener(playPauseListener);
        mVideoView.setOnSeekListener(mSeekListener);
        mVideoView.setOnBufferingListener(mBufferingListener);
        mVideoView.setLogText(logText);
		
        // Configure video container layout.
		mVideoView.setvScreen(this);
		// Show progressbar dialog until video gets loaded into player.
		LogUtil.log(TAG, ".....");
		mVideoView.setmProgressBar(mProgressBar);

		videoLink = getIntent().getStringExtra("media_url");
		subtitleFilePath = getIntent().getStringExtra("subtitle_url");
		// pause_time must be a decimal integer string in milliseconds. An unparsable value, such
		// as "12.5", is swallowed and leaves videoPauseTime at 0.
		if(getIntent().getStringExtra("pause_time") != null){
			try {
				videoPauseTime = Integer.parseInt(getIntent().getStringExtra("pause_time"));
				LogUtil.info(TAG, "videoPauseTime videoPauseTime :: "+videoPauseTime);
			} catch (Throwable t) {
			}
		}
		
		LogUtil.info(TAG, "url to be played "+videoLink);
		// Playback starts only when transient focus is granted. Otherwise a dialog is shown whose
		// OK button finishes the screen, and no video URI is ever set.
		int result = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			// Start playback.
			Log.d(TAG, "Successfull to request audioFocus listener");
			mVideoView.setAudioManager(am);
	        playVideo(videoLink);
		}
		else {
			Log.e(TAG, "Failure to request focus listener");
			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Alert Dialog");
			alertDialog.setMessage("Audio not found");
			alertDialog.setButton("OK", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				finish();
				}
			});
			alertDialog.show();
		}
        
        LogUtil.info(TAG, "video file link "+videoLink);
	    LogUtil.log(TAG, "openVideo method end");
	}

	/**
	 * A buffering start shows the spinner only if the video is playing; any buffering end hides
	 * it. Both go through mHandler.
	 */
	IBufferingListener mBufferingListener = new IBufferingListener() {
		@Override
		public void onBuffering(boolean start) {
			if (start) {
				if (mVideoView.isPlaying()) {
					mHandler.sendEmptyMessage(1);
				}
			} else {
				mHandler.sendEmptyMessage(2);
			}
		}
	};
	
	ISeekListener mSeekListener = new ISeekListener() {
		
		@Override
		public void onSeekComplete() {
			// Restamps the event time so that the time after a seek is measured from the seek's
			// completion.
			startTimeOfAnEvent = System.currentTimeMillis();
		}
	};
	
	/**
	 * Shows the progress bar while buffering and hides it otherwise.
	 */
	Handler mHandler = new Handler() {
		// what 1 shows the progress bar, and every other value, including 2, hides it. The handler
		// is created with the activity, so it runs these view changes on the main thread.
		@Override
		public void dispatchMessage(Message msg) {
			if (msg.what == 1) {
				if (mProgressBar.getVisibility() != View.VISIBLE) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			} else {
				mProgressBar.setVisibility(View.INVISIBLE);
			}
			super.dispatchMessage(msg);
		}
	};
	
	/**
	 * To initialize play pause listener.
	 */
	private void initPlayPauseListener()
	{
		playPauseListener = new IPlayPauseListener() {

			@Override
			public void onPlay() {
				Log.i(TAG, "inside on play");
				Log.i(TAG, "inside on play isFirstTimeStart :: "+isFirstTimeStart);
				mPlayStarted = true;
				isComplete = false;
				try{
				// Posts message 1 to the video view's own handler after 3000 ms; any failure is
				// ignored so that play handling continues.
				Message preLoaderMessage = mVideoView.mHandler.obtainMessage(1);
				mVideoView.mHandler.sendMessageDelayed(preLoaderMessage, 3000);
				}
				catch(Throwable t)
				{
				}
				// False means this play follows a pause or stall, so it is reported as a resume.
				// True means the first play after prepare or restart, which registers the
				// last-viewed item and seeks to the saved pause time.
				if (isFirstTimeStart == false)
				{
					LogUtil.log(TAG, "startTimeOfAnEvent" + startTimeOfAnEvent);
					startTimeOfAnEvent = System.currentTimeMillis();
					isResume = true;
					isVideoPaused = false;
					setViewResumeEvent();
				}
				else 
				{
					try{
						
						// This local item shadows the field only inside this try block.
						// AddToLastView gets the details-container item, while the pause-time seek
						// below uses the field.
						MediaItem item = MainApplication.getMediaDetailsContainer().getItem();
						LogUtil.info(TAG, "Start player//// add to last view ");
						LogUtil.info(TAG, " MainApplication.getSubscriberId()+"+MainApplication.getSubscriberId()+"+");
						// Last-viewed is recorded only for a non-null item and a non-null,
						// non-empty subscriber id.
						if(item != null && MainApplication.getSubscriberId()!= null && !MainApplication.getSubscriberId().equals("")){
							LogUtil.info(TAG, "inside if AddToLastView  ");
							AddToLastView addToLastView = new AddToLastView(item);
							addToLastView.execute();
						}
						
					}catch(Exception e){
						
					}
					try{
					LogUtil.info(TAG, "getPauseTime() :: "+item.getPauseTime());
					// A saved pause time of 0 or less means starting from the beginning, so no
					// seek is made.
					if (item.getPauseTime() > 0)
							mVideoView.seekTo((int)item.getPauseTime());
					LogUtil.log(TAG, "Play after buffer...");
					isVideoPaused = false;
					}
					catch(Throwable t)
					{
					}
				}
			}

			@Override
			public void onPause() {
				mPlayStarted = false;
				isFirstTimeStart = false;
				LogUtil.log(TAG, "startTimeOfAnEvent" + startTimeOfAnEvent);
				startTimeOfAnEvent = System.currentTimeMillis();
				isResume = false;
				int pauseTime = mVideoView.getCurrentPosition();
				moviePlayed = pauseTime;
				item.setPauseTime(pauseTime);

				if(MainApplication.getSubscriberId() == null || MainApplication.getSubscriberId().equals("")) {
					item.setPauseTimeUnregister(moviePlayed);
				} else {
					if (pauseTime>0 && MainApplication.selectedMediaItemGuid != null)
					{
						MediaItem mItem =new MediaItem();
						mItem.setGuid(MainApplication.selectedMediaItemGuid);
						mItem.setPauseTime(pauseTime);
						mItem.setPauseTime(pauseTime,true);
					}
				}
				
				// Integer division truncates, so 1999 ms of watching reports 1 second.
				int vTime = (int)((mVideoView.getCurrentPosition() - lastViewTime)/1000);
				setViewPauseEvent(vTime);				
			}

			@Override
			public void onBuffer(long bufFlag, int getCurrentPos) {

				if (mLastPosition == getCurrentPos) {
					isBuffering = true;
					if(hasAlreadyExecuted == false && mPlayStarted) {
						isVideoPaused = true;
						hasAlreadyExecuted = true;
						isFirstTimeStart = false;
						startTimeOfAnEvent = System.currentTimeMillis();
					}
					if (mPlayStarted && !isVideoPaused) {
						mProgressBar.setVisibility(View.VISIBLE);
						reportBuffering();
					}
				}
				else {
					mProgressBar.setVisibility(View.INVISIBLE);
					mLastPosition = getCurrentPos;
					if(isBuffering == true) {
						if(mPlayStarted) {
							if(isFirstTimeStart == false)
							{
								LogUtil.log(TAG, "Inside isFirstTimeStart -- ");
								isVideoPaused = false; 
								startTimeOfAnEvent = System.currentTimeMillis();
							}
						}
					}
					// Both flags are reset on every movement, so the next stall is handled from
					// the start again.
					hasAlreadyExecuted = false;
					isBuffering = false;
				}
			}
			
		};
	}	
	
	/**
	 * This method logs the buffering event.
	 */
	private void reportBuffering()
	{
		LogUtil.log(TAG, "reportBuffering call");
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		boolean back = false;
			// The power key is consumed (true is returned) after pausing the video; every other
			// key goes to the default dispatch.
			if(event.getKeyCode() == KeyEvent.KEYCODE_POWER){
				try{
					LogUtil.log(TAG, "POWER BTN PRESSED...");
					if(mVideoView != null){
					mVideoView.pause();
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				back = true;
			}
			else {
				back = super.dispatchKeyEvent(event);
			}
		return back;
	}
	
	@Override
	public void finish(){
		LogUtil.log(TAG, "Finishing....");
		Log.i(TAG, "inside finish sub id "+MainApplication.getSubscriberId());
				
		try{
			
			String viewReportUrl = MainApplication.getConfigurationURLs().getViewReportURL();
			if(viewReportUrl != null){
				int vTime = 0;
				String programId = null;
				String programTitle = null;  
				if(MainApplication.isEpisodeClick){
					programId = MainApplication.programId;
					programTitle = MainApplication.programTitle;
				}
				// When paused, the pause report has already covered the watched time, so 0 is
				// sent. Otherwise the seconds since lastViewTime are sent.
				if(!isVideoPaused){
					vTime = (int)((mVideoView.getCurrentPosition() - lastViewTime)/1000);
					lastViewTime = mVideoView.getCurrentPosition();
				}
				String navCat = getNavcategory(); 
				ViewReportIntraction viewReportIntraction = JtvAnalytics.getViewReportIntraction(MainApplication.appContext, viewReportUrl);
				// The item duration is a millisecond string converted to seconds, for example
				// "5400000" becomes 5400. A non-numeric value throws and the report is skipped.
				viewReportIntraction.onStop("", item.getTitle(), "video", item.getGuid(), ""+vTime, ""+(Integer.parseInt(item.getDuration()))/1000, "vod", item.getSubscriberType(), navCat, programId, programTitle);

			}
			
		}catch(Throwable t){
			t.printStackTrace();
		}
		
		try {
			if (mVideoView != null) {
				try {
				if (!mVideoView.isAddPlaying) {
					LogUtil.log(TAG, "Finishing...." + mVideoView.getDuration());
					mVideoView.mMediaController = null;
					
					// A position within 1000 ms of a known, non-zero duration counts as finished,
					// and the resume point is reset to 0. For example, duration 600000 and
					// position 599200 give 800. Unregistered users get 0 in both branches.
					if(mVideoView.getDuration()-mVideoView.getCurrentPosition() <=1000 && mVideoView.getDuration() != 0) {
						if(MainApplication.getSubscriberId() == null || MainApplication.getSubscriberId().equals("")) {
							item.setPauseTimeUnregister((long) 0);
						} else {
							if (MainApplication.selectedMediaItemGuid!=null) {
								MediaItem mItem =new MediaItem();
								mItem.setGuid(MainApplication.selectedMediaItemGuid);
								mItem.setPauseTime(0L);
								mItem.setPauseTime(0L,true);
							}
						}
					} else {
						if(MainApplication.getSubscriberId() == null || MainApplication.getSubscriberId().equals("")) {
							item.setPauseTimeUnregister((long)0);
						} 
						else 
						{
							int pauseTime = mVideoView.getCurrentPosition();
							if (pauseTime>0 && MainApplication.selectedMediaItemGuid != null) {
								MediaItem mItem =new MediaItem();
								mItem.setGuid(MainApplication.selectedMediaItemGuid);
								mItem.setPauseTime(pauseTime);
								mItem.setPauseTime(pauseTime,true);
							}
						}
					}
					
					// The selected guid is cleared after saving, so later pause handling no longer
					// writes a resume point for it.
					MainApplication.selectedMediaItemGuid=null;
					mVideoView.stopRepeatingTask();
					mVideoView.stopPlayback();
				}				
				if (timer != null) {
					timer.cancel();;
					timer = null;
				}
				if (myTask != null) {
					myTask.cancel();;
					myTask = null;
				}
				// With the view dropped, onResume, onPause and onBackPressed all skip their video
				// handling.
				mVideoView = null;
				mc = null;				
				try {
					if(subtitleProcessingTask!=null){
					subtitleProcessingTask.deleteSubTitleFile();
					}
				} catch (Throwable e) {
				}
		// super.finish() is reached only when mVideoView is non-null, so a second call after the
		// view is dropped does not close the screen again. It still runs if the block above
		// throws.
				} finally {
		super.finish();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
        if (mVideoView != null && mVideoView.mMediaPlayer != null)
        	setMediaPlayerSound(am);
        if (myTask != null) {
    		myTask.isAdPlay = false;
    		myTask.time = 0;
    	}
        Log.i(TAG, "inside onResume method ");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (CheckServerConnection.isNetworkAvailable(this) == false) {
			Toast toast = Toast.makeText(MainApplication.appContext,
					MainApplication.appContext.getResources().getString(R.string.internetConnectionFailMsg),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.getView().setBackgroundColor(Color.DKGRAY);
			toast.show();
		}
		if (mVideoView != null) {
			isAppRestart = true;
			mVideoView.isPlayerRestart = true;
			isFirstTimeStart = true;
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if (!isComplete) {
		LogUtil.log(TAG, "On Destroy====");
		Log.i(TAG, "inside Destroy sub id "+MainApplication.getSubscriberId());
		}
		if (mVideoView != null)
			mVideoView.pauseState = false;
		try {
			if (am == null)
				am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			setMediaPlayerSound(am);
			am.abandonAudioFocus(afChangeListener);
		} catch (Throwable t) {
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
	
	@Override
	protected void onPause() {
		super.onPause();	
        if (mVideoView != null && mVideoView.mMediaPlayer != null) {
        	setMediaPlayerMute(am);
			position = mVideoView.getCurrentPosition();
			videoPauseTime = position;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * All three listeners are registered before the URI is handed over, so they are already in
	 * place when preparation begins.
	 */
	private void playVideo(String file) {
		mVideoView.cancelLongPress();
		
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			// Subtitles are set up first because they need the prepared media player. Then the
			// flags mark a first start, the saved position is restored after a restart, and
			// playback starts. lastViewTime is set to videoPauseTime, so a resume at 30000 ms
			// measures watched time from there. The start report always sends 0 seconds watched.
			public void onPrepared(MediaPlayer mp) {
				LogUtil.info(TAG, "media onPrepared");
				initiateSubtitle(subtitleFilePath);
				mProgressBar.setVisibility(View.INVISIBLE);
				isComplete = false;
				isFirstTimeStart = true;
				isResume = true;
				mPlayStarted = true;
				if (isAppRestart) {
					isAppRestart = false;
					mVideoView.seekTo(videoPauseTime);
				}
				mVideoView.start();
				mVideoView.toggleMediaControlsVisiblity();
				SeekBar controlerSeekBar = mVideoView.getMediaController().getControllerSeekBar();
				if(controlerSeekBar != null)
					mVideoView.getMediaController().getControllerSeekBar().setOnSeekBarChangeListener(customSeekBarChangeListener);

				AddToLastView addToLastView = new AddToLastView(item);
				addToLastView.execute();
				
				try{
					String viewReportUrl = MainApplication.getConfigurationURLs().getViewReportURL();
					if(viewReportUrl != null){
						int vTime = 0;  
						String programId = null;
						String programTitle = null;  
						if(MainApplication.isEpisodeClick){
							programId = MainApplication.programId;
							programTitle = MainApplication.programTitle;
						}
						ViewReportIntraction viewReportIntraction = JtvAnalytics.getViewReportIntraction(MainApplication.appContext, viewReportUrl);
						lastViewTime = (long)videoPauseTime;
						viewReportIntraction.onStart("", item.getTitle(), "video", item.getGuid(), ""+vTime, ""+(Integer.parseInt(item.getDuration()))/1000, "vod", item.getSubscriberType(),getNavcategory(), programId, programTitle);
					}
				}catch(Throwable t){
					t.printStackTrace();
				}
		
        		myTask = new TimerAdShow();
        		timer = new Timer();
        		timer.schedule(myTask, 1000, 1000);
			}
		});

		
		// Error listener to be called if video cannot be played.
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				LogUtil.log(TAG, "onError ");
				LogUtil.log(TAG, "onError what :: "+ what);
				LogUtil.log(TAG, "onError extra :: "+ extra);
				
				switch (what) {
				case MediaPlayer.MEDIA_ERROR_UNKNOWN:
					Log.e(TAG, "unknown media playback error");
					break;
				case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
					Log.e(TAG, "server connection died");
				default:
					Log.e(TAG, "generic audio playback error");
				}
				switch (extra) {
				case MediaPlayer.MEDIA_ERROR_IO:
					Log.e(TAG, "IO media error");
					break;
				case MediaPlayer.MEDIA_ERROR_MALFORMED:
					Log.e(TAG, "media error, malformed");
					break;
				case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
					Log.e(TAG, "media timeout error");
					break;
				case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
					Log.e(TAG, "unsupported media content");
					break;
				default:
					Log.e(TAG, "unknown playback error");
				}
				// video cannot be played show error message.
				try {
					Toast toast = Toast.makeText(VideoPlayerScreen.this,
							VideoPlayerScreen.this.getResources().getString(R.string.unableToPlayVideoToast), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} catch (Throwable t) {
				}
				return true;
			}
		});
			
		// Media listener events notifies the completion of video playback.
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				try {
					isComplete = true;
					Log.i(TAG, "video complete ");
				int curPos = mVideoView.getCurrentPosition();
				if (curPos > 0)
				{LogUtil.log(TAG, "curPos = "+ curPos);}
				if(item!=null)
				item.setPauseTime((long) 0);
				finish();
				} catch (Throwable t) {
				}
			}
		});
		mVideoView.setVideoURI(Uri.parse(file));
		LogUtil.log(TAG, "setVideoUrl call");
	}

	protected void reportLoadingTime(long timeElapsed) {
		LogUtil.log(TAG, "reportLoadingTime call");
	}
	
	private void reportViewLog(String reportEventType,long time) {
		LogUtil.log(TAG, "reportViewLog call");
	}
	
	/**
	 * This method is used to set current media item.
	 * @param item
	 */
    public void setItem(MediaItem item) {
		this.item = item;
	}

    /**
     * To retrieve the current media item.
     * This method return the current media item instance
     * that is currently in progress.
     * @return current media object.
     */
    public MediaItem getItem() {
		return this.item;
	}
    
    /**
	 * Utility method to access application context.
	 */
	public Context getAppContext() {		 
		return getApplicationContext();
	}
	
	/**
	 * Utility method to access activity native context.
	 */
	public Context  getActivityContext(){
		return this;
	}
	
	/**
	 * Audio focus change listener, this listener implemented to
	 * handle interruptions.
	 * 
	 */
	AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // On a transient or permanent focus loss, focus is abandoned without pausing playback;
        // regaining focus is only logged.
        @Override
        public void onAudioFocusChange(int focusChange) {
        	Log.i(TAG, "audioManager ===== "+focusChange);
        	if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
        		Log.i(TAG, "audioManager.AUDIOFOCUS_LOSS_TRANSIENT");
        		am.abandonAudioFocus(afChangeListener);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            	Log.i(TAG, "audioManager.AUDIOFOCUS_GAIN");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            	am.abandonAudioFocus(afChangeListener);
            	Log.i(TAG, "audioManager.AUDIOFOCUS_LOSS");
            }
        }
    };

    /**
     * Reads the default display's width and height, which initListener later copies into the video
     * view.
     */
    private void getScreenDimention() {
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE); 
	        Display display = wm.getDefaultDisplay(); 
	        screenWidth = display.getWidth(); 
	        screenHeight = display.getHeight();
	}
    
    /**
     * Cancels the ad task after zeroing its fields. The hide is posted to the info view so that it
     * runs on that view's UI thread.
     */
    private void handleShowAdBtnClick() {
		if (myTask != null) {
			myTask.isAdPlay = false;
			myTask.time = 0;
			myTask.cancel();
		}
		if (adComingInfo != null) {
			adComingInfo.post(new Runnable() {
				@Override
				public void run() {
					adComingInfo.setVisibility(View.GONE);
				}
			});
		}
    }
    
    /**
     * Sends the ad stop and ad-break stop reports, hides the info text and clears the ad-playing
     * flag. It then reschedules the timer 10 s out, sizes the view to the video width and the
     * screen height, and restarts playback. Reporting failures are ignored.
     */
    public void adCompleted()  {
    	Log.i("inside on back 1", "inside on adcomplete ");
    	try {
			String viewReportUrl = MainApplication.getConfigurationURLs().getViewReportURL();
			if(viewReportUrl != null){
				String programId = null;
				String programTitle = null;  

				if(MainApplication.isEpisodeClick){
					programId = MainApplication.programId;
					programTitle = MainApplication.programTitle;
				}

				ViewReportIntraction viewReportIntraction = JtvAnalytics.getViewReportIntraction(VideoPlayerScreen.this, viewReportUrl);
				int vTime = 0;
				viewReportIntraction.onStopAd("", "", "video", "0", ""+vTime, "0", "ad", null, null, programId, programTitle);
				viewReportIntraction.onAdBreakStop("", item.getTitle(), "video", item.getGuid(), ""+vTime, ""+(Integer.parseInt(item.getDuration()))/1000, "vod", item.getSubscriberType(),getNavcategory(), programId, programTitle);
			}
		}catch(Throwable t){
		}
		if(adComingInfo != null) {
			adComingInfo.post(new Runnable() {
				@Override
				public void run() {
					adComingInfo.setVisibility(View.GONE);
				}
			});
		}
		if (mVideoView != null)
			mVideoView.isAddPlaying = false;
		try {
			// A cancelled Timer cannot schedule again, so a new Timer and task are always created.
			if (timer != null)
				timer.cancel();
			myTask = new TimerAdShow();
			timer = new Timer();
			timer.schedule(myTask, 10000, 1000);
			
			Log.i(TAG, "inside mVideoView.post ");
			try {
				CustomVideoView.screenWidth  = mVideoView.getVideoWidth();
				CustomVideoView.screenHeight = screenHeight;

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mVideoView.getLayoutParams();
				lp.width  = CustomVideoView.screenWidth;
				lp.height = CustomVideoView.screenHeight;
				mVideoView.getHolder().setFixedSize(CustomVideoView.screenWidth, CustomVideoView.screenHeight);
				mVideoView.setLayoutParams(lp);
			} catch (Throwable t) {
				t.printStackTrace();;
				finish();
			}
			Log.i(TAG, "adCompleted moviePlayed "+moviePlayed);	
			mVideoView.start();
        } catch (Exception e) {
        }
    }

    /**
     * Defaults to "Related", or to the details-container category name when it is available. When
     * the search flag is set, this is overridden: "Login" gives "Sign-in Header", and any other
     * value or null gives "Search".
     */
    private String getNavcategory() {
 		String navCategory = "Related";
		try {
			navCategory = MainApplication.getMediaDetailsContainer().getCategory().getName();
		}catch (Throwable t) {}
		LogUtil.info(TAG, "MainApplication.isNavCatSearch:: "+MainApplication.isNavCatSearch);
		
		if (MainApplication.isNavCatSearch) {
			if (MainApplication.navCatSearch != null) {
				if (MainApplication.navCatSearch.equals("Login")) {
					navCategory ="Sign-in Header";
				}
				else {
					navCategory ="Search";
				}
			} else {
				navCategory ="Search";
			}		
		}
		return navCategory;		
	}

    private void setMediaPlayerMute(AudioManager am) {
	}
    	
    private void setMediaPlayerSound(AudioManager am) {
	}


	@Override
	public void onBackPressed() {
		if (mVideoView!= null) {
			if (mVideoView.isAddPlaying == false) {
				super.onBackPressed();
				Log.i(TAG, "inside onBack sub id "+MainApplication.getSubscriberId());
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				if (myTask != null) {
					myTask.cancel();
					myTask = null;
				}
			}
		} else {
			super.onBackPressed();
			Log.i(TAG, "inside onBack sub id "+MainApplication.getSubscriberId());
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (myTask != null) {
				myTask.cancel();
				myTask = null;
			}
		}
	}
	
	
	//uses SubtitleProcessingTask to fetch subtitles from the file and display them in the textview
	private void initiateSubtitle(String srtFilepath) {
		// Subtitles run only when the path is non-null and non-empty, the subtitle view exists and
		// the media player exists. In every other case, including when setup throws, the CC button
		// is hidden.
		LogUtil.info(TAG, "inside initiateSubtitle ");
		
		subTitle = (TextView) findViewById(R.id.sub_text);
		ccButton = (ImageView) findViewById(R.id.ccButtonView);
		
		if(MainApplication.isSmallScreen())
		{
			subTitle.setTextSize(MainApplication.dipToPixels(this, 10f));
		}
		if(srtFilepath!=null && !blankPath.equals(srtFilepath) && subTitle!=null && mVideoView.mMediaPlayer!=null){
			try {
				
				mVideoView.setCCButton(ccButton);
				ccButton.setVisibility(View.VISIBLE);
				subTitle.setVisibility(View.VISIBLE);
				mVideoView.setSubTitle(subTitle);
				subtitleProcessingTask = new SubtitleProcessingTask(VideoPlayerScreen.this,srtFilepath, subTitle, mVideoView.mMediaPlayer);
				subtitleProcessingTask.execute();
				ccButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Each tap flips isCCEnable, swapping the button image and toggling the
						// subtitle view between visible and invisible.
						if(isCCEnable)
						{
							isCCEnable = false;
							ccButton.setBackgroundResource(R.drawable.cc_disable);
							subTitle.setVisibility(View.INVISIBLE);
						}
						else
						{
							isCCEnable = true;
							ccButton.setBackgroundResource(R.drawable.cc_enable);
							subTitle.setVisibility(View.VISIBLE);
						}
					}
				});
			
			} catch (Throwable t) {
				ccButton.setVisibility(View.GONE);
				t.printStackTrace();;
			}
		}
		else
		{
			ccButton.setVisibility(View.GONE);
		}

    }
	
	/**
	 * This method is used to send user event pause as report log to
	 * service.
	 */
	private void setViewPauseEvent(int time) {
		// Marks the video as paused, which makes finish send 0 watched seconds. The time parameter
		// is the number of watched seconds computed by the caller.
		LogUtil.info(TAG, "inside setViewPauseEvent");
		try{
			
			if(!isAdStart){
			isVideoPaused = true;
			String viewReportUrl = MainApplication.getConfigurationURLs().getViewReportURL();
			if(viewReportUrl != null){
				
				String programId = null;
				String programTitle = null;  
				String navCat = getNavcategory(); 
				if(MainApplication.isEpisodeClick){
					programId = MainApplication.programId;
					programTitle = MainApplication.programTitle;
				}
				ViewReportIntraction viewReportIntraction = JtvAnalytics.getViewReportIntraction(MainApplication.appContext, viewReportUrl);
				viewReportIntraction.onPause("", item.getTitle(), "video", item.getGuid(), ""+time, ""+(Integer.parseInt(item.getDuration()))/1000, "vod", item.getSubscriberType(),navCat, programId, programTitle);
			}
			}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	/**
	 * This method is used to send user event resume as report log to
	 * service.
	 */
	private void setViewResumeEvent() {
		// Moves lastViewTime to the current position, so the next pause or stop measures from
		// here. The resume report always sends "0" seconds.
		LogUtil.info(TAG, "inside setViewResumeEvent");
		try{
			
			if(!isAdStart){
			startTimeOfAnEvent = System.currentTimeMillis();
			isResume = true;
			isVideoPaused = false;
			
			String viewReportUrl = MainApplication.getConfigurationURLs().getViewReportURL();
			if(viewReportUrl != null){
				
				String programId = null;
				String programTitle = null;  
				lastViewTime = mVideoView.getCurrentPosition();
				if(MainApplication.isEpisodeClick){
					programId = MainApplication.programId;
					programTitle = MainApplication.programTitle;
				}
				String navCat = getNavcategory();
				ViewReportIntraction viewReportIntraction = JtvAnalytics.getViewReportIntraction(MainApplication.appContext, viewReportUrl);
				viewReportIntraction.onResume("", item.getTitle(), "video", item.getGuid(), "0", ""+(Integer.parseInt(item.getDuration()))/1000, "vod", item.getSubscriberType(), navCat, programId, programTitle);
			}

			}
			isAdStart = false;	
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	/**
	 * Starting a drag sends a pause report for the time watched so far; releasing seeks and sends
	 * a resume report.
	 */
	private class CustomSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
	{

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			LogUtil.info(TAG, "SeekBar onProgressChanged");
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			LogUtil.info(TAG,"SeekBar onStartTrackingTouch");
			int vTime = (int)((mVideoView.getCurrentPosition() - lastViewTime)/1000);
			setViewPauseEvent(vTime);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try{
				int totalDuration = mVideoView.mMediaPlayer.getDuration();
				// The seek target is the same fraction of the duration as the seek bar's fill. For
				// example, progress 250 of max 1000 with duration 600000 gives 0.25 * 600000 =
				// 150000 ms.
				double val = (double) seekBar.getProgress() / seekBar.getMax();
				int currentDuration = (int) (totalDuration * val);
				mVideoView.mMediaPlayer.seekTo(currentDuration);
				LogUtil.info(TAG, "SeekBar onStopTrackingTouch");
				setViewResumeEvent();
				} catch (Throwable t) {
			}
		}
		
	}
	
}
