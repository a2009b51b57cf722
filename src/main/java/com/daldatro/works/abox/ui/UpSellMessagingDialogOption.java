/*
 * Shows a full-screen plan-picker dialog with three plan choices (yearly, quarterly, monthly),
 * each picked by its radio button or by tapping its card, and kept in planSelected. Opening the
 * dialog locks the activity to portrait, and the close paths set it back to sensor orientation.
 * Join Now shows a progress dialog and starts a plan-status web call whose result comes back to
 * asyncTaskHandler. From there the dialog either reports an existing purchase through
 * MainActivity.self, or stores "NO_PLAN" and starts the purchase for the plan type mapped from
 * planSelected.
 */
package com.daldatro.works.abox.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication.CallWebServiceGetPlan;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

/**This class used for to open UpSellMessagingDialogOption for the UI for the selection of packaging  */

public  class UpSellMessagingDialogOption extends DialogFragment implements OnClickListener {

	/**
	 * Root of the inflated layout; every findViewById in getComponent goes through it, so
	 * getComponent must run after inflation.
	 */
	private View mainView;
	private ImageView closeButton;
	private RadioButton yearly,quaterly,monthly;
	private RadioGroup radioGroup;
	private TextView title;
	private LinearLayout cardView1,cardView2,cardView3;
	private TextView sub1text1,sub1Text2,sub1Text3;
	private TextView noThanks,joinNow;
	/**
	 * Holds "1", "2" or "3" for the yearly, quarterly and monthly choices; callUserSubscription
	 * maps it to a plan type. It starts as "1", matching the yearly default.
	 */
	private String planSelected="1";
	private boolean yearlySelect=true,quaterlySelect=false,monthlySelect=false;

	/**
	 * Created on first use by showProgressDialog and reused after that; asyncTaskHandler cancels
	 * it when the plan result arrives.
	 */
	private ProgressDialog progressDialog;
	
	public UpSellMessagingDialogOption() {

	}
	public static UpSellMessagingDialogOption newInstance() {
		UpSellMessagingDialogOption frag = new UpSellMessagingDialogOption();
		return frag;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// getActivity() returns null once the fragment is detached, hence the guard before undoing
		// the portrait lock.
		if (getActivity() != null)
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		
		
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		System.out.println("inside onCancel");
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		getDialog().setCanceledOnTouchOutside(true);
		// requestFeature must come before the window's content is set, which DialogFragment does
		// only after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Portrait stays locked while the dialog is open; the close button, No Thanks, onDismiss,
		// onCancel and callUserSubscription each restore sensor orientation.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
		
		getDialog().getWindow().setGravity(Gravity.CENTER);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_trans);
		
