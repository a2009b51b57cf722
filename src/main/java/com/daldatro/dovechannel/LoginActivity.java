/*
 * Builds and runs the login screen: it measures the display, picks the phone or tablet layout,
 * checks connectivity and configuration, and sends the entered credentials to `UserAuthentication`
 * for the login call. `onCreate` must run first. It stores the instance in the static `self` so
 * that static helpers such as `showSplashMessage` and `appStyleUpdated` can reach the live views.
 * Connectivity changes are watched through an `UpdateReceiver` shared via `CheckServerConnection`.
 * Pressing back with the sign-up options showing starts an exit chain: analytics reports post
 * `HandlerMessage` codes to `asyncTaskHandler`, and the chain ends with clearing the device cache
 * and calling `System.exit`.
 */
package com.daldatro.dovechannel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.daldatro.analytics.DeviceLogIntraction;
import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.analytics.RegisterReportIntraction;
import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityFBAnalytics;
import com.daldatro.common.util.image.AsyncTask;
import com.daldatro.loadwebimage.imageutils.Utils;
import com.daldatro.mediaxep.abox.userlogin.ApplicationConstants;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication;
import com.daldatro.mediaxep.abox.userlogin.UserRegistrationInfo;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.works.abox.beans.AppStyle;
import com.daldatro.works.abox.network.CheckServerConnection;
import com.daldatro.works.abox.network.UpdateReceiver;
import com.daldatro.works.abox.parser.MediaRssJsonParser;
import com.daldatro.works.abox.ui.AppInfoDialog;
import com.daldatro.works.abox.ui.NetworkFailureAlertDialog;
import com.daldatro.works.abox.ui.ViewUtil;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

/**
 * LoginActivity is a user interface for authenticating subscriber on mediaxep
 * services.
 * 
 * 
 */
public class LoginActivity extends FragmentActivity {

	private View mainContent;
	private UserAuthentication userAuthentication;
	private final String TAG = "LoginActivity";
	/**
	 * Static so code outside the activity can reach the blocking progress overlay; it is only
	 * assigned once `showProgressDialog` runs.
	 */
	public static LinearLayout progressParent;
	private EditText emailId;
	private EditText password;
	private Button loginButton;
	private MediaRssJsonParser loginMediaRssJsonParser;
	public boolean isLoginPage = false;
	/**
	 * Set in `onCreate` before any static helper is used; while null, `appStyleUpdated` returns
	 * false and `showSplashMessage` takes its exit path.
	 */
	public static LoginActivity self;
	private boolean isMainActivity = false;
	private AppInfoDialog appInfoDialog;
	private int width;
	private int height;
	/**
	 * True while the login form is shown in place of the sign-up options; `onBackPressed` reads it
	 * to restore the options instead of exiting.
	 */
	private boolean isLoginPageView = false;
	private RelativeLayout signupOption;
	private TextView signUpHeader;
	/**
	 * The link span in `setSpannableTextView` is placed at fixed character offsets of this text as
	 * rendered by `Html.fromHtml`, so editing the wording moves which characters become the link.
	 */
	private String subHeaderTab = "As a partner with the Acme Charitable, our goal is to provide you with quality movies & TV shows that reinforce your values and lift your spirits. Learn more about the Acme Charitable.";
	private String subHeaderMob = "As a partner with the Acme Charitable, our goal is to provide you with quality movies & TV shows that reinforce your values and lift your spirits. Learn more about the Acme Charitable.";
	private TextView subHeaderTag;
	private RelativeLayout linearParent;
	private NetworkFailureAlertDialog networkFailureAlertDialog;
	private TextView userInfoMsg;
	private CheckServerConnection.MyAsyncTask myAsyncTask;
	private CustomOnClickListeners customOnClickListeners;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before `setContentView`, which happens further down in
		// either branch.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ApplicationConstants.setFragmentManager(getSupportFragmentManager());
		// Assigned early because the network check at the end of `onCreate` can reach the static
		// helpers that dereference `self`.
		self = this;

		postAppActiveInstance();
		
