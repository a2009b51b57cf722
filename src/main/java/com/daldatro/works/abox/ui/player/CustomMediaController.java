/*
 * Extends the platform MediaController so remote and keyboard media keys drive a CustomVideoView
 * and can close a VideoPlayerScreen. The player and screen are supplied through setPlayer and
 * setvScreen, and key handling does nothing to playback until a player is set. dispatchKeyEvent
 * sends every key-down and key-up to this class's own handlers. The overridden hide keeps the bar
 * visible while the player reports a paused video, and hideForceFully or hide(true) bypass that
 * check. setProgressBarStyle restyles the framework's own progress bar with app drawables.
 */
package com.daldatro.works.abox.ui.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;

public class CustomMediaController extends MediaController {

	private TextView logText;

    private CustomVideoView player;
    
    private VideoPlayerScreen vScreen;

	private SeekBar controllerSeekBar;
    
    
    public TextView getLogText() {
        return logText;
    }


    public CustomVideoView getPlayer() {
        return player;
    }
    public VideoPlayerScreen getvScreen() {
        return vScreen;
    }
  
    @Override
    public void hide() {

        // Hiding is skipped while the player's wasVideoPaused flag is set, so a paused video keeps
        // its controls; player is dereferenced here, so setPlayer must be called first.
        if (!player.wasVideoPaused) {
        	super.hide();
        }
    }

    public void hideForceFully()
    {
      super.hide();
    }

    public void hide(boolean isForce) {


        // true goes straight to the framework hide; false goes through the overridden hide and its
        // paused check.
        if (isForce) {
            super.hide();
        }
        else{
            hide();
        }
    }
    
    public CustomMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);

    }

    public CustomMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMediaController(Context context) {
        super(context);
    }




    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	int keyCode = event.getKeyCode();
		// ACTION_MULTIPLE and any other actions are dropped.
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				onKeyDown(keyCode, event);
				break;
			case KeyEvent.ACTION_UP:
				onKeyUp(keyCode, event);
				break;
			case KeyEvent.ACTION_MULTIPLE:
				break;
			default:
				break;
		}
		
		// The event is reported as not consumed, whatever the handlers returned.
		return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Stays true for the keys handled below; only the default case takes the superclass
    	// result.
    	boolean ret = true;

    	int pos;
        try {
        	switch (keyCode) {
    		case KeyEvent.KEYCODE_HOME:
    		case KeyEvent.KEYCODE_BACK:
    	        if (player != null) {
    	        		// Back and Home hide the bar, subject to the paused check, then finish the
    	        		// screen if one was set.
    	        		hide();
    	        		if(vScreen!=null){
                            vScreen.finish();
    	        		}
    	        }
    			break;
    		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
    	        if (player != null) {
    	        	if (player.isPlaying()) {
                	    player.pause();
                	    // A timeout of 0 keeps the bar shown until it is hidden; after resuming it
                	    // hides after 2000 ms.
                	    super.show(0);
    	        	} else {
                	    player.start();
                	    super.show(2000);
    	        	}
		        }
    			break;
    		case KeyEvent.KEYCODE_MEDIA_REWIND:
    	        // Tracking the key lets a held press reach onKeyLongPress.
    	        event.startTracking();
    	        if (player != null) {
                	show(player.isPlaying() ? 3000 : 0);
                	// Jumps 30000 ms back, e.g. 45000 becomes 15000; near the start the result can
                	// be negative and is passed to seekTo unchanged.
                	pos = player.getCurrentPosition() - 30000;
                	player.seekTo(pos);
                	player.setLastPressedKey(keyCode);
		        }
    			break;
    		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
    	        event.startTracking();
    	        if (player != null) {
		        	show(player.isPlaying() ? 3000 : 0);
                	pos = player.getCurrentPosition() + 30000;
                	player.seekTo(pos);
                	player.setLastPressedKey(keyCode);
		        }
    			break;
    		default:
    			ret = super.onKeyDown(keyCode, event);
    			break;
    		}
        } catch (Throwable t) {
        	
        }
    	return ret;
    }
    
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    	boolean ret = true;
    	
    	// A long press on rewind or fast forward shows the bar with the 3000 ms default; KEYCODE_0
    	// is consumed with no action.
    	switch (keyCode) {
		case KeyEvent.KEYCODE_0:
			break;
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			super.show();
			break;
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			super.show();
			break;
		default:
			ret = super.onKeyLongPress(keyCode, event);
			break;
		}
    	return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	boolean ret = true;
    	
    	// Releases of the three media keys are consumed with no action, since their presses did
    	// the work.
    	switch (keyCode) {
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			break;
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			break;
		default:
			try {
				ret = super.onKeyUp(keyCode, event);
			} catch (Throwable t) {
				
			}
			break;
		}
    	return ret;
    }
    
    public void setLogText(TextView logText) {
        this.logText = logText;
    }


 
    
	public void setPlayer(CustomVideoView player) {
        this.player = player;
        // Also registers the view as the MediaPlayerControl the base class uses for its own
        // buttons and progress bar.
        super.setMediaPlayer(player);
    }
    
    public void setvScreen(VideoPlayerScreen vScreen) {
        this.vScreen = vScreen;
    }
    

    @Override
    public void show() {
        // The no-argument show always uses a 3000 ms timeout.
        super.show(3000);

    }

    @Override
    public void show(int timeout) {
        super.show(timeout);

    }


/**
 * Set style/theme for media controller
 */
public void setProgressBarStyle() {
	try {
		
		// Looks up the framework's internal progress bar id; if it is missing, the failure that
		// follows is caught and the default style stays.
		int progressBarId = getResources().getIdentifier("mediacontroller_progress", "id", "android");
		controllerSeekBar = (SeekBar)findViewById(progressBarId);
		Drawable myProgress = getResources().getDrawable(R.drawable.blue_scrubber_progress_horizontal_holo_light);
		controllerSeekBar.setProgressDrawable(myProgress);
		Drawable myThumb = getResources().getDrawable(R.drawable.blue_scrubber_control_selector_holo_light);
		controllerSeekBar.setThumb(myThumb);
		// Adds 17 dp of horizontal padding, converted to pixels, on both sides.
		controllerSeekBar.setPadding((int)MainApplication.dipToPixels(MainApplication.appContext, 17), 0, (int)MainApplication.dipToPixels(MainApplication.appContext, 17), 0);

	} catch (Throwable t) {
	    
	}
}

/**
 * Get seek bar view
 */
public SeekBar getControllerSeekBar() {
	// Null until setProgressBarStyle has found the bar.
	return controllerSeekBar;
}
}
