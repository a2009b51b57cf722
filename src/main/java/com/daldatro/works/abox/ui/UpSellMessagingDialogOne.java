/*
 * Shows a full-screen dialog with a three-page swipeable upsell carousel. Horizontal flings on the
 * ViewFlipper change the page, move the filled dot among the three indicators, and set fonts and
 * click handlers for the new page's views. The start button shows a progress dialog and runs a
 * plan web task, whose result comes back through asyncTaskHandlerHandle. That handler either shows
 * a notice and refreshes MainActivity, or stores a no-plan status and starts the monthly
 * subscription purchase. On larger screens onStart locks the host activity to portrait, and
 * onDismiss and onCancel return it to sensor orientation.
 */
package com.daldatro.works.abox.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication.CallWebServiceGetPlan;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

public class UpSellMessagingDialogOne extends DialogFragment implements OnClickListener{

	private TextView indication1, indication2, indication3;
	private ImageView closeButton;
	private CustomizeTextFont customizeTextFont;
	private Animation.AnimationListener mAnimationListener;
	private ProgressDialog progressDialog;
	private Button upsell_start_btn;
    /**
     * Minimum horizontal distance, in pixels, between the down and up events for a fling to count
     * as a page swipe.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Minimum absolute horizontal fling velocity, in pixels per second; a swipe must pass both
     * this and SWIPE_MIN_DISTANCE.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    
    private ViewFlipper viewFlipper;
    /**
     * Built with the fragment; the flipper's touch listener feeds it raw events, and it reports
     * flings to SwipeGestureDetector.
     */
    private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
    private float lastX;
    /**
     * Root of whichever layout onCreateView picks by screen size.
     */
    private View mainView;
	
	public static UpSellMessagingDialogOne newInstance() {
		UpSellMessagingDialogOne frag = new UpSellMessagingDialogOne();
		return frag;
	}


	@Override
	public void onStart() {
		super.onStart();

		// Both branches fill the window; only the larger-screen branch also locks the activity to
		// portrait, which onDismiss and onCancel later release.
		if (MainApplication.isSmallScreen()) {

			getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);

		} else {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getDialog().setCanceledOnTouchOutside(true);
		// Window features must be requested before the dialog's content is set, which
		// DialogFragment does after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		customizeTextFont = new CustomizeTextFont();
		// Logs a page visit each time the view is created, so recreating the fragment logs it
		// again.
		JTVMIAnalytics.getInstance(getActivity()).onPageVisit("Upsell", "Upsell");
		
		getDialog().getWindow().setGravity(Gravity.CENTER);
		getDialog()
				.getWindow()
				.setBackgroundDrawableResource(
						R.drawable.dialog_trans);
		
			// Both layouts must contain every id looked up below, since the lookups run the same
			// way for either.
			if (MainApplication.isSmallScreen()) {
				mainView =  inflater
						.inflate(
								R.layout.upsell_message_dialog_potrait_mobile,
								container, false);
				
			}else{
				mainView =  inflater
						.inflate(
								R.layout.upsell_message_dialog_potrait,
								container, false);
			}
		closeButton = (ImageView) mainView.findViewById(R.id.closeButton);
		viewFlipper = (ViewFlipper)mainView. findViewById(R.id.viewFlipper);
		indication1 = (TextView)mainView. findViewById(R.id.indication1);
		indication2 = (TextView)mainView.findViewById(R.id.indication2);
		indication3 = (TextView)mainView.findViewById(R.id.indication3);
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Returning true claims the gesture from ACTION_DOWN on, so the detector sees the whole
		// down-move-up sequence it needs to report a fling.
		viewFlipper.setOnTouchListener(new OnTouchListener() {
            
            @Override
                    public boolean onTouch(View view, MotionEvent event) {
                    detector.onTouchEvent(event);
                    return true;
            }

		
        });
	
		mAnimationListener = new Animation.AnimationListener() {
            
                    @Override
                    public void onAnimationStart(Animation animation) {}
            
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
            
                    @Override
                    public void onAnimationEnd(Animation animation) {}
            };
            
			// Only the first page is styled and wired here; the other pages get this setup in
			// setIndicationBackground after a swipe reaches them.
			setInitialViewFont();
            
			return mainView;
	}
	