		mainView= inflater.inflate(R.layout.upsell_messaging_dialog_option, container, false);
		getComponent();
		return mainView;
	}
	
	private void getComponent()
	{
		
		
		CustomizeTextFont customizeTextFont=new CustomizeTextFont();
		
		
		
		radioGroup=new RadioGroup(getActivity());
		radioGroup.setId(R.id.subscription_item_group);
		
		yearly=(RadioButton)mainView.findViewById(R.id.radioButtonYearly);
		quaterly=(RadioButton)mainView.findViewById(R.id.radioButtonQuaterly);
		monthly=(RadioButton)mainView.findViewById(R.id.radioButtonMonthly);
		
		closeButton=(ImageView)mainView.findViewById(R.id.closeButton);
		noThanks=(TextView)mainView.findViewById(R.id.noThanks);
		joinNow=(TextView)mainView.findViewById(R.id.joinNow);
		title=(TextView)mainView.findViewById(R.id.title);
		
		cardView1=(LinearLayout)mainView.findViewById(R.id.card_view1);
		cardView2=(LinearLayout)mainView.findViewById(R.id.card_view2);
		cardView3=(LinearLayout)mainView.findViewById(R.id.card_view3);
		
		customizeTextFont.setTypeface(getActivity(), noThanks, "PTSans");
		customizeTextFont.setTypeface(getActivity(), title, "PTSansbold");
		closeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		});
		
		noThanks.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		});
		
		joinNow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only starts the plan-status check; the dialog stays open until asyncTaskHandler
				// handles the result.
				getPlanStatus();
			}
		});
		// One shared listener serves all three buttons and tells them apart by reference.
		CustomRadioButtonChangeListener changeListener=new CustomRadioButtonChangeListener();
		yearly.setOnCheckedChangeListener(changeListener);
		quaterly.setOnCheckedChangeListener(changeListener);
		
		monthly.setOnCheckedChangeListener(changeListener);
		
		CustomOnclickListener customOnclickListener=new CustomOnclickListener();
		cardView1.setOnClickListener(customOnclickListener);
		cardView2.setOnClickListener(customOnclickListener);
		cardView3.setOnClickListener(customOnclickListener);
	}

	
	/**
	 * Tapping a card selects its plan; for example, tapping cardView2 sets "2" and checks
	 * quarterly, which fires the change listener, and that listener sets "2" again and unchecks
	 * the other two.
	 */
	private class CustomOnclickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			
			if(v==cardView1)
			{
				planSelected="1";
				yearly.setChecked(true);
				quaterly.setChecked(false);
				monthly.setChecked(false);
				
			}
			else if(v==cardView2)
			{
				planSelected="2";
				quaterly.setChecked(true);
				monthly.setChecked(false);
				yearly.setChecked(false);
				
			}
			else if(v==cardView3)
			{
				planSelected="3";
				quaterly.setChecked(false);
				monthly.setChecked(true);
				yearly.setChecked(false);
				
				
			}
			
		}

	}
	private class CustomRadioButtonChangeListener implements OnCheckedChangeListener
	{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			if(buttonView==yearly)
			{
				if(isChecked){
				
				planSelected="1";
				quaterly.setChecked(false);
				monthly.setChecked(false);
				}
				
			}
			else if(buttonView==quaterly)
			{
				if(isChecked){
					planSelected="2";
				
				yearly.setChecked(false);
				monthly.setChecked(false);
				}
			}
			else if(buttonView==monthly)
			{
				if(isChecked){
					planSelected="3";
				
				yearly.setChecked(false);
				quaterly.setChecked(false);
				}
			}
			
			
		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// The dialog is null when the fragment is not shown as a dialog; otherwise its window is
		// stretched to fill the screen.
		if (getDialog() != null)
			getDialog().getWindow()
					.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		

		
	}
	
	
	

	/**
	 * @param tv, TextView to set a spannable text
	 * @param text , text to be set
	 */
	private void setSpannableTextView(TextView tv, String text) {
		// Offsets are taken in the HTML-parsed text, so the visible text must be at least 100
		// characters long or setSpan throws IndexOutOfBoundsException; on small screens the
		// TextView is not given the text at all.
		SpannableString ss = new SpannableString(Html.fromHtml(text));
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				openAppInformationDialog("terms_and_cond");
			}
		};
		ClickableSpan clickablePrivacyPolicy = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				openAppInformationDialog("privacy_policy");
			}
		};
		if (!MainApplication.isSmallScreen()) {
			// The first range opens the terms dialog and the second opens the privacy dialog; both
			// ranges are also tinted below.
			ss.setSpan(clickableSpan, 68, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(clickablePrivacyPolicy, 85, 100,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 68,80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 85,100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(ss);
			// Without LinkMovementMethod the ClickableSpans would not receive taps.
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**open  this method for open AppInformationDialog
	 * @param key
	 */
	private void openAppInformationDialog(String key) {

		LogUtil.info("UpsellMessagingDialog", "appInfoDialog null ");

		AppInfoDialog  appInfoDialog=AppInfoDialog.newInstance();
		appInfoDialog.setUrlType(key);
		// Uses this fragment's activity, so it must still be attached when a span is tapped.
		appInfoDialog.show(getActivity().getSupportFragmentManager(),"UpsellMessagingDialog");

	}
	
	/**Shows the subscription success dialog**/
	public void openUpSellMessagingDialogClickMember() {
		SubscriptionSuccessDialog subscriptionSuccessDialog = SubscriptionSuccessDialog.
								newInstance();
		// Goes through MainActivity.self's fragment manager rather than this fragment's activity,
		// so it can run after this dialog is gone.
		subscriptionSuccessDialog.show(MainActivity.self.getSupportFragmentManager(), "UpSellMessangingDialog");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {

	}
	/**
	 * Bound to the looper of the thread that creates the fragment; msg.what is mapped to a
	 * HandlerMessage before switching.
	 */
	public final Handler asyncTaskHandler=new Handler(){
		public void handleMessage(Message msg) {
			HandlerMessage message=HandlerMessage.getMessage(msg.what);
			switch (message) {
	
			case PLAN_CALL_SUCCESS:
				try {
					if (progressDialog!=null) {
						progressDialog.cancel();
					}
				} catch (Throwable e) {

				}

				try {
				
				// A null msg.obj throws here; the catch below swallows it, so the dialog stays
				// open with no further action.
				String planStatus=msg.obj.toString();
				
				// "PLAN_A" dismisses and shows the recently-purchased alert; any other string
				// clears the stored plan status and starts a purchase.
				if(planStatus!=null&&planStatus.equals("PLAN_A"))
				{	
					dismiss();
					if(MainActivity.self!=null)
					{
					NetworkFailureAlertDialog   alertDialog=NetworkFailureAlertDialog.getInstance();
					alertDialog.customeAlertDialogOpen(MainActivity.self, MainActivity.self.getResources().getString(R.string.recently_purchase));
					MainActivity.self.updateUiOnSubscribe();
					}
								}
				else{
					dismiss();
					// Writes "NO_PLAN" before the purchase flow starts.
					UserIntractionSharedpreferences.getInstance().saveUserInfoByKey(UserIntractionSharedpreferences.getInstance().PLAN_STATUS_FIELD, "NO_PLAN");
				 callUserSubscription();
				
				}	
				} catch (Throwable e) {
				
				}
				
				
				break;

			default:
				break;
			}

		};
	};
	
	
	/**
	 * This method is used for GetPlanStatus
	 */
	private void getPlanStatus() {
	
		// Shown before the async call; asyncTaskHandler cancels it on PLAN_CALL_SUCCESS.
		showProgressDialog();
		UserAuthentication authentication=new UserAuthentication(getActivity());
		// The call reports back through asyncTaskHandler under PLAN_CALL_SUCCESS.
		CallWebServiceGetPlan getPlan=authentication.new CallWebServiceGetPlan(asyncTaskHandler,HandlerMessage.PLAN_CALL_SUCCESS);
		getPlan.execute();
		
		
	}
	
	/**
	 * 
	 * Show progress dialog
	 */
	private void showProgressDialog()
	{
		if (progressDialog==null) {
			
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			// Set after show() so the custom loading layout replaces the one ProgressDialog
			// installs when it is first shown.
			progressDialog.setContentView(R.layout.loading_progres);			
		}
		else
		{
			progressDialog.show();

		}
		
	}
	
	
	/**
	 * Call user subscription
	 */
	private void callUserSubscription() {
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		if(MainActivity.self!=null){
			
			// Yearly is the fallback; for example, "2" becomes "3_month_subscription", and a value
			// other than "1" to "3" keeps "1_year_subscription".
			String  planType="1_year_subscription";
				
				switch (planSelected) {
				
				case "1":
					planType="1_year_subscription";
					break;
				
				case "2":
					planType="3_month_subscription";
					break;
				
				case "3":
					planType="com.daldatro.cdigm.dovechannel.sub.monthly";
					break;

				default:
					break;
				}
				
				
				MainActivity.self.getUserSubcribePlan(MainActivity.self,planType);

			
			
		}
		
		
	}

	

	
}
