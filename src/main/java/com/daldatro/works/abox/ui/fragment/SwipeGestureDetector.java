/*
 * Turns horizontal flings into page changes on a ViewFlipper, loading the slide animations for
 * each direction from the given context.
 */
package com.daldatro.works.abox.ui.fragment;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.daldatro.dovechannel.R;

public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
	
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private ViewFlipper mViewFlipper;
	private Context context;
	public SwipeGestureDetector(ViewFlipper viewFlipper,Context context) {
		this.mViewFlipper = viewFlipper;
		this.context = context;
	}
	
	@Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
       
    	// Errors are printed, and the fling is then reported as unhandled.
    	try {
			// A leftward fling longer than 120 px and faster than 200 px/s shows the next view;
			// for example, a fling from x 400 to 250 moves 150 px and qualifies. The mirrored
			// rightward fling shows the previous view, and anything else returns false.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
			        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
			        mViewFlipper.showNext();
			        return true;
			    } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
			        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
			        mViewFlipper.showPrevious();
			        return true;
			    }
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return false;
   }
   
   /**
    * Swaps the flipper that later flings drive.
    */
   public void setTopViewFlipper(ViewFlipper viewFlipper){
		this.mViewFlipper = viewFlipper;
	}
}