		isLoginPageView = false;
		MainApplication.isNavCatSearch = true;
		MainApplication.navCatSearch = "Login";
        // Registers the connectivity receiver on every creation; `unregisterBroadcastReceiver` is
        // only called on the exit paths.
        registerBroadcastReceiver();
		isLoginPage = true;
		// Must precede layout setup: it stores the display metrics that `getDipToPixel` reads in
		// `getComponentTab`, and it calls `ApplicationConstants.checkScreenSize` before
		// `isScreenSizeSmall` is read below.
		getDeviceInfo();
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Small screens get the phone layout and phone wiring. Everything else gets the tablet
		// layout, and displays under 3.68 diagonal inches (as computed in `getDeviceResolution`)
		// stay portrait there too.
		if (ApplicationConstants.isScreenSizeSmall()) {
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.activity_login_phone);
			customOnClickListeners = new CustomOnClickListeners();
			getComponentMobile();
		} else {
			if (MainApplication.getScreenSize() < 3.68f)
				setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.activity_login);

			// The listener must exist before `getComponentTab` or `getComponentMobile`, which
			// attach it to the buttons.
			customOnClickListeners = new CustomOnClickListeners();
			getComponentTab();
		}
		
		MainApplication app = (MainApplication) getApplication();
		app.setDisplayMetrics(getResources().getDisplayMetrics());

		mainContent = findViewById(R.id.splashScreen);
		signupOption=(RelativeLayout)findViewById(R.id.signupOption);
		try {
			mainContent
					.setBackgroundResource(R.drawable.splash_screen);
		} catch (Throwable e) {
		}
		// An empty listener makes the splash view consume taps so they do not reach the login
		// controls underneath.
		mainContent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// to avoid propagating onclick events...
			}
		});
		signupOption.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// to avoid propagating onclick events
			}
		});
		Bundle bundle = getIntent().getExtras();
		// Opened with `isMainActivity` true, the splash is hidden and only the page visit is
		// logged. Otherwise this is a fresh start, so analytics are created and the device cache
		// is cleared.
		if ((bundle != null) && (bundle.getBoolean("isMainActivity"))) {
			JTVMIAnalytics.getInstance(MainApplication.appContext).onPageVisit("Login", "Login"); 
			isMainActivity = true;

			mainContent.setVisibility(View.GONE);
			MainApplication.isMainActivity = true;
		} else {
			MainApplication.isMainActivity = false;
			JtvAnalytics.create(this, "2");
			Utils.clearDeviceCache();
		}

		// Resets the shared navigation state and subscriber id before checking connectivity; any
		// failure here is swallowed so the screen still shows.
		try{
			MainApplication.setSplashScreen(mainContent);
			MainApplication.setRootCategory(null);
			MainApplication.setCurrentCategory(null);
			MainApplication.setSubscriberId("");
			isNetworkAvail();
		}catch(Throwable t){
			
		}
		
	}

	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Cleared each time the activity comes to the foreground, including after returning from
		// sign-up.
		MainApplication.isNewRegistration=false;
	}




	/**
	 * Wires the tablet layout; unlike the phone version it also sizes the logo and positions the
	 * form by orientation.
	 */
	private void getComponentTab() {
		CustomizeTextFont customizeTextFont = new CustomizeTextFont();
		linearParent = (RelativeLayout) findViewById(R.id.linearParent);
		TextView fp = (TextView) findViewById(R.id.forgotPs);
		Button signUp = (Button) findViewById(R.id.signUp);
		emailId = (EditText) findViewById(R.id.emailEdit);
		password = (EditText) findViewById(R.id.passwordEdit);
		loginButton = (Button) findViewById(R.id.loginButton);
		Button login = (Button) findViewById(R.id.logIn);
		signUpHeader=(TextView)findViewById(R.id.signUpHeader);
		subHeaderTag=(TextView)findViewById(R.id.subHeaderTag);
		setSpannableTextView(subHeaderTag,subHeaderTab);
		
		customizeTextFont.setTypeface(this, signUpHeader,"Oswald-Regular");
		customizeTextFont.setTypeface(this, subHeaderTag,"PTSans");
		customizeTextFont.setTypefaceInput(this, emailId,"PTSans");
		customizeTextFont.setTypefaceInput(this, password,"PTSans");
		ImageView splashLogo=(ImageView) findViewById(R.id.splash_logo);
	
		// Displays over 8 diagonal inches get a fixed 357 by 248 dp logo.
		if(MainApplication.getScreenSize()>8.00){
			splashLogo.getLayoutParams().width=(int) MainApplication.dipToPixels(this, 357);
			splashLogo.getLayoutParams().height=(int) MainApplication.dipToPixels(this, 248);
				}
		// `getOrientation` reports PORTRAIT for a display wider than tall, so a wide screen puts
		// the form at the bottom with 13 dp padding, and a tall one centres it with 70 dp top
		// padding; `onConfigurationChanged` applies the same pairing.
		if(getOrientation()==Configuration.ORIENTATION_PORTRAIT){
			linearParent.setGravity(Gravity.BOTTOM);
			linearParent.setPadding(0, 0, 0, (int) getDipToPixel(13));
		}else{
			linearParent.setGravity(Gravity.CENTER_VERTICAL);
			linearParent.setPadding(0, (int) getDipToPixel(70), 0, 0);
		}
		login.setOnClickListener(customOnClickListeners);
		fp.setOnClickListener(customOnClickListeners);
		signUp.setOnClickListener(customOnClickListeners);
		loginButton.setOnClickListener(customOnClickListeners);
	}
	/**
	 * Phone layout wiring: fonts, sub-header link and click listeners only, with no size or
	 * orientation adjustments.
	 */
	private void getComponentMobile() {
		CustomizeTextFont customizeTextFont = new CustomizeTextFont();
		TextView fp = (TextView) findViewById(R.id.forgotPs);
		Button signUp = (Button) findViewById(R.id.signUp);
		emailId = (EditText) findViewById(R.id.emailEdit);
		password = (EditText) findViewById(R.id.passwordEdit);
		signUpHeader=(TextView)findViewById(R.id.signUpHeader);
		subHeaderTag=(TextView)findViewById(R.id.subHeaderTag);
		setSpannableTextView(subHeaderTag,subHeaderTab);
		Button login = (Button)findViewById(R.id.logIn);
		customizeTextFont.setTypeface(this, signUpHeader,"Oswald-Regular");
		customizeTextFont.setTypeface(this, subHeaderTag,"PTSans");
		customizeTextFont.setTypefaceInput(this, emailId,"PTSans");
		customizeTextFont.setTypefaceInput(this, password,"PTSans");
		login.setOnClickListener(customOnClickListeners);
		fp.setOnClickListener(customOnClickListeners);
		signUp.setOnClickListener(customOnClickListeners);
		loginButton = (Button) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(customOnClickListeners);
		
	}
	/**
	 * isNetworkAvail method performs check for network connectivity.
	 */
	public void isNetworkAvail() {
		// With network, a launch from the main activity only restyles the screen, while a fresh
		// start asks `MainApplication` to load configuration. Without network, an alert or splash
		// message is shown and a `CheckServerConnection` task is started to retry.
		if (CheckServerConnection.isNetworkAvailable(LoginActivity.this)) {
			LogUtil.info(TAG, "isNetworkAvail network true");
			if (isMainActivity){
				changeAppStyle();
			}
		    else{
				MainApplication.checkConfigurations();
			}

		} else {
			LogUtil.info(TAG, "isNetworkAvail network false");
			if (isMainActivity) {
				// Connectivity is tested a second time; if it now reports available, a different
				// alert text is shown than when it is still unavailable.
				if (CheckServerConnection.isNetworkAvailable(this)) {
					
					// connectivity exists but there may be no internet
					if (networkFailureAlertDialog == null) {
						networkFailureAlertDialog = NetworkFailureAlertDialog
								.getInstance();
					}

					networkFailureAlertDialog
							.customeAlertDialogOpen(
									this,
									getResources()
											.getString(
													R.string.wrongUserNameAndPassword));

				} else {

					if (networkFailureAlertDialog == null) {
						networkFailureAlertDialog = NetworkFailureAlertDialog
								.getInstance();
					}

					networkFailureAlertDialog.customeAlertDialogOpen(
							this,
							getResources().getString(
									R.string.unableActivateMsg));
				}
			
			} else {
				showSplashMessage(getResources().getString(
						R.string.internetConnectionFail));
				
			}
			// The task receives this activity, which gives it a way back to the screen (for
			// example through `reChakeNetwork`) once a connection is found.
			myAsyncTask=(new CheckServerConnection()).new MyAsyncTask(LoginActivity.this);
			myAsyncTask.execute();
		}
	}

	public void reChakeNetwork() {
		LogUtil.info(TAG, " reChakeNetwork ");
		// Called once a connection is available again; it restarts the same configuration load as
		// the online branch of `isNetworkAvail`.
		MainApplication.checkConfigurations();
	}

	/**
	 * This method loads the app style from cache/configurations
	 * 
	 * 
	 */
	public static boolean appStyleUpdated() {

		// Returns true once a non-empty ad server URL is configured; otherwise it falls back to
		// `changeAppStyle`, which also returns true. False is returned only when no activity
		// instance exists.
		boolean success = false;
		if (self != null) {
			LogUtil.info(self.TAG, "inside appStyleUpdated");
			if ((MainApplication.getConfigurationURLs().getAdServerUrl()!= null)
					&& (!MainApplication.getConfigurationURLs().getAdServerUrl().equals(""))){
				success = true;
			}else
			success = self.changeAppStyle();
		}
		return success;
	}

	private boolean changeAppStyle() {
		LogUtil.info(TAG, "inside changeAppStyle");

		// With no style loaded yet, `MainApplication.checkAppStyle` is asked to fetch one; either
		// way the method reports success.
		AppStyle appStyle = MainApplication.getAppStyle();
		if (appStyle != null) {
			// Styles the `relativeLayout01` container, not the splash view held in the
			// `mainContent` field; its background is made transparent first so the configured
			// colour or image shows.
			View mainContent = findViewById(R.id.relativeLayout01);
			mainContent.setBackgroundResource(android.R.color.transparent);
			ViewUtil.setBackGround(mainContent, appStyle.getBodyBgColor(),
					appStyle.getBodyBgImage());
		}
		else{
			MainApplication.checkAppStyle();
		}
		
		return true;
	}

	private boolean showStartUpMessage(String message) {
		boolean success = true;
		// Looked up on each call and kept in `userInfoMsg` so `hideSplashMessage` can hide the
		// same view later.
		userInfoMsg = (TextView) findViewById(R.id.startupmessage);
		if(MainApplication.isSmallScreen())
			userInfoMsg.setTextSize(MainApplication.dipToPixels(this, 10));
		userInfoMsg.setVisibility(View.VISIBLE);
		userInfoMsg.setText(message);

		return success;
	}

	/**
	 * This methid shows messege ot Login Screen
	 */
	public static void showSplashMessage(String message) {
		// If the message cannot be shown (for example because `self` is null), the app clears the
		// device cache and terminates the process rather than staying on a blank screen.
		try{
			self.showStartUpMessage(message);
		}catch(Throwable t){
			Utils.clearDeviceCache();
			System.exit(0);
		}
		
	}

	/**
	 * This method hides messege ot Login Screen
	 */
	public static void hideSplashMessage() {
		try{
			// Hiding is best effort: a null `self` or a message that was never shown is ignored.
			self.userInfoMsg.setVisibility(View.INVISIBLE);
		}catch(Throwable t){
			
		}
		
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Landscape puts the form at the bottom with 13 dp bottom padding and portrait centres it
		// with 70 dp top padding. `linearParent` exists only in the tablet layout, hence the null
		// checks.
		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
			Log.i("On Config Change", "LANDSCAPE");
			if(linearParent!=null){
				linearParent.setGravity(Gravity.BOTTOM);
				linearParent.setPadding(0, 0, 0, (int) getDipToPixel(13));
			}
		}else{
			Log.i("On Config Change", "PORTRAIT");
			if(linearParent!=null){
				linearParent.setGravity(Gravity.CENTER_VERTICAL);
				linearParent.setPadding(0, (int) getDipToPixel(70), 0, 0);
			}
			
		}
		
	}

	private class CustomOnClickListeners implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Every button requires network first; without it a single `unableToContactServer`
			// alert is shown. The tapped view is identified by comparing it with fresh
			// `findViewById` results.
			if (CheckServerConnection
					.isNetworkAvailable(LoginActivity.this)) {
				if (v == findViewById(R.id.logIn)) {

					// The trimmed email and the raw password are stored before validation, so the
					// stored values change even when the form is then rejected as blank.
					if (emailId != null)
						UserRegistrationInfo.setUserEmailId(emailId.getText()
								.toString().trim());
					if (password != null)
						UserRegistrationInfo.setUserPs(password.getText()
								.toString());

					// Blank fields are checked after trimming, so an email or password of only
					// spaces is refused with its own alert.
					if (emailId.getText().toString().trim().equals("")) {

						if (networkFailureAlertDialog == null) {
							networkFailureAlertDialog = NetworkFailureAlertDialog
									.getInstance();
						}
						networkFailureAlertDialog
								.customeAlertDialogOpen(
										LoginActivity.this,
										getResources().getString(
												R.string.userNameBlank));

					} else if (password.getText().toString().trim().equals("")) {

						if (networkFailureAlertDialog == null) {
							networkFailureAlertDialog = NetworkFailureAlertDialog
									.getInstance();
						}
						networkFailureAlertDialog
								.customeAlertDialogOpen(
										LoginActivity.this,
										getResources().getString(
												R.string.passwordBlank));

					} else {
						
						
						
						// The keyboard is dismissed and the touch-blocking overlay shown before
						// the login task starts, so the user cannot submit twice while it runs.
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								0);
						userAuthentication = new UserAuthentication(
								LoginActivity.this);
						// The login instance is created anew for each attempt and its file-exists
						// flag cleared before the web service call.
						userAuthentication.setFileExists(false);
						showProgressDialog();
						UserAuthentication.CallWebServiceSmsLogin callWebServiceSmsLogin = userAuthentication.new CallWebServiceSmsLogin();
						callWebServiceSmsLogin.execute();
					}
				} else if (v == findViewById(R.id.forgotPs)) {
					JTVMIAnalytics.getInstance(MainApplication.appContext).onPageVisit("ForgetPassword", "Forget Password");
					// Small screens open forgot-password as a separate activity without a
					// transition animation; larger screens show it in a dialog that is created
					// once and reused.
					if(MainApplication.isSmallScreen()){
						Intent i = new Intent(LoginActivity.this,AboutAppActivity.class);
						i.putExtra("URL_TYPE","forgot_password");
						startActivity(i);
						overridePendingTransition(0, 0);
					}else{
					if (appInfoDialog == null) {
						LogUtil.info(TAG, "appInfoDialog null");
						appInfoDialog = AppInfoDialog.newInstance();
						appInfoDialog.setUrlType("forgot_password");
						appInfoDialog.show(getSupportFragmentManager(),
								TAG);
					} else {
						
						appInfoDialog.setUrlType("forgot_password");
						appInfoDialog.show(getSupportFragmentManager(),
								TAG);
					}
					
					}
				} else if (v == findViewById(R.id.signUp)) {
					// Sign-up opens only once configuration URLs are loaded; otherwise the tap
					// does nothing.
					if (MainApplication.getConfigurationURLs()!= null) {
						try {
							Intent signUpIntent = new Intent(LoginActivity.this,
									SignUpActivity.class);
							startActivity(signUpIntent);
							overridePendingTransition(0, 0);
						} catch (ActivityNotFoundException ex) {
							;
						}
					}
				} 
				else if(v==loginButton){
					JTVMIAnalytics.getInstance(MainApplication.appContext).onPageVisit("Login", "Login");
					isLoginPageView = true;
					signupOption.setVisibility(View.GONE);
				}
				
			} else {
				NetworkFailureAlertDialog fail = NetworkFailureAlertDialog
						.getInstance();

				fail.customeAlertDialogOpen(
						LoginActivity.this,
						getResources().getString(
								R.string.unableToContactServer));

			}

		}

	}


	private void showProgressDialog() {
		// Stores the overlay in the static field; the touch listener returns true for every event
		// so controls beneath it cannot be used.
		progressParent = (LinearLayout) findViewById(R.id.progParent);
		progressParent.setVisibility(View.VISIBLE);
		progressParent.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// to avoid propagating onclick events
				return true;
			}
		});
	}

	/**
	 * Records the display metrics in `ApplicationConstants` and `MainApplication`, and decides the
	 * small-screen flag that later layout choices depend on.
	 */
	private void getDeviceResolution() {
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

		ApplicationConstants.setDisplayMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
		ApplicationConstants.checkScreenSize(displaymetrics);
		// get density
		int dens = displaymetrics.densityDpi;

		// calculate inches
		double wi = (double) width / (double) dens;
		double hi = (double) height / (double) dens;
		double x = Math.pow(wi, 2);
		double y = Math.pow(hi, 2);
		// The diagonal comes from pixels over density; for example 1080 by 1920 at 480 dpi gives
		// 2.25 by 4.0 inches, and sqrt(5.0625 + 16) is about 4.59.
		double screenInches = Math.sqrt(x + y);
		LogUtil.info(TAG, "screen size " + screenInches);
		
		// The larger pixel dimension is always stored as the screen width, so a portrait 1080 by
		// 1920 display records width 1920 and height 1080.
		if(wi<hi){
			LogUtil.info(TAG, "@@@@@@@@@@@@@@@@ screen width in dip " + wi);
			MainApplication.setScreenWidth(height);
			MainApplication.setScreenHeight(width);
		}else{
			LogUtil.info(TAG, "@@@@@@@@@@@@@@@@ screen width in dip " + hi);
			MainApplication.setScreenWidth(width);
			MainApplication.setScreenHeight(height);
		}
		
		LogUtil.info(TAG, "screen size " + screenInches);
		
		MainApplication.setScreenSize(screenInches);
		
		// Diagonals up to 6.0 inches count as small, so the 4.59 inch example above is small;
		// above 6.0 is not.
		if(screenInches>6.0)
			MainApplication.setSmallScreen(false);
		else
			MainApplication.setSmallScreen(true);
		
		Log.i("Application constants", "width " + displaymetrics.widthPixels);
		Log.i("Application constants", "height " + displaymetrics.heightPixels);

	}

	private int getCalculatedPixel(float value, float dps) {
		int pixel = 0;

		// Takes `value` as a percentage of `dps`, truncated; 50 and 200 give 100.
		pixel = (int) ((value / 100) * dps);

		return pixel;
	}

	/**
	 * Relies on the metrics stored by `getDeviceResolution`, so it must not be called before
	 * `getDeviceInfo` has run.
	 */
	public static float getDipToPixel(int dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				(float) dip, ApplicationConstants.getDisplayMetrics());
	}

	// A display wider than tall yields the value of ORIENTATION_PORTRAIT.
	public int getOrientation() {
		if (getResources().getDisplayMetrics().widthPixels > getResources()
				.getDisplayMetrics().heightPixels)
			return Configuration.ORIENTATION_PORTRAIT;
		else
			return Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * This method notifies the analytics service that the app is active.
	 */
	private void postAppActiveInstance() {
		try {
			UtilityFBAnalytics.getInstance().activateApp(LoginActivity.this);
		} catch (Throwable e) {

		}

	}

	/**
	 *  This method registers the Connection change broadcast listener.
	 */
	public void registerBroadcastReceiver() {
        
        // One receiver instance is shared through `CheckServerConnection` and is created only when
        // none is stored.
        UpdateReceiver broadCastReceiver = CheckServerConnection.getNetworkUpdateReceiver();
        
        if(broadCastReceiver==null){
              broadCastReceiver = new UpdateReceiver();

              CheckServerConnection.setNetworkUpdateReceiver(broadCastReceiver);
        }
        registerReceiver(broadCastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /**
   *  This method unregisters the Connection change broadcast listener.
   */
  
  public void unregisterBroadcastReceiver() {

        
        UpdateReceiver broadCastReceiver = CheckServerConnection.getNetworkUpdateReceiver();
        
        if(broadCastReceiver==null){
              broadCastReceiver = new UpdateReceiver();
        }
        
        if(broadCastReceiver!=null){
              unregisterReceiver(broadCastReceiver);
        }
        
        // Clearing the stored receiver lets the next `registerBroadcastReceiver` call create a new
        // one.
        CheckServerConnection.setNetworkUpdateReceiver(null);
  }
  
 
	/*
	 * This method sets the sub header text with a link to the partner website.
	 */
	private void setSpannableTextView(TextView tv, String text) {
		// Initialize a new SpannableString with a value
		SpannableString ss = new SpannableString(Html.fromHtml(text));

		// Initialize a new clickable span
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				try {

					// Opening the browser is wrapped in a catch, so a device with no handler for
					// the link just ignores the tap.
					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW, Uri.parse("http://www.acme-charitable.example"));
					startActivity(browserIntent);

				} catch (Throwable t) {

				}

			}
		};
		// Initialize a new clickable span
		ClickableSpan clickableSpan1 = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				openAppInformationDialog("privacy_policy");
			}

		};

		// Both branches mark characters 147 to 184 as a clickable link in the colour `#0079c2`;
		// the offsets must stay inside the rendered text or `setSpan` will throw.
		if(!MainApplication.isSmallScreen()){
			ss.setSpan(clickableSpan, 147, 184, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 147, 184, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		else{
			ss.setSpan(clickableSpan, 147, 184, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 147, 184, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
			tv.setText(ss);
			// `ClickableSpan` only receives taps when the `TextView` uses `LinkMovementMethod`.
			tv.setMovementMethod(LinkMovementMethod.getInstance());

		
	}
	
	/**
	 * This method openAppInformationDialog, is used to start web view fragment
	 * according to urlType passed.
	 * 
	 * @param urlType
	 *            url of type String that to be loaded in web view.
	 */
	private void openAppInformationDialog(String urlType) {
		
		// Small screens open `AboutAppActivity` with the URL type; larger screens reuse a single
		// `AppInfoDialog` and update its URL type before each show.
		if(MainApplication.isSmallScreen()){
			Intent i = new Intent(LoginActivity.this,AboutAppActivity.class);
			i.putExtra("URL_TYPE", urlType);
			startActivity(i);
			overridePendingTransition(0, 0);
		}
		else{
		if (appInfoDialog == null) {
			LogUtil.info("SignUpActivity", "appInfoDialog null ");
			appInfoDialog = AppInfoDialog.newInstance();
			appInfoDialog.setUrlType(urlType);
			appInfoDialog.show(getSupportFragmentManager(), "SignUpActivity");
		} else {
			appInfoDialog.setUrlType(urlType);
			appInfoDialog.show(getSupportFragmentManager(), "SignUpActivity");
		}
	}
	}

	private void getDeviceInfo() {
		String id = "";
		String android_id="";
		// Failures in starting the advertising id lookup are ignored, so registration continues
		// with only the device id.
		try{
		advertisingID();
		}catch(Throwable t){}
		// `ANDROID_ID` is stored both as the registration device number and as the app's device
		// id, and then the display is measured.
		android_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);  
		
		id = android_id;
		UserRegistrationInfo.setDeviceNum(id);
		MainApplication.setAndroidDeviceId(android_id);
		getDeviceResolution();
	}

	/**
	 * This method searches for advertising identifier for connected device
	 * through activity context
	 * 
	 */
	private void advertisingID() {
		   // The advertising id lookup can block, so it runs in a background task and only writes
		   // the result into `MainApplication`.
		   final AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>()
	       {

	           @Override
	           protected String doInBackground(final Void... params)
	           {
	               String idfa = null;
	               try {
	                   final AdvertisingIdClient.Info idInfo = AdvertisingIdClient
	                           .getAdvertisingIdInfo(LoginActivity.this.getApplicationContext());
	                   // The id is stored only when the user has not limited ad tracking.
	                   // Otherwise, or on any exception, the task returns null and nothing is
	                   // stored.
	                   if (!idInfo.isLimitAdTrackingEnabled()) {
	                       idfa = idInfo.getId();
				   			MainApplication.setAndroidIDFA(idfa);
	                   }
	               }
	               catch (final GooglePlayServicesNotAvailableException e) {
	                   e.printStackTrace();
	               }
	               catch (final GooglePlayServicesRepairableException e) {
	                   e.printStackTrace();
	               }
	               catch (final Exception e) {
	                   e.printStackTrace();
	               }
	               LogUtil.info(TAG, "IDFA:: " + idfa);
	               return idfa;
	           }

	           @Override
	           protected void onPostExecute(final String s)
	           {
	               super.onPostExecute(s);
	           }
	       };

	       task.execute();
	}
	
	protected void onRestart() {
        super.onRestart();
        LogUtil.info(TAG, "inside onRestart :: ");
        JtvAnalytics.onActivityRestart(this);
		 // After returning from another screen, a missing connection is reported with a long,
		 // centred toast on a dark grey background.
		 if(!CheckServerConnection.isNetworkAvailable(this)){
				Toast toast = Toast.makeText(MainApplication.appContext, MainApplication.appContext.getResources().getString(R.string.internetConnectionFailMsg),Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.getView().setBackgroundColor(Color.DKGRAY);
				toast.show();
		
		 }
	}
	
	 /**
	  * Receives the completion codes from the exit chain that starts in `onBackPressed`:
	  * `APP_CLOSE_SUCCESS` after the close event is logged, then `APP_EXIT_SUCCESS` after the
	  * registration report exit.
	  */
	 private final Handler asyncTaskHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				LogUtil.debug(TAG, "MESSAGE --- " + msg.what);
				HandlerMessage message = HandlerMessage.getMessage(msg.what);
				switch(message){
				
				case APP_CLOSE_SUCCESS:
					LogUtil.info(TAG, "APP_CLOSE_SUCCESS ");	
					try{
						String url = MainApplication.getConfigurationURLs()
								.getRegReportURL();
						// With a registration report URL, the exit report is sent and the handler
						// waits for `APP_EXIT_SUCCESS`. Without one, the app exits at once.
						if(url!=null){
							JTVMIAnalytics.getInstance(LoginActivity.this).onExit();
							RegisterReportIntraction receiver =  JtvAnalytics.getRegisterReportIntraction(LoginActivity.this, url);	
							receiver.onExit(asyncTaskHandler, com.daldatro.analytics.HandlerMessage.APP_EXIT_SUCCESS);
							return;
						}
						unregisterBroadcastReceiver();
						Utils.clearDeviceCache();
						System.exit(0);
					}catch(Throwable t){
						t.printStackTrace();
						// On failure the overlay is hidden before the process exits, the same
						// steps `APP_EXIT_SUCCESS` takes.
						LinearLayout progressParent = (LinearLayout) findViewById(R.id.progParent);
						progressParent.setVisibility(View.GONE);
						unregisterBroadcastReceiver();
						Utils.clearDeviceCache();
						System.exit(0);
					}
					
						break;
				case APP_EXIT_SUCCESS:
					LogUtil.info(TAG, "APP_EXIT_SUCCESS ");	
					// Last step of the exit chain: hide the overlay, drop the connectivity
					// receiver, clear the cache and end the process.
					LinearLayout progressParent = (LinearLayout) findViewById(R.id.progParent);
					progressParent.setVisibility(View.GONE);
					unregisterBroadcastReceiver();
					Utils.clearDeviceCache();
					System.exit(0);
				break;
						
					
				default:
					break;
				
					
				}
			}
		};

	
		public Context getAppContext(){
			return getApplicationContext();
			
		}
		
		public Context getActivityContext(){
			return this;
		}
	@Override
	public void onBackPressed() {
		// While the login form is showing, back only returns to the sign-up options and leaves the
		// app open.
		if(isLoginPageView){
			isLoginPageView = false;
			if(signupOption!=null)
				signupOption.setVisibility(View.VISIBLE);
			
		}
			
		
		else{
			
		// Otherwise the overlay is shown, blocking input while the exit reports are sent; any
		// exception leads straight to cleanup and `System.exit`.
		try{
		((LinearLayout) findViewById(R.id.progParent)).setVisibility(View.VISIBLE);
		// stop login asycn task execution when back pressed
		if (loginMediaRssJsonParser != null) {
			loginMediaRssJsonParser.cancel(true);
		}
		// Exit order depends on the configured URLs: the event report URL first (answered via
		// `APP_CLOSE_SUCCESS`), then the registration report URL (answered via
		// `APP_EXIT_SUCCESS`). If neither exists, the app exits immediately.
		if ( MainApplication.getConfigurationURLs()!=null) {
			String url = MainApplication.getConfigurationURLs()
					.getEventReportURL();
			if(url!=null){
			DeviceLogIntraction receiver = JtvAnalytics.getDeviceLogIntraction(this,
					url);
			receiver.onSuccessLog("app_close", "User close the app", asyncTaskHandler, com.daldatro.analytics.HandlerMessage.APP_CLOSE_SUCCESS);
			return;
			}
			else{
				try{
					url = MainApplication.getConfigurationURLs()
							.getRegReportURL();
					if(url!=null){
						JTVMIAnalytics.getInstance(this).onExit();
						RegisterReportIntraction receiver =  JtvAnalytics.getRegisterReportIntraction(this, url);	
						receiver.onExit(asyncTaskHandler, com.daldatro.analytics.HandlerMessage.APP_EXIT_SUCCESS);
						return;
					}
					unregisterBroadcastReceiver();
					Utils.clearDeviceCache();
					System.exit(0);//clear application stack
				}catch(Throwable t){
					t.printStackTrace();
					unregisterBroadcastReceiver();
					Utils.clearDeviceCache();
					System.exit(0);
				}
			
			}
		}else{
			// Without configuration URLs no reports can be sent, so the app cleans up and
			// terminates directly.
			unregisterBroadcastReceiver();
			Utils.clearDeviceCache();
			System.exit(0);
		}

		}catch(Throwable t){
			t.printStackTrace();
			unregisterBroadcastReceiver();
			Utils.clearDeviceCache();
			System.exit(0);
		}
		
		}
	}
}
