/*
 * Wraps VideoView so the player handed to onPrepared is kept and seek, buffering, play and pause
 * events reach single listeners. init installs the internal prepared and info listeners once. The
 * overridden setOnPreparedListener only stores the caller's listener, which the internal one
 * calls. start and pause set the pause flags, restart or stop the one-second buffer report chain
 * on mHandler, and notify the play/pause listener. setLogText and setvScreen pass through to the
 * controller, so setMediaController must come before them.
 */
package com.daldatro.works.abox.ui.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * A VideoView that keeps its MediaPlayer once prepared (the subtitle task follows its position),
 * reports play, pause, buffering and finished seeks to its listeners, and works with a
 * CustomMediaController.
 */
public class CustomVideoView extends VideoView {

	/** Screen size the player screen keeps here for its layout after an ad. */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Null before the first preparation and again after stopPlayback; bufferReport skips reporting
	 * while it is null.
	 */
	public MediaPlayer mMediaPlayer;
	/**
	 * Set only by setMediaController; until then the controller calls of this class do nothing.
	 */
	public CustomMediaController mMediaController;
	/** True while an ad plays instead of the content. */
	public boolean isAddPlaying;
	/** Set when the screen comes back from the background (onRestart). */
	public boolean isPlayerRestart;
	/** True while the viewer has the video paused. */
	public boolean pauseState;
	/** True while the viewer has the video paused: the controls then stay shown. */
	public boolean wasVideoPaused;

	/** Size the view measures to, set by the player screen; 0 lets the layout decide. */
	private int videoWidth, videoHeight;
	private IPlayPauseListener playPauseListener;
	private ISeekListener seekListener;
	private IBufferingListener bufferingListener;
	/**
	 * The caller's listener, run by the internal one after mMediaPlayer is set.
	 */
	private MediaPlayer.OnPreparedListener preparedListener;
	private int lastPressedKey;
	private TextView subTitle;
	private ImageView ccButton;
	private AudioManager audioManager;
	private ProgressBar mProgressBar;

	/** What 1: playback has run a while, the loading spinner goes away. */
	public final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The spinner hides only if playback still runs when the message arrives, so a pause
			// before then keeps it shown.
			if (msg.what == 1 && mProgressBar != null && isPlaying()) {
				mProgressBar.setVisibility(View.INVISIBLE);
			}
		}
	};

	/** While playing, reports each second how much of the content is buffered. */
	private final Runnable bufferReport = new Runnable() {
		@Override
		public void run() {
			if (playPauseListener != null && mMediaPlayer != null) {
				// Example: a 600000 ms video that is 25% buffered reports 150000 ms and 25. The
				// long cast keeps duration times 100 from overflowing an int for videos longer
				// than about six hours.
				int percentage = getBufferPercentage();
				playPauseListener.onBuffer((long) getDuration() * percentage / 100, percentage);
			}
			// Reposts whether or not it reported, so the chain runs until stopRepeatingTask
			// removes it.
			mHandler.postDelayed(this, 1000);
		}
	};

	public CustomVideoView(Context context) {
		super(context);
		init();
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mMediaPlayer = mp;
				// The seek hook reads seekListener when a seek ends, so a listener set after
				// preparation still gets called.
				mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						if (seekListener != null) {
							seekListener.onSeekComplete();
						}
					}
				});
				if (preparedListener != null) {
					preparedListener.onPrepared(mp);
				}
			}
		});
		super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// Only buffering start and end reach the listener, as true and false; other info
				// codes are ignored.
				if (bufferingListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
					bufferingListener.onBuffering(true);
				} else if (bufferingListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
					bufferingListener.onBuffering(false);
				}
				return false;
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: widths set to 1280 and 720 measure exactly 1280 by 720, whatever the parent
		// allows; either one at 0 leaves VideoView's own measuring.
		if (videoWidth > 0 && videoHeight > 0) {
			setMeasuredDimension(videoWidth, videoHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		// Not passed to super, because that would replace init's listener and lose the player
		// capture and the seek hook.
		preparedListener = listener;
	}

	@Override
	public void setMediaController(MediaController controller) {
		super.setMediaController(controller);
		// The controller must be a non-null CustomMediaController, else the cast or setPlayer
		// throws.
		mMediaController = (CustomMediaController) controller;
		mMediaController.setPlayer(this);
	}

	public CustomMediaController getMediaController() {
		return mMediaController;
	}

	/** Shows the controls when hidden and hides them when shown. */
	public void toggleMediaControlsVisiblity() {
		if (mMediaController == null) {
			return;
		}
		if (mMediaController.isShowing()) {
			mMediaController.hide();
		} else {
			mMediaController.show();
		}
	}

	@Override
	public void start() {
		super.start();
		wasVideoPaused = false;
		pauseState = false;
		// Removing before posting keeps a single report chain even when start is called twice; the
		// first report runs at once.
		mHandler.removeCallbacks(bufferReport);
		mHandler.post(bufferReport);
		if (playPauseListener != null) {
			playPauseListener.onPlay();
		}
	}

	@Override
	public void pause() {
		super.pause();
		wasVideoPaused = true;
		pauseState = true;
		stopRepeatingTask();
		if (playPauseListener != null) {
			playPauseListener.onPause();
		}
	}

	public void stopRepeatingTask() {
		mHandler.removeCallbacks(bufferReport);
	}

	@Override
	public void stopPlayback() {
		// The chain stops before playback does, so no report runs against a stopping player.
		stopRepeatingTask();
		super.stopPlayback();
		mMediaPlayer = null;
	}

	/**
	 * Returns the width forced by setVideoWidth, 0 if unset, not the stream's own width.
	 */
	public int getVideoWidth() {
		return videoWidth;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}

	public void setLastPressedKey(int keyCode) {
		lastPressedKey = keyCode;
	}

	public void setPlayPauseListener(IPlayPauseListener playPauseListener) {
		this.playPauseListener = playPauseListener;
	}

	public void setOnSeekListener(ISeekListener seekListener) {
		this.seekListener = seekListener;
	}

	public void setOnBufferingListener(IBufferingListener bufferingListener) {
		this.bufferingListener = bufferingListener;
	}

	public void setLogText(TextView logText) {
		if (mMediaController != null) {
			mMediaController.setLogText(logText);
		}
	}

	public void setSubTitle(TextView subTitle) {
		this.subTitle = subTitle;
	}

	public void setCCButton(ImageView ccButton) {
		this.ccButton = ccButton;
	}

	public void setmProgressBar(ProgressBar progressBar) {
		this.mProgressBar = progressBar;
	}

	public void setvScreen(VideoPlayerScreen vScreen) {
		if (mMediaController != null) {
			mMediaController.setvScreen(vScreen);
		}
	}

	public void setAudioManager(AudioManager audioManager) {
		this.audioManager = audioManager;
	}
}