	/**
	 * Styles and wires the first flipper child the same way as the page-0 branch of
	 * setIndicationBackground. Its button is a local that shadows the field, so the field stays
	 * null until the first swipe. Any exception is caught, so the dialog still shows even if setup
	 * fails partway.
	 */
	private void setInitialViewFont(){
		
		try{
			View view1 = viewFlipper.getChildAt(0);
			
			TextView noThanks = (TextView) view1.findViewById(R.id.noThanks1);
			TextView header=(TextView) view1.findViewById(R.id.msgTag1);
			TextView subHeader=(TextView) view1.findViewById(R.id.msgTag2);
			Button upsell_start_btn = (Button)view1.findViewById(R.id.upsell_start_btn1);
			customizeTextFont.setTypeface(getActivity(), header, "Oswald-Regular");
			customizeTextFont.setTypeface(getActivity(), noThanks, "PTSans");
			customizeTextFont.setTypeface(getActivity(), subHeader, "PTSans");
			
			if(noThanks != null){
				noThanks.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
			if(upsell_start_btn != null)
			upsell_start_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getPlanStatus();
				}
			});
			
		}catch(Throwable e){}
	}
	
	 


	@Override
	public void onClick(View v) {
	}
	
	
	/**
	 * getActivity() is null once the fragment is detached, so the orientation reset is skipped
	 * then.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (getActivity() != null)
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_SENSOR);

	}
	
	
	/**
	 * Turns horizontal flings into flipper page changes; velocityY is not checked.
	 */
	class SwipeGestureDetector extends SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                        float velocityY) {
        	
        	try{
				// Example: down at x=500 and up at x=300 with velocityX -900 gives 200 > 120 and
				// 900 > 200, so the left-to-right content moves forward. ViewFlipper wraps, so
				// showNext from the last page returns to page 0.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
	   					  && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	   					
	   					viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.left_in));
	   					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.left_out));
	   					viewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
	   					viewFlipper.showNext();
	   					
	   					// Read after showNext so the index and view belong to the newly shown
	   					// page, 0 to 2 for three children.
	   					int pagePos = viewFlipper.getDisplayedChild();
	   					View view = viewFlipper.getCurrentView(); 
	   					setIndicationBackground(pagePos, view);
	   					return true;
	   					
	   	   	   } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
	   	   	    		&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	   	   	    					viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.right_in));
	   	   	    					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.right_out));
	   	   	    					viewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
	   	   	    					viewFlipper.showPrevious();
	   	   	    					
	   	   	    					
	   	   	    					int pagePos = viewFlipper.getDisplayedChild();
	   	   	    					View view = viewFlipper.getCurrentView(); 
	   	   	   					setIndicationBackground(pagePos, view);
	   	   	   					return true;
	   	   	    	}
        	}catch(Exception e){
        		e.printStackTrace();
        	}

			// Reached for slow drags, short drags, or thrown exceptions; returning false reports
			// the fling as unhandled.
			return false;
        }

       
	}
	
	/**
	 * Syncs the shown page: applies fonts to its header, subheader and "no thanks" text, fills its
	 * dot and empties the other two, and binds its buttons. Each page uses its own id set
	 * (noThanks1..3, msgTag1/2, 3/4, 5/6, upsell_start_btn1..3). An index outside 0 to 2 leaves
	 * the local views null and the dots unchanged.
	 */
	private void setIndicationBackground(int pagePos, View view){
		
		TextView noThanks=null;
		 TextView header= null;
		 TextView subHeader = null;

			if(pagePos ==0){
				noThanks = (TextView) view.findViewById(R.id.noThanks1);
				header=(TextView) view.findViewById(R.id.msgTag1);
				subHeader=(TextView) view.findViewById(R.id.msgTag2);
				upsell_start_btn = (Button)view.findViewById(R.id.upsell_start_btn1);
				
				customizeTextFont.setTypeface(getActivity(), header, "Oswald-Regular");
				customizeTextFont.setTypeface(getActivity(), noThanks, "PTSans");
				customizeTextFont.setTypeface(getActivity(), subHeader, "PTSans");
				
   				indication1.setBackgroundResource(R.drawable.filled_circle);
   				indication2.setBackgroundResource(R.drawable.empty_circle);
   				indication3.setBackgroundResource(R.drawable.empty_circle);
   	    	}else if(pagePos ==1){
   	    		noThanks = (TextView) view.findViewById(R.id.noThanks2);
   	    		header=(TextView) view.findViewById(R.id.msgTag3);
   				subHeader=(TextView) view.findViewById(R.id.msgTag4);
   				upsell_start_btn = (Button)view.findViewById(R.id.upsell_start_btn2);
   				customizeTextFont.setTypeface(getActivity(), header, "Oswald-Regular");
				customizeTextFont.setTypeface(getActivity(), noThanks, "PTSans");
				customizeTextFont.setTypeface(getActivity(), subHeader, "PTSans");
				
   	   			indication1.setBackgroundResource(R.drawable.empty_circle);
   	   			indication2.setBackgroundResource(R.drawable.filled_circle);
   	   			indication3.setBackgroundResource(R.drawable.empty_circle);
	   	    	}else if(pagePos ==2){
	   	    		noThanks = (TextView) view.findViewById(R.id.noThanks3);
	   	    		header=(TextView) view.findViewById(R.id.msgTag5);
	   				subHeader=(TextView) view.findViewById(R.id.msgTag6);
	   				upsell_start_btn = (Button)view.findViewById(R.id.upsell_start_btn3);
	   				customizeTextFont.setTypeface(getActivity(), header, "Oswald-Regular");
					customizeTextFont.setTypeface(getActivity(), noThanks, "PTSans");
					customizeTextFont.setTypeface(getActivity(), subHeader, "PTSans");
					
		   			indication1.setBackgroundResource(R.drawable.empty_circle);
		   			indication2.setBackgroundResource(R.drawable.empty_circle);
		   			indication3.setBackgroundResource(R.drawable.filled_circle);
			   	    }
			
			if(noThanks != null){
				noThanks.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
			// The field now holds this page's button; setting a listener replaces any earlier one,
			// so repeated swipes don't stack handlers.
			if(upsell_start_btn != null){
				upsell_start_btn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						getPlanStatus();
					}
				});
			}
			
			
	}
	
	/**
	 * Shows the progress dialog, then runs the web task; its result arrives on
	 * asyncTaskHandlerHandle with what set to PLAN_CALL_SUCCESS.
	 */
	private void getPlanStatus(){
		showProgressDialog();
		UserAuthentication userAuthentication = new UserAuthentication(getActivity());
		 CallWebServiceGetPlan callWebServiceGetPlan = userAuthentication.new CallWebServiceGetPlan(asyncTaskHandlerHandle, HandlerMessage.PLAN_CALL_SUCCESS);
		 callWebServiceGetPlan.execute(new String[0]);
		
	}
	
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the fragment, so
	 * handleMessage runs on that thread.
	 */
	public final Handler asyncTaskHandlerHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every other message type falls through to default and is ignored.
			HandlerMessage msgType = HandlerMessage.getMessage(msg.what);
			switch (msgType) {
			case PLAN_CALL_SUCCESS:
				// The progress dialog is closed before the status is read, so it is gone even if
				// parsing below throws.
				try {
					if(progressDialog!=null){
						progressDialog.cancel();
					}
				}catch(Throwable e){}
				try {
				// If msg.obj is null, toString throws; the catch below swallows it, and the upsell
				// dialog stays open without its progress dialog.
				String planStatus = msg.obj.toString();
				// "PLAN_A" means the user already has an active plan
				if(planStatus!=null && planStatus.equals("PLAN_A")){
					dismiss();
					if (MainActivity.self != null) {
						NetworkFailureAlertDialog alertDialog = NetworkFailureAlertDialog.getInstance();
							alertDialog.customeAlertDialogOpen(MainActivity.self, MainActivity.self.getResources().getString(R.string.recently_purchase));
							MainActivity.self.updateUiOnSubscribe();							
						}
				}else{
					// Any other status string dismisses the dialog, saves "NO_PLAN" under
					// "plan_status", and then starts the purchase.
					dismiss();
					UserIntractionSharedpreferences.getInstance().saveUserInfoByKey("plan_status", "NO_PLAN");
					callUserSubscription();
				}

				}catch (Throwable e) {}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * A single ProgressDialog is reused; later calls only show it again.
	 */
	private void showProgressDialog(){
		if(progressDialog == null){
			 progressDialog = new ProgressDialog(getActivity());
			 progressDialog.setIndeterminate(true);
			 progressDialog.setCancelable(false);
			 progressDialog.setCanceledOnTouchOutside(false);
			 progressDialog.show();
			 // Runs after show() so the custom loading layout replaces the dialog's default
			 // content.
			 progressDialog.setContentView(R.layout.loading_progres);	

		}else{
			progressDialog.show();
		}
	}
	
	/**
	 * Starts the purchase of a fixed monthly item through MainActivity.self; nothing happens when
	 * that reference is null.
	 */
	private void callUserSubscription(){
		if (MainActivity.self != null) {
     	   String subscriptionItemId = "com.daldatro.cdigm.dovechannel.sub.monthly";
     	   MainActivity.self.getUserSubcribePlan(MainApplication.appContext, subscriptionItemId);
		 }
	}
}
