/*
 * Runs the sign-up screen: it collects name, e-mail and password, checks the e-mail with a server
 * call, then registers the account and logs the new user in. Focus loss on the e-mail field, or
 * Continue with an unchecked address, starts a GetEmailValidate task, and all task results come
 * back through asyncTaskHandler. checkedEmail, pendingEmail, submitAfterCheck and
 * isEmailSuggestTrue carry the check's state between the click handler, the handler callback and
 * the startActivity override. Registration success chains straight into userLoginProcessCall, and
 * each network step shows the shared static progress dialog.
 */
package com.daldatro.dovechannel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityFBAnalytics;
import com.daldatro.common.util.UtilityKochavaAnalytics;
import com.daldatro.mediaxep.abox.userlogin.SaveUserInformation;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication;
import com.daldatro.mediaxep.abox.userlogin.UserRegistrationInfo;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.mi.analytics.JTVPlan;
import com.daldatro.works.abox.parser.GetEmailValidate;
import com.daldatro.works.abox.ui.AppInfoDialog;
import com.daldatro.works.abox.ui.NetworkFailureAlertDialog;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SignUpActivity extends FragmentActivity {

	/**
	 * Sized to the smaller screen dimension by getFormWidth, so it must be found in getComponent
	 * first.
	 */
	private LinearLayout formParent; 
	private EditText firstName, lastName, emailId, password, confirmPassword;
	private Calendar cal;
	private Button continueButton;
	private TextView formHeaderLabel, termsText, msgLabel, textMsg;
	private final String TAG = "SignUpActivity"; 
	private String strMob = "By clicking 'Sign up' you agree to the Dove Channel's <br><font color='#0079c2'>Terms of Use</font> and <font color='#0079c2'>Privacy Policy.</font>";
	private String strTab = "By clicking 'Sign up' you agree to the Dove Channel's <font color='#0079c2'>Terms of Use</font> and <font color='#0079c2'>Privacy Policy.</font>";
	private String defaultMsgColor = "#726f6f", successMsgColor = "#2E642D", failedMsgColor = "#9E3132", defaultMsg = "You'll use this to login", suggestEmail = "";
	private ProgressBar loader;
	private int day, month, year;
	private Dialog dialog;
	/**
	 * Static so the dialog can be reached from outside this instance; finish() clears it, and
	 * every showProgressDialog call replaces it.
	 */
	public static ProgressDialog progressDialogSignUp;
	public static String regFailureMsg = null;
	/**
	 * The server's verdict on checkedEmail; it is only meaningful while the field text still
	 * equals checkedEmail.
	 */
	private boolean isEmailSuggestTrue = false;
	/**
	 * pendingEmail is the text sent with the check in flight, and checkedEmail is the address
	 * whose check last returned a result map.
	 */
	private String checkedEmail = null, pendingEmail = null;
	/**
	 * Set when Continue found an unchecked address, so the check's result re-clicks Continue once.
	 */
	private boolean submitAfterCheck = false;
	private AppInfoDialog appInfoDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any layout work, on every creation of this screen.
		MainApplication.isNewRegistration = true;
		JTVMIAnalytics.getInstance(MainApplication.appContext).onPageVisit("SignUp", "Sign Up");
		if(MainApplication.isSmallScreen()){
			setContentView(R.layout.activity_sign_up_mobile);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			setContentView(R.layout.activity_sign_up);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// getComponent must run first because getFormWidth resizes the formParent it binds.
		getComponent();
		getFormWidth();
	}

	private void getComponent() {

		CustomizeTextFont customizeTextFont = new CustomizeTextFont();
		formParent = (LinearLayout)findViewById(R.id.formParent);
		formHeaderLabel = (TextView)findViewById(R.id.formHeaderLabel);
		termsText = (TextView) findViewById(R.id.termsTag);
		msgLabel = (TextView)findViewById(R.id.msgLabel);
		Linkify.addLinks(msgLabel, Linkify.EMAIL_ADDRESSES);
		loader = (ProgressBar)findViewById(R.id.validateLoader);
		TextView headerTittle = (TextView)findViewById(R.id.headerTittle);
		if(MainApplication.isSmallScreen()){
			setSpannableTextView(termsText, strMob);
		}else{
			setSpannableTextView(termsText, strTab);
		}
		customizeTextFont.setTypeface(this, formHeaderLabel, "Oswald-Regular");
		customizeTextFont.setTypeface(this, termsText, "PTSans");
		customizeTextFont.setTypeface(this, msgLabel, "PTSans");
		customizeTextFont.setTypeface(this, headerTittle, "PTSans");
		continueButton = (Button)findViewById(R.id.continueId);
		firstName = (EditText)findViewById(R.id.firstName);
		lastName = (EditText)findViewById(R.id.lastName);
		emailId = (EditText)findViewById(R.id.email_id);
		password = (EditText)findViewById(R.id.password);
		confirmPassword = (EditText)findViewById(R.id.confirmPassword);
		customizeTextFont.setTypefaceButton(this, continueButton, "Oswald-Regular");
		customizeTextFont.setTypefaceInput(this, firstName, "PTSans");
		customizeTextFont.setTypefaceInput(this, lastName, "PTSans");
		customizeTextFont.setTypefaceInput(this, emailId, "PTSans");
		customizeTextFont.setTypefaceInput(this, password, "PTSans");
		customizeTextFont.setTypefaceInput(this, confirmPassword, "PTSans");

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		// Gives the date eighteen years before today, for example a year of 2000 when run in 2018.
		year = cal.get( Calendar.YEAR ) -18;		

		ViewClickListener clickListener = new ViewClickListener();
		continueButton.setOnClickListener(clickListener);

		emailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only a non-empty address is sent for checking when the field loses focus, so
				// tabbing through an empty field costs no call.
				if(!hasFocus && !"".equals(emailId.getText().toString())){
					checkEmail();
				}
			}
		});

	}

	private void checkEmail() {
		try {
			// Recorded before the task starts so setEmailSuggest can tell which text the result
			// belongs to.
			pendingEmail = emailId.getText().toString();
			GetEmailValidate getEmailValidate = new GetEmailValidate(pendingEmail, asyncTaskHandler);
			getEmailValidate.execute(MainApplication.getConfigurationURLs().getCheckEmail());
			// Any failure to start the task is swallowed before this line, so the loader is then
			// never shown and no result arrives.
			loader.setVisibility(View.VISIBLE);
		} catch (Throwable th) {
		}
	}

	private class ViewClickListener implements View.OnClickListener{
		public void onClick(View view) {
			if(view == continueButton){
				boolean status = formValidate();
				if(status){
					// An address edited since its last check is checked again first, and
					// setEmailSuggest re-clicks Continue when the result arrives.
					if(!emailId.getText().toString().equals(checkedEmail)){
						submitAfterCheck = true;
						checkEmail();
					}
					else if(isEmailSuggestTrue)
					submitRegistrationData();
					else{
						NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
						networkFailureAlertDialog.customeAlertDialogOpen(SignUpActivity.this, getResources().getString(R.string.email_not_valid));
					}

				}
			}
		}
	}

	/**
	 * Sets the form width to the smaller screen dimension. At 1080x1920 it gets 1080, and at
	 * 1920x1200 it gets 1200. A square screen matches neither branch and keeps the layout's width.
	 */
	private void getFormWidth(){
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		if(width < height){
			int finalWidth = width;
			if(formParent != null)
				formParent.getLayoutParams().width = finalWidth;
		}
		else if(height<width){
			int finalWidth = height;
			if(formParent != null)
				formParent.getLayoutParams().width = finalWidth;
		}
	}

	/**
	 * set the string in text view as spannable
	 * */
	private void setSpannableTextView(TextView tv, String text){
		// The offsets below index the plain text left after Html.fromHtml, so they must change
		// whenever strMob or strTab changes.
		Spannable spannable = new SpannableString(Html.fromHtml(text));
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				openAppInformationDialog("terms_and_cond");
			}
		};
		ClickableSpan clickableSpan2 = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				openAppInformationDialog("privacy_policy");
			}
		};
		if(!MainApplication.isSmallScreen()){
			// For strTab, 54 characters come before "Terms of Use" (12 characters, 54 to 66), "
			// and " moves "Privacy Policy." to 71, and the end at 85 leaves the final period
			// unlinked.
			spannable.setSpan(clickableSpan, 54, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(clickableSpan2, 71, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")),
					54, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")),
					71, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
			tv.setText(spannable);
			// Without LinkMovementMethod the ClickableSpans are drawn but taps never reach their
			// onClick.
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}else{
			spannable.setSpan(clickableSpan, 53, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(clickableSpan2, 72, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")),
					53, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")),
					72, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
			tv.setText(spannable);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}

	}

	/**
	 * Colours the same two ranges as setSpannableTextView, but only the first is clickable and its
	 * click does nothing.
	 */
	private void setSpannableEmailSuggest(TextView tv, String text){
		Spannable spannable = new SpannableString(Html.fromHtml(text));
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
			}
		};
		if(!MainApplication.isSmallScreen()){
			spannable.setSpan(clickableSpan, 54, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")),
					54, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")),
					71, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
			tv.setText(spannable);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}else{
			spannable.setSpan(clickableSpan, 53, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")),
					53, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")),
					72, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		
			tv.setText(spannable);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}

	}
	/**
	 * Phones open AboutAppActivity with the link type and no transition. Tablets keep one
	 * AppInfoDialog and set its type before every show.
	 */
	private void openAppInformationDialog(String urlType) {
		if (MainApplication.isSmallScreen()) {
			Intent intent = new Intent(this, AboutAppActivity.class);
			intent.putExtra("URL_TYPE", urlType);
			startActivity(intent);
			overridePendingTransition(0, 0);
		} else {
			if (appInfoDialog == null) {
				LogUtil.info(TAG, "appInfoDialog null ");
				appInfoDialog = AppInfoDialog.newInstance();
				appInfoDialog.setUrlType(urlType);
				appInfoDialog.show(getSupportFragmentManager(), TAG);
			} else {
				appInfoDialog.setUrlType(urlType);
				appInfoDialog.show(getSupportFragmentManager(), TAG);
			}
		}
	}

	/**
	 * Checks the fields in a fixed order and shows only the first failure, so a blank last name
	 * hides any password problem. A field whose view is null skips its check.
	 */
	private boolean formValidate()
	{
		if(firstName != null && firstName.getText().toString().length()<=0)
		{
			NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
			networkFailureAlertDialog.customeAlertDialogOpen(this, getResources().getString(R.string.first_name_blank));
			return false;
		}
		else if(lastName != null && lastName.getText().toString().length()<=0)
		{
			NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
			networkFailureAlertDialog.customeAlertDialogOpen(this, getResources().getString(R.string.last_name_blank));
			return false;
		}
		else if((emailId != null && emailId.getText().toString().length()<=0))
		{
			NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
			networkFailureAlertDialog.customeAlertDialogOpen(this, getResources().getString(R.string.email_blank));
			return false;
		}
		else if(emailId != null && !emailValidate(emailId.getText().toString())){
			NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
			networkFailureAlertDialog.customeAlertDialogOpen(this, getResources().getString(R.string.email_not_valid));
			return false;
		}
		else if((password != null && password.getText().toString().length() <=0))
		{
			NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
			networkFailureAlertDialog.customeAlertDialogOpen(this, getResources().getString(R.string.password_blank));
			return false;
		}
		else if(password != null && password.getText().toString().length()<6)
		{
			NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
			networkFailureAlertDialog.customeAlertDialogOpen(this, getResources().getString(R.string.password_length_less));
			return false;
		}
		else if((confirmPassword != null && confirmPassword.getText().toString().length()<=0))
		{
			NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
			networkFailureAlertDialog.customeAlertDialogOpen(this, getResources().getString(R.string.comfirm_password_blank));
			return false;
		}
		else if(password != null && confirmPassword != null && !conFirmPasswordMatch(password.getText().toString(), confirmPassword.getText().toString()))
		{
			NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
			networkFailureAlertDialog.customeAlertDialogOpen(this, getResources().getString(R.string.confirm_password_not_match));
			return false;
		}
			return true;
	}

	/**
	 * Only rejects null or empty text, and a real judgement on the address comes from the server
	 * check in checkEmail.
	 */
	private boolean emailValidate(String emailAdd)
	{
		if(emailAdd != null && !"".equals(emailAdd))
			return true;
		return false;
	}

	private boolean conFirmPasswordMatch(String pas, String conPass)
	{
		// Exact, case-sensitive comparison, so "Secret1" and "secret1" do not match.
		if(pas.equals(conPass))
			return true;
		return false;
	}

	private int getpixels(int dp)
	{
		float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		int px = (int) (dp*scale + 0.5f);
		return px;
	}

	private void submitRegistrationData() {
		String regUrl = MainApplication.getConfigurationURLs().getSignupURL();
		// Nothing is sent, and no progress dialog appears, when the configuration has no sign-up
		// URL.
		if(emailId != null && regUrl != null){
			String url = emailId.getText().toString();
			url = url.trim();
			try {
				url = URLEncoder.encode(url, "UTF-8");
			} catch (Throwable th) {
			}
			regUrl = regUrl.replace("EMAIL__ID", url);
			Log.i(TAG, "registration url "+regUrl);
			showProgressDialog();
			// Names are trimmed but the password is passed exactly as typed. The handler gets
			// USER_REGISTRATION_SUCCESS as the success code.
			SaveUserInformation saveUserInformation = new SaveUserInformation(firstName.getText().toString().trim(), lastName.getText().toString().trim(), 
					password.getText().toString(), "", null, null, null, null, "M", asyncTaskHandler, HandlerMessage.USER_REGISTRATION_SUCCESS);
			saveUserInformation.execute(regUrl);
		}
	}

	private void showProgressDialog(){
		progressDialogSignUp = new ProgressDialog(this);
		progressDialogSignUp.setIndeterminate(true);
		// Back can cancel the dialog but a touch outside cannot.
		progressDialogSignUp.setCancelable(true);
		progressDialogSignUp.setCanceledOnTouchOutside(false);
		progressDialogSignUp.show();
		// The custom loading layout is applied after show(), replacing the dialog's content.
		progressDialogSignUp.setContentView(R.layout.loading_progres);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private final Handler asyncTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogUtil.debug(TAG,"MESSAGE --- "+msg.what);
			// Every background task in this screen reports through this handler, and msg.what is
			// mapped to a HandlerMessage to pick the branch.
			HandlerMessage handlerMessage = HandlerMessage.getMessage(msg.what);
			switch(handlerMessage){
			case USER_REGISTRATION_SUCCESS:
				if(progressDialogSignUp != null){
					progressDialogSignUp.cancel();
				}
				Map<String, String> userInfo = new HashMap<String, String>();
				userInfo.put("subscriptionId", emailId.getText().toString().trim());
				userInfo.put("user_name", firstName.getText().toString().trim() + " " + lastName.getText().toString().trim());
				userInfo.put("plan", JTVPlan.JTVPlanRegister.getPlanValue());
				// Registration is reported to analytics before login starts, using the trimmed
				// address as the subscription id.
				JTVMIAnalytics.getInstance(SignUpActivity.this).onRegistration(emailId.getText().toString().trim(), userInfo);
				userLoginProcessCall();
				break;   
			case UNSUCCESS:
				if(progressDialogSignUp != null){
					progressDialogSignUp.cancel();
				}
				// The failure text is taken from msg.obj when the task supplied one, otherwise a
				// fixed message is shown.
				String message=(String) msg.obj;
				NetworkFailureAlertDialog networkFailureAlertDialog = new NetworkFailureAlertDialog();
				if(message!=null){
					networkFailureAlertDialog.customeAlertDialogOpen(SignUpActivity.this, message);
				}else{
					networkFailureAlertDialog.customeAlertDialogOpen(SignUpActivity.this, "Registration unsuccessful");
				}
				break;
			case GET_EMAIL_VALIDATE:
				// The map may be null when the check failed, and setEmailSuggest handles that.
				Map<String, String> resultMap = (Map<String, String>)msg.obj;
				setEmailSuggest(resultMap);
				break;

			}
		}
	};

	private void setEmailSuggest(Map<String, String> resultMap) {
		loader.setVisibility(View.GONE);
		// The flag is read and cleared before anything else, so one Continue click leads to at
		// most one automatic re-click.
		boolean submit = submitAfterCheck;
		submitAfterCheck = false;
		if(resultMap != null){
			// A null map leaves checkedEmail unchanged, so a failed check never counts as a
			// checked address.
			checkedEmail = pendingEmail;
			if(resultMap.get("status") != null && "success".equalsIgnoreCase(resultMap.get("status"))){
				isEmailSuggestTrue = true;
				if(resultMap.get("suggestion") != null){
					suggestEmail = resultMap.get("suggestion");
					String suggestionText = "Did you mean "+resultMap.get("suggestion")+" ?";
					msgLabel.setText(suggestionText);
					msgLabel.setTextColor(Color.parseColor(successMsgColor));
					// The link colour is set as well as the text colour so the suggested address
					// inside the sentence matches the message colour.
					msgLabel.setLinkTextColor(Color.parseColor(successMsgColor));
				}else{
					msgLabel.setText(defaultMsg);
					msgLabel.setTextColor(Color.parseColor(defaultMsgColor));
				}
			}else{
				isEmailSuggestTrue = false;
				if(resultMap.get("suggestion") != null){
					suggestEmail = resultMap.get("suggestion");
					// A rejected address shows the server's message, followed by the suggested
					// correction if there is one.
					String suggestionText = resultMap.get("message")+" Did you mean "+resultMap.get("suggestion")+" ?";
					msgLabel.setText(suggestionText);
					msgLabel.setTextColor(Color.parseColor(failedMsgColor));
					msgLabel.setLinkTextColor(Color.parseColor(failedMsgColor));
				}else{
					msgLabel.setText(resultMap.get("message"));
					msgLabel.setTextColor(Color.parseColor(failedMsgColor));
				}
			}
		}
		// The re-click only happens if the field still holds the address just checked. The
		// repeated click then skips the check and either submits or shows the invalid-address
		// alert.
		if(submit && emailId.getText().toString().equals(checkedEmail)){
			continueButton.performClick();
		}
	}


	private void customeAlertDialogOption(Context context, String msg){
		CustomizeTextFont customizeTextFont = new CustomizeTextFont();
		// Shown in the title when the package version cannot be read.
		String vername = "1.0";
		try{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			vername = pInfo.versionName;
		}catch(Exception e){}

		dialog = new Dialog(context, com.daldatro.dovechannel.R.style.border_less_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(com.daldatro.dovechannel.R.layout.custom_dialoge_alert);
		TextView text = (TextView) dialog.findViewById(com.daldatro.dovechannel.R.id.textTitle);
		textMsg = (TextView) dialog.findViewById(com.daldatro.dovechannel.R.id.textMsg);
		text.setText(context.getResources().getString(com.daldatro.dovechannel.R.string.app_name)+" v"+vername);
		textMsg.setText(msg);
		customizeTextFont.setTypeface(this, text, "PTSans");
		customizeTextFont.setTypeface(this, textMsg, "PTSans");
		ImageView image = (ImageView) dialog.findViewById(com.daldatro.dovechannel.R.id.image);
		image.setImageResource(android.R.drawable.ic_dialog_alert);
		Button buttonOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
		Button buttonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
		customizeTextFont.setTypefaceButton(this, buttonOk, "Oswald-Regular");
		customizeTextFont.setTypefaceButton(this, buttonCancel, "Oswald-Regular");
		buttonOk.setText("Subscribe");
		// "Subscribe" only closes the dialog, while "Free" closes it and continues to login.
		buttonCancel.setText("Free");
		buttonOk.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) 
			{
				dialog.dismiss();
			}
		});
		buttonCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				dialog.dismiss(); 

				userLoginProcessCall();
			}
		});

		dialog.show();
	}

	/**
	 * Analytics calls are each wrapped so their failures cannot block login. Email and password
	 * are stored in UserRegistrationInfo before CallWebServiceSmsLogin runs.
	 */
	private void userLoginProcessCall(){
		/** Registration event for Kochava Analytics */
        try {
            // The names are joined without a space here, unlike the user_name sent on registration
            // success.
            UtilityKochavaAnalytics.getInstance().eventRegistration(this, emailId.getText().toString().trim(), 
            		firstName.getText().toString()+lastName.getText().toString(), null, null);
        } catch (Throwable e) {}
        /** Completed registration event for Facebook Analytics */
        try {
            UtilityFBAnalytics.getInstance().eventCompletedRegistration(this);
        } catch (Throwable e) {}
		UserRegistrationInfo.setUserEmailId(emailId.getText().toString().trim());
		UserRegistrationInfo.setUserPs(password.getText().toString());
		UserAuthentication userAuthentication = new UserAuthentication(this);
		userAuthentication.setFileExists(false);
		// Replaces the static dialog reference with a new dialog for the login step.
		showProgressDialog();
		UserAuthentication.CallWebServiceSmsLogin callWebServiceSmsLogin = userAuthentication.new CallWebServiceSmsLogin();
		callWebServiceSmsLogin.execute();
	}

	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}

	/** Links in the suggestion label fill in the suggested e-mail instead of opening a view intent */
	@Override
	public void startActivity(Intent intent) {
		boolean areWeOverriding = false;
		// Every ACTION_VIEW intent started from this activity is caught, not only ones from the
		// suggestion label, and none is passed on.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
			areWeOverriding = true;
			isEmailSuggestTrue = true;
			emailId.setText(suggestEmail);
			// Marking the suggestion as checked and valid lets the next Continue submit at once
			// without another server check.
			checkedEmail = suggestEmail;
			msgLabel.setText(defaultMsg);
			msgLabel.setTextColor(Color.parseColor(defaultMsgColor));
		}
		if (!areWeOverriding) {
			super.startActivity(intent);
		}
	}

	protected void onRestart() {
		super.onRestart();
		LogUtil.info(TAG, "inside onRestart :: ");
		JtvAnalytics.onActivityRestart(this);
	}

	public void finish() {
		super.finish();
		// Drops the static reference so the dialog is not held once this screen is gone.
		progressDialogSignUp = null;
	}


}
