/*
 * Lets a subscriber pick five content-rating seals and six category severity levels, load the
 * saved values and save them back after a password check. onCreate finds the views and starts a
 * severity fetch. When it succeeds, asyncTaskHandler starts a seal fetch and fills the seek bars,
 * and the seal result then sets the seal highlights. Saving goes save button, password dialog,
 * verification request, "yes" result, save request, save-success case. The handler receives every
 * background result, and the flags isAlertDialogOpen, isCloseButton and isUserChangeSetting link
 * the dialogs, the back key and the save outcome.
 */
package com.daldatro.dovechannel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.common.util.LogUtil;
import com.daldatro.loadwebimage.imageutils.ImageLoader;
import com.daldatro.works.abox.beans.AppStyle;
import com.daldatro.works.abox.beans.mediarss.SealData;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.works.abox.parser.PasswordVerificationParser;
import com.daldatro.works.abox.parser.SaveUserSeverityData;
import com.daldatro.works.abox.parser.UserProfileSealGetDetailsParser;
import com.daldatro.works.abox.parser.UserSeverityGetDetailsParser;
import com.daldatro.works.abox.ui.NetworkFailureAlertDialog;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each seal's selection lives twice, in a *_status boolean and in its layout's background, and
 * every handler that changes one also changes the other.
 */
public class ProfileManagementActivity extends Activity {
	private CustomizeTextFont customizeTextFont;
	/**
	 * The five tappable seal layouts plus the progress overlay, which is shown while a network
	 * request is in flight and hidden when its handler case runs.
	 */
	private LinearLayout family_approved_all, family_approved_12p,faith_friendly_all,faith_friendly_12p, faith_based_caution,progressBarParent;
	private Button saveButton;
	private TextView resetAllToZero;
	private TextView ratingDescription;
	private SeekBar seekBarSex, seekBarLanguage, seekBarViolence, seekBarDrugs, seekBarNudity, seekBarOther;
	/**
	 * Shared by both custom dialogs so a second one is not stacked on an open one; only the dialog
	 * button handlers set it back to false, since the dialogs are not cancelable.
	 */
	private boolean isAlertDialogOpen;
	/**
	 * True when the save was reached through the back key, so the save-success case finishes the
	 * activity; the save button sets it false so saving from there keeps the page open.
	 */
	private boolean isCloseButton=false;
	/**
	 * Set by seal taps, reset-all and the end of a seek bar drag, and cleared after a successful
	 * save; onBackPressed uses it to decide whether to ask before leaving.
	 */
	private boolean isUserChangeSetting=false;
	/**
	 * Static, so a value set through setUrlType is shared by every instance of this activity; it
	 * is separate from the instance field url.
	 */
	private static String urlType="";
	/**
	 * Filled in onCreate from the launching Intent's "URL_TYPE" extra.
	 */
	String url="";
	final String TAG="ProfileManagementActivity";
	
	
	/**
	 * Built by saveProfileData from the seek bars and pushed to MainApplication only after the
	 * server confirms the save.
	 */
	private Severity userSeverity;
	/**
	 * Built by saveProfileData with 1 for each selected seal and pushed to MainApplication
	 * together with userSeverity after a confirmed save.
	 */
	private SealData userSealData;
	
	// Rating Seals Settings
	private boolean family_approved_all_status=true;
	/**
	 * Start as true to match the highlighted backgrounds set in getComponent; setSealData
	 * overwrites them once saved seals arrive.
	 */
	private boolean family_approved_12p_status=true;
	private boolean faith_friendly_all_status=true;
	private boolean faith_friendly_12p_status=true;
	private boolean faith_based_caution_status=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_management_activity);
		// Locks the screen to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Requires the launching Intent to carry an extras bundle, since getExtras() is
		// dereferenced directly.
		url =getIntent().getExtras().getString("URL_TYPE");
		customizeTextFont = new CustomizeTextFont();
		// Views must be looked up before the fetch because the handler cases write straight into
		// the seek bars and seal layouts.
		getComponent();
		// Starts the chained load: severity first, then seals from the severity-success case.
		getSeverityData();
	}
	
	 
   /*********************************************************************************************************************************
 	  	* @desc User defined method getComponent.
 	  	1. To Initialize the components.
 	  	2. Set listeners and fonts.
 	 ********************************************************************************************************************************/
	 private void getComponent() {
		 // Applies custom fonts to the header and section labels; all fonts here go through
		 // CustomizeTextFont by font name.
		 TextView pageHeaderLabel=(TextView) findViewById(R.id.pageHeaderLabel);
		 customizeTextFont.setTypeface(ProfileManagementActivity.this,pageHeaderLabel, "Oswald-Regular");
		 TextView pageSubheaderDescription=(TextView) findViewById(R.id.pageSubheaderDescription);
		 customizeTextFont.setTypeface(ProfileManagementActivity.this,pageSubheaderDescription, "PTSans");
		 TextView chooseDoveRatingLabel=(TextView) findViewById(R.id.chooseDoveRatingLabel);
		 customizeTextFont.setTypeface(ProfileManagementActivity.this,chooseDoveRatingLabel, "PTSans");
		 TextView chooseSeverityLabel=(TextView) findViewById(R.id.chooseSeverityLabel);
		 customizeTextFont.setTypeface(ProfileManagementActivity.this,chooseSeverityLabel, "PTSans");
		AppStyle appStyle = MainApplication.getAppStyle();
		if (appStyle.getLogoUrl() != null) {
			ImageLoader imgLoader = new ImageLoader(this);
		}
		// A single listener instance serves all six seek bars, because it only needs to record
		// that some bar was moved.
		CustomOnSeekBarChange customOnSeekBarChange=new CustomOnSeekBarChange();
		seekBarSex = (SeekBar) findViewById(R.id.seekBarSex);
		seekBarSex.setOnSeekBarChangeListener(customOnSeekBarChange);

		seekBarLanguage = (SeekBar) findViewById(R.id.seekBarLanguage);
		seekBarLanguage.setOnSeekBarChangeListener(customOnSeekBarChange);
		
		seekBarViolence = (SeekBar) findViewById(R.id.seekBarViolence);
		seekBarViolence.setOnSeekBarChangeListener(customOnSeekBarChange);
		
		seekBarDrugs = (SeekBar) findViewById(R.id.seekBarDrugs);
		seekBarDrugs.setOnSeekBarChangeListener(customOnSeekBarChange);
		
		seekBarNudity = (SeekBar) findViewById(R.id.seekBarNudity);
		seekBarNudity.setOnSeekBarChangeListener(customOnSeekBarChange);
		
		seekBarOther = (SeekBar) findViewById(R.id.seekBarOther);
		seekBarOther.setOnSeekBarChangeListener(customOnSeekBarChange);
		
		
		// One click listener serves every tappable view, and its onClick tells them apart by
		// comparing the clicked view with these fields by reference.
		CustomOnClickListener customOnClickListener=new CustomOnClickListener();
		
		// family approved seal all
		family_approved_all= (LinearLayout)findViewById(R.id.family_approved_all);
		family_approved_all.setOnClickListener(customOnClickListener);
		// Every seal starts highlighted, matching the true default of its status flag, until
		// setSealData applies the saved state.
		family_approved_all.setBackgroundResource(R.drawable.rating_image_background);
		
		// family approved seal 12+
		family_approved_12p= (LinearLayout)findViewById(R.id.family_approved_12p);
		family_approved_12p.setOnClickListener(customOnClickListener);
		family_approved_12p.setBackgroundResource(R.drawable.rating_image_background);
		
		//faith friendly seal all
		faith_friendly_all= (LinearLayout)findViewById(R.id.faith_friendly_all);
		faith_friendly_all.setOnClickListener(customOnClickListener);
		faith_friendly_all.setBackgroundResource(R.drawable.rating_image_background);
		
		//faith friendly seal 12+
		faith_friendly_12p= (LinearLayout)findViewById(R.id.faith_friendly_12p);
		faith_friendly_12p.setOnClickListener(customOnClickListener);
		faith_friendly_12p.setBackgroundResource(R.drawable.rating_image_background);
		
		//faith based caution
		faith_based_caution= (LinearLayout)findViewById(R.id.faith_based_caution);
		faith_based_caution.setOnClickListener(customOnClickListener);
		faith_based_caution.setBackgroundResource(R.drawable.rating_image_background);
		
		// Tapping this restores the default levels and seals through resetToDefault.
		resetAllToZero =(TextView) findViewById(R.id.resetAll);
		resetAllToZero.setOnClickListener(customOnClickListener);
		customizeTextFont.setTypeface(ProfileManagementActivity.this,resetAllToZero, "PTSans");
		ratingDescription =(TextView) findViewById(R.id.ratingDescription);
		// Opens AboutAppActivity with URL_TYPE "rating_desc" to explain the ratings.
		ratingDescription.setOnClickListener(customOnClickListener);
		customizeTextFont.setTypeface(ProfileManagementActivity.this,ratingDescription, "PTSans");
		
		progressBarParent= (LinearLayout) findViewById(R.id.progressBarParent);
		// The overlay matches no branch in CustomOnClickListener.onClick, so a tap on it only
		// falls through.
		progressBarParent.setOnClickListener(customOnClickListener);
		saveButton=(Button)findViewById(R.id.saveButton);
		saveButton.setOnClickListener(customOnClickListener);
		customizeTextFont.setTypefaceButton(ProfileManagementActivity.this,saveButton, "Oswald-Regular");
		
		
		
		
		TextView sexLabel=(TextView) findViewById(R.id.sexLabel);
		customizeTextFont.setTypeface(ProfileManagementActivity.this,sexLabel, "PTSansbold");
		TextView languageLabel=(TextView) findViewById(R.id.languageLabel);
		customizeTextFont.setTypeface(ProfileManagementActivity.this,languageLabel, "PTSansbold");
		TextView violenceLabel=(TextView) findViewById(R.id.violenceLabel);
		customizeTextFont.setTypeface(ProfileManagementActivity.this,violenceLabel, "PTSansbold");
		TextView drugsLabel=(TextView) findViewById(R.id.drugsLabel);
		customizeTextFont.setTypeface(ProfileManagementActivity.this,drugsLabel, "PTSansbold");
		TextView nudityLabel=(TextView) findViewById(R.id.nudityLabel);
		customizeTextFont.setTypeface(ProfileManagementActivity.this,nudityLabel, "PTSansbold");
		TextView otherLabel=(TextView) findViewById(R.id.otherLabel);
		customizeTextFont.setTypeface(ProfileManagementActivity.this,otherLabel, "PTSansbold");
		
	}
	
	
		
	/*********************************************************************************************************************************
		* @desc  User for get the severity data
	********************************************************************************************************************************/
	 private void getSeverityData(){
		 // Nothing is fetched without a non-empty subscriber id, so the seek bars keep their
		 // layout values and every seal stays on.
		 if(MainApplication.getSubscriberId()!=null && !MainApplication.getSubscriberId().equals("") ){
			// The parser gets the handler and the message code it should post, and the
			// USER_SEVERITY_GET_SUCCESS case then continues the load.
			UserSeverityGetDetailsParser userSeverityGetDetailsParser=new UserSeverityGetDetailsParser(asyncTaskHandler, HandlerMessage.USER_SEVERITY_GET_SUCCESS);
			String getSeverityUrl=MainApplication.getConfigurationURLs().getSeverityGetURL();
			if(getSeverityUrl!=null)
			{
				// The subscriber-id placeholder in the configured URL is replaced with the id
				// URL-encoded by encryptString.
				getSeverityUrl=getSeverityUrl.replace("__JTV__SUBSCRIBER__ID__",encryptString(MainApplication.getSubscriberId()));
				userSeverityGetDetailsParser.execute(new String[]{getSeverityUrl});
			}
		 }
	 }
	 
	 
	/*********************************************************************************************************************************
		* @desc  User for severity data after Save
   ********************************************************************************************************************************/
	 private void getSeverityDataUpdate(){
		 // Publishes the just-saved values app-wide, then reopens the current category page,
		 // presumably so its listing follows the new profile.
		 if(userSeverity!=null)
			 MainApplication.setUserSeverity(userSeverity);
		 if(userSealData!=null)
			 MainApplication.setUserSealData(userSealData);
		 MainActivity.openCategoryDetailsPage(MainApplication.getCurrentCategory(),false,true);
	 }
	
   /*********************************************************************************************************************************
		* @desc  User to get the Seal data
	**********************************************************************************************************************************/
	 private void getSealData(){
		 // Runs only from the severity-success case, so seals are always requested after the
		 // severity fetch, never alone.
		 if(MainApplication.getSubscriberId()!=null && !MainApplication.getSubscriberId().equals("") ){
			// Its success is posted as USER_PROFILE_SEAL_GET_SUCCESS, which hides the overlay and
			// applies setSealData.
			UserProfileSealGetDetailsParser userProfileSealGetDetailsParser=new UserProfileSealGetDetailsParser(asyncTaskHandler, HandlerMessage.USER_PROFILE_SEAL_GET_SUCCESS);
			String getSealUrl=MainApplication.getConfigurationURLs().getProfileSealGetURL();
			if(getSealUrl!=null)
			{
				getSealUrl=getSealUrl.replace("__JTV__SUBSCRIBER__ID__",encryptString(MainApplication.getSubscriberId()));
				userProfileSealGetDetailsParser.execute(new String[]{getSealUrl});
			}
		 }
	 }
	 
	 
	/*********************************************************************************************************************************
		* @desc  For save the Profile Data.
 	********************************************************************************************************************************/
	private void saveProfileData(){
		// Builds a comma-separated list of selected seal keys, e.g. only family_approved_all and
		// faith_friendly_12p on gives "family_approved_all,faith_friendly_12p,", with the trailing
		// comma trimmed below.
		String dovrSeals="";
		String jsonData="";
		// A fresh SealData is created on every save, so only the seals currently on are set to 1
		// in it.
		userSealData=new SealData();
		if(family_approved_all_status){
			dovrSeals=dovrSeals+"family_approved_all"+",";
			userSealData.setFamilyApprovedAll(1);
		}
		if(family_approved_12p_status){
			dovrSeals=dovrSeals+"family_approved_12p"+",";
			userSealData.setFamilyApproved12p(1);
		}
		if(faith_friendly_all_status){
			dovrSeals=dovrSeals+"faith_friendly_all"+",";
			userSealData.setFaithFriendlyAll(1);
		}
		if(faith_friendly_12p_status){
			dovrSeals=dovrSeals+"faith_friendly_12p"+",";
			userSealData.setFaithFriendly12p(1);
		}
		if(faith_based_caution_status){
			dovrSeals=dovrSeals+"faith_based_caution"+",";
			userSealData.setFaithBasedCaution(1);
		}
		// Drops the trailing comma left by the appends; with no seal selected the string is empty
		// and skips this.
		if(dovrSeals.length()>1){
			dovrSeals=dovrSeals.substring(0,(dovrSeals.length()-1));
		}
		// An empty selection is sent as the literal "none" so the seals placeholder never becomes
		// empty.
		if(dovrSeals.equals("")){
			dovrSeals="none";
		}
		
		
		LogUtil.info("ProfileManagementActivity","sealData "+dovrSeals);
		// The same six values go into a JSONObject for the request and a map for the local
		// Severity object, keyed sSeverity, lSeverity, vSeverity, dSeverity, nSeverity and
		// oSeverity.
		JSONObject severityData = new JSONObject();
		Map<String, Integer> severityDataMap = new HashMap<String, Integer>();
		
		try {
			severityData.put("sSeverity", seekBarSex.getProgress());
			severityDataMap.put("sSeverity", seekBarSex.getProgress());
			
			severityData.put("lSeverity", seekBarLanguage.getProgress());
			severityDataMap.put("lSeverity", seekBarLanguage.getProgress());
			
			severityData.put("vSeverity", seekBarViolence.getProgress());
			severityDataMap.put("vSeverity", seekBarViolence.getProgress());
			
			severityData.put("dSeverity", seekBarDrugs.getProgress());
			severityDataMap.put("dSeverity", seekBarDrugs.getProgress());
			
			severityData.put("nSeverity", seekBarNudity.getProgress());
			severityDataMap.put("nSeverity", seekBarNudity.getProgress());
			
			severityData.put("oSeverity", seekBarOther.getProgress());
			severityDataMap.put("oSeverity", seekBarOther.getProgress());
			
			jsonData=severityData.toString();
			LogUtil.info("ProfileManagementActivity","severityDataString "+jsonData);
			// Built inside the try, so if any put throws, userSeverity is not replaced with a new
			// object.
			userSeverity=new Severity(severityDataMap);
		}catch (Throwable e) {
		}
		try {
		
			// The overlay is shown before the request and hidden in the save-success case or in
			// the catch below.
			if(progressBarParent!=null)
				progressBarParent.setVisibility(View.VISIBLE);
			
			// The JSON text, e.g. {"sSeverity":2,...}, is encoded so its braces, quotes and commas
			// survive inside the URL; this one-argument form uses the platform default charset.
			jsonData = java.net.URLEncoder.encode(jsonData);
			
			// A null configured URL throws on replace and lands in the catch, which hides the
			// overlay and shows the failure toast.
			String urlDef=MainApplication.getConfigurationURLs().getSeveritySetURL();
			// Three placeholders are filled: subscriber id, seal list and severity JSON.
			urlDef=urlDef.replace("__JTV__SUBSCRIBER__ID__", encryptString(MainApplication.getSubscriberId()));
			urlDef=urlDef.replace("__JTV__DOVE__SEALS__", dovrSeals);
			urlDef=urlDef.replace("__JTV__DOVE__SEVERITY__JSON__", jsonData);
			
			SaveUserSeverityData saveUserSeverityData=new SaveUserSeverityData(asyncTaskHandler, HandlerMessage.USER_PROFILE_SAVE_SUCCESS);
			// Success arrives as USER_PROFILE_SAVE_SUCCESS on asyncTaskHandler.
			saveUserSeverityData.execute(new String[]{urlDef});
		} catch (Throwable e) {
			// Any failure building or starting the request hides the overlay and tells the user to
			// retry.
			if(progressBarParent!=null)
				progressBarParent.setVisibility(View.GONE);
			toastShow("Unable to save profile. Please try again.");
			
		}
	}
	
	/*********************************************************************************************************************************
		* @desc To set the Severity Data.
	********************************************************************************************************************************/
		private void setSeverityData(){
		 	// Reads the severity already held by MainApplication; the seek bar listener reacts
		 	// only to finished drags, so these programmatic changes do not mark the settings as
		 	// changed.
		 	if(MainApplication.getUserSeverity()!=null){
		 		seekBarSex.setProgress(MainApplication.getUserSeverity().getSSeverity());
				seekBarLanguage.setProgress(MainApplication.getUserSeverity().getLSeverity());
				seekBarViolence.setProgress(MainApplication.getUserSeverity().getVSeverity());
				seekBarDrugs.setProgress(MainApplication.getUserSeverity().getDSeverity());
				seekBarNudity.setProgress(MainApplication.getUserSeverity().getNSeverity());
				seekBarOther.setProgress(MainApplication.getUserSeverity().getOSeverity());
		 		
		 	}
	}
	   /*********************************************************************************************************************************
		 * @desc To set the Seal Data.
	  	 ********************************************************************************************************************************/
	private void setSealData(){
		// Each seal counts as on only when its stored value is exactly 1; any other value clears
		// the background and the status flag.
		if(MainApplication.getUserSealData()!=null){
	 		if(MainApplication.getUserSealData().getFamilyApprovedAll()==1){
	 			family_approved_all.setBackgroundResource(R.drawable.rating_image_background);
	 			family_approved_all_status=true;
	 		}
	 		else{
	 			// Resource id 0 removes the background, which shows the seal as not selected.
	 			family_approved_all.setBackgroundResource(0);
				family_approved_all_status=false;
	 		}
	 		
	 		if(MainApplication.getUserSealData().getFamilyApproved12p()==1){
	 			family_approved_12p.setBackgroundResource(R.drawable.rating_image_background);
	 			family_approved_12p_status=true;
	 		}
	 		else{
	 			family_approved_12p.setBackgroundResource(0);
	 			family_approved_12p_status=false;
	 		}
	 		
	 		if(MainApplication.getUserSealData().getFaithFriendlyAll()==1){
	 			faith_friendly_all.setBackgroundResource(R.drawable.rating_image_background);
	 			faith_friendly_all_status=true;
	 		}
	 		else{
	 			faith_friendly_all.setBackgroundResource(0);
	 			faith_friendly_all_status=false;
	 		}
	 		
	 		if(MainApplication.getUserSealData().getFaithFriendly12p()==1){
	 			faith_friendly_12p.setBackgroundResource(R.drawable.rating_image_background);
	 			faith_friendly_12p_status=true;
	 		}
	 		else{
	 			faith_friendly_12p.setBackgroundResource(0);
	 			faith_friendly_12p_status=false;
	 		}
	 		
	 		if(MainApplication.getUserSealData().getFaithBasedCaution()==1){
	 			faith_based_caution.setBackgroundResource(R.drawable.rating_image_background);
	 			faith_based_caution_status=true;
	 		}
	 		else{
	 			faith_based_caution.setBackgroundResource(0);
	 			faith_based_caution_status=false;
	 		}
	 	}
	}
	
	
	/*********************************************************************************************************************************
		* @desc Toast message for print
	********************************************************************************************************************************/
	private void toastShow(String msg) {
		Toast toast = Toast.makeText(ProfileManagementActivity.this, msg, Toast.LENGTH_LONG);
		// Centers the long toast on screen instead of the default bottom position.
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	
	/*** Handles clicks on the seals, reset, rating description and save button ***/
	private class CustomOnClickListener implements OnClickListener {
		
		@Override
		public void onClick(View v) {
			// The save goes through a password check first, and isCloseButton is cleared so a
			// successful save keeps the page open.
			if(v==saveButton){
				isCloseButton=false;
				customeAlertLoginOptionDialog(ProfileManagementActivity.this);
			}
			 else if(v==family_approved_all){
				 isUserChangeSetting=true;
				 if(family_approved_all_status){
					 family_approved_all_status=false;
					 family_approved_all.setBackgroundColor(Color.TRANSPARENT);
				 }
				 else{
					 family_approved_all.setBackgroundResource(R.drawable.rating_image_background);
					 family_approved_all_status=true;
				 }
				 
			 }
			 else if(v==family_approved_12p){
				 isUserChangeSetting=true;
				 if(family_approved_12p_status){
					 family_approved_12p.setBackgroundColor(Color.TRANSPARENT);
					 family_approved_12p_status=false;
				 }
				 else{
					 family_approved_12p.setBackgroundResource(R.drawable.rating_image_background);
					 family_approved_12p_status=true;
				 }
			}
			 else if(v==faith_friendly_all){
				isUserChangeSetting=true;
				 if(faith_friendly_all_status){
					 faith_friendly_all.setBackgroundColor(Color.TRANSPARENT);
					 faith_friendly_all_status=false;
				 }
				 else{
					 faith_friendly_all.setBackgroundResource(R.drawable.rating_image_background);
					 faith_friendly_all_status=true;
				 }
			 }
			 else if(v==faith_friendly_12p){
				 isUserChangeSetting=true;
				 if(faith_friendly_12p_status){
					 faith_friendly_12p.setBackgroundColor(Color.TRANSPARENT);
					 faith_friendly_12p_status=false;
				 }
				 else{
					 faith_friendly_12p.setBackgroundResource(R.drawable.rating_image_background);
					 faith_friendly_12p_status=true;
				 }
			}
			else if(v==faith_based_caution){
				isUserChangeSetting=true;
				 if(faith_based_caution_status){
					 faith_based_caution.setBackgroundColor(Color.TRANSPARENT);
					 faith_based_caution_status=false;
				 }
				 else{
					 faith_based_caution.setBackgroundResource(R.drawable.rating_image_background);
					 faith_based_caution_status=true;
				 }
			}
			else if(v==resetAllToZero){
				// Marked as a change, so leaving afterwards prompts to save even if the values
				// equal the loaded ones.
				isUserChangeSetting=true;
				resetToDefault();
			}
			else if(v==ratingDescription){
				// Opens the rating description page with no transition animation.
				Intent i=new Intent(ProfileManagementActivity.this,AboutAppActivity.class);
				i.putExtra("URL_TYPE", "rating_desc");
				startActivity(i);
				overridePendingTransition(0, 0);
				
			}
		}
	}
	
	/**
	 * Restores defaults: all six severities to 2, the four family and faith-friendly seals on,
	 * faith-based caution off; the caller sets isUserChangeSetting.
	 */
	private void resetToDefault(){
		 	//set default SEVERITY setting
			seekBarSex.setProgress(2);
			seekBarLanguage.setProgress(2);
			seekBarViolence.setProgress(2);
			seekBarDrugs.setProgress(2);
			seekBarNudity.setProgress(2);
			seekBarOther.setProgress(2);
			
			//Default all set to true
			family_approved_all.setBackgroundResource(R.drawable.rating_image_background);
			family_approved_all_status=true;
			family_approved_12p.setBackgroundResource(R.drawable.rating_image_background);
			family_approved_12p_status=true;
			faith_friendly_all.setBackgroundResource(R.drawable.rating_image_background);
			faith_friendly_all_status=true;
			faith_friendly_12p.setBackgroundResource(R.drawable.rating_image_background);
			faith_friendly_12p_status=true;
			
			//Faith based caution is off by default
			faith_based_caution.setBackgroundColor(Color.TRANSPARENT);
			// Caution is the only seal turned off here, unlike the initial all-on state set in
			// getComponent.
			faith_based_caution_status=false;
			}
			
			/*** Marks the settings as changed once the user releases a seek bar ***/
			private class CustomOnSeekBarChange implements OnSeekBarChangeListener{

				/**
				 * Progress changes, including those from setProgress, are ignored here; only the
				 * end of a drag counts as a user change.
				 */
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Runs only after the user lifts a finger from a seek bar, so loading saved
					// values never sets the change flag.
					isUserChangeSetting=true;
					
				}
				
			}
			
			/**
			 * Writes the static field, so the value is seen by every instance of this activity,
			 * not just this one.
			 */
			public void setUrlType(String urlType) {
				ProfileManagementActivity.urlType=urlType;  
			}
			public String getUrlType() {
				return urlType;  
			}
			/******************************************************************************************************************************
			  	* @desc Password verification dialog shown before the profile is saved.
			  	* @param Activity context
			********************************************************************************************************************************/
			 private void customeAlertLoginOptionDialog(Context context){
				 
				 // A separate font helper local to this dialog; the field of the same name is left
				 // untouched.
				 final CustomizeTextFont customizeTextFont=new CustomizeTextFont();
					// Does nothing while any custom dialog is open, so repeated save taps or a
					// back press cannot stack dialogs.
					if(!isAlertDialogOpen){
					String versionName="1.0" ;
					try {
						PackageInfo pinfo;
						pinfo= (context).getPackageManager().getPackageInfo((context).getPackageName(), 0);
						versionName   = pinfo.versionName;
					} catch (Exception e) {
					}
					
					// Set before showing; only the OK or Cancel handler clears it because the
					// dialog cannot be cancelled.
					isAlertDialogOpen=true;
					final Dialog dialog = new Dialog(context,R.style.border_less_dialog);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setCancelable(false);
					dialog.setContentView(R.layout.custom_dialoge_password_verify_alert);
					final TextView text = (TextView) dialog.findViewById(R.id.textTitle);
					customizeTextFont.setTypeface(context,text, "PTSans");
					// The typed password is read only when OK is pressed and passed to the
					// verification parser.
					final EditText password = (EditText)dialog.findViewById(R.id.passwordField);
					customizeTextFont.setTypefaceInput(context,password, "PTSans");
					Button dialogButtonOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
					Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
					customizeTextFont.setTypefaceButton(context,dialogButtonOk, "Oswald-Regular");
					customizeTextFont.setTypefaceButton(context,dialogButtonCancel, "Oswald-Regular");
					dialogButtonOk.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The flag is cleared and the dialog dismissed before the request, and
							// the overlay is shown until the verification result arrives.
							isAlertDialogOpen=false;
							dialog.dismiss();
							if(progressBarParent!=null)
								progressBarParent.setVisibility(View.VISIBLE);
							String urlDef=MainApplication.getConfigurationURLs().getCheckPasswordURL();
							
							
							if(urlDef!=null)
							{
								// Only the subscriber id placeholder is filled; the password
								// travels through the parser's constructor, not the URL.
								urlDef=urlDef.replace("__JTV__SUBSCRIBER__ID__", encryptString(MainApplication.getSubscriberId()));
								
								// Its result is posted as USER_PASSWORD_VERIFY_SUCCESS, whose
								// handler case decides whether saveProfileData runs.
								PasswordVerificationParser passwordVerificationParser = new PasswordVerificationParser(password.getText().toString(), asyncTaskHandler,HandlerMessage.USER_PASSWORD_VERIFY_SUCCESS);  
								passwordVerificationParser.execute(new String[]{urlDef});
							}
							
						}
					});
					dialogButtonCancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Cancel only closes the dialog; no request is made and the overlay is
							// untouched.
							isAlertDialogOpen=false;
							dialog.dismiss();
						}
					});
					dialog.show();
					}
			}
			

			/**
			 * Created at construction, so this Handler uses the activity's thread looper and its
			 * cases can update views directly.
			 */
			private final Handler asyncTaskHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						LogUtil.debug(TAG,"MESSAGE --- " +msg.what);
						// Converts the numeric msg.what sent by the parsers back into the
						// HandlerMessage enum for the switch.
						HandlerMessage handlerMessage=HandlerMessage.getMessage(msg.what);
						switch (handlerMessage) {
						
						case USER_PASSWORD_VERIFY_SUCCESS:
							LogUtil.info(TAG, "USER_PASSWORD_VERIFY_SUCCESS");
							String result=(String) msg.obj;
							LogUtil.info(TAG, "USER_PASSWORD_VERIFY_SUCCESS Result ::"+result);
							if(result!=null){
								// Only the exact string "yes" counts as a valid password and moves
								// on to saving; any other text or null shows the invalid-password
								// alert.
								if(result.equals("yes")){
									saveProfileData();
								}
								else{
									// The overlay shown by the password dialog is hidden before
									// the alert, because no save request follows.
									if(progressBarParent!=null)
										progressBarParent.setVisibility(View.GONE);
									NetworkFailureAlertDialog alert = new NetworkFailureAlertDialog();
									
									alert.customeAlertDialogOpen(ProfileManagementActivity.this,getString(R.string.invalidPassword));
								}
								
							}
							else{
								if(progressBarParent!=null)
									progressBarParent.setVisibility(View.GONE);
								
								NetworkFailureAlertDialog alert = new NetworkFailureAlertDialog();
								alert.customeAlertDialogOpen(ProfileManagementActivity.this,getString(R.string.invalidPassword));
								
								
							}
							
							break;
							
						// Second step of the load chain; setSealData reads the seal values from
						// MainApplication.
						case USER_PROFILE_SEAL_GET_SUCCESS:
							if(progressBarParent!=null)
								progressBarParent.setVisibility(View.GONE);
							setSealData();
							break;
							
						// profile saved successfully
						 case USER_PROFILE_SAVE_SUCCESS :
							if(progressBarParent!=null)
								progressBarParent.setVisibility(View.GONE);
							
							 // Publishes userSeverity and userSealData app-wide only now that the
							 // server has confirmed the save.
							 getSeverityDataUpdate();
							 // Clearing the flag means a back press after this leaves at once
							 // without the confirmation dialog.
							 isUserChangeSetting=false;
							 toastShow(getResources().getString(R.string.profile_intensity_save_success));
							 // True only when the save started from the back-key confirmation, so
							 // the page closes after saving.
							 if(isCloseButton){
								 finish();
								 overridePendingTransition(0, 0);
							 }
							 
							 break;
						 
						 case USER_SEVERITY_GET_SUCCESS :
							 // Starts the seal request before the seek bars are filled from
							 // MainApplication's severity.
							 getSealData();
							 setSeverityData();
							 break;
							 
						 default:
							 break;
						}
					}
				};

				/******************************************************************************************************************************
				  	* @desc Alert dialogue box for Close user atempt.
				  	* @param Activity context, String Message.
				********************************************************************************************************************************/
				 public void customeAlertCloseConfirmation(Context context,String msg){
						// Replaces the font helper field with a new instance before styling the
						// dialog.
						customizeTextFont=new CustomizeTextFont();
						// Shares the open-dialog flag with the password dialog, so only one of
						// them can be on screen.
						if(!isAlertDialogOpen){
						String versionName="1.0" ;
						try {
							PackageInfo pinfo;
							pinfo= (context).getPackageManager().getPackageInfo((context).getPackageName(), 0);
							versionName   = pinfo.versionName;
						} catch (Exception e) {
						}
						
						isAlertDialogOpen=true;
						final Dialog dialog = new Dialog(context,R.style.border_less_dialog);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setCancelable(false);
						dialog.setContentView(R.layout.custom_dialoge_alert);
						final TextView text = (TextView) dialog.findViewById(R.id.textTitle);
						final TextView textMsg = (TextView) dialog.findViewById(R.id.textMsg);
						
						// The title is the app name plus the package version, e.g. "v2.1"; if the
						// version lookup throws, "1.0" is shown.
						text.setText(context.getResources().getString(R.string.app_name)+" v"+versionName);
						textMsg.setText(msg);
						customizeTextFont.setTypeface(context,text, "PTSans");
						customizeTextFont.setTypeface(context,textMsg, "PTSans");
						final ImageView image = (ImageView) dialog.findViewById(R.id.image);
						image.setImageResource(android.R.drawable.ic_dialog_alert);
						Button dialogButtonOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
						Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
						// The generic alert's buttons are relabelled Save and Exit for this
						// confirmation.
						dialogButtonOk.setText("Save");
						dialogButtonCancel.setText("Exit");
						customizeTextFont.setTypefaceButton(context,dialogButtonOk, "Oswald-Regular");
						customizeTextFont.setTypefaceButton(context,dialogButtonCancel, "Oswald-Regular");
						dialogButtonOk.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								isAlertDialogOpen=false;
								dialog.dismiss();
								// Save runs through the same password dialog as the save button,
								// and isCloseButton stays true from onBackPressed, so the page
								// finishes after a successful save.
								customeAlertLoginOptionDialog(ProfileManagementActivity.this);
								
							}
						});
						dialogButtonCancel.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								isAlertDialogOpen=false;
								dialog.dismiss();
								// Exit drops the unsaved changes and closes the page with no
								// transition.
								finish();
								overridePendingTransition(0, 0);
							}
						});
						dialog.show();
						}
				}
				 

				/**
				 * URL-encodes the value as UTF-8 so it can be substituted into a URL; if encoding
				 * throws, the original string is returned unchanged.
				 */
				private String encryptString(String dataToEncrypt) {
					String encryptedData=dataToEncrypt;
					try {
						encryptedData = URLEncoder.encode(dataToEncrypt,"UTF-8");
					} catch (Throwable th) {
					}
					return encryptedData;
				}
				
				@Override
				protected void onRestart() {
				    super.onRestart();
				    LogUtil.info(TAG,"inside onRestart :: ");
				    // Reports the restart to the analytics helper.
				    JtvAnalytics.onActivityRestart(this);
				}	
				
				@Override
			    public void onBackPressed() 
				{
					// Set before the check so that a save started from the confirmation dialog
					// ends by closing the page.
					isCloseButton=true;
					// Asks about saving only when the user changed something since the load or the
					// last successful save; otherwise it leaves at once with no animation.
					if(isUserChangeSetting)
						customeAlertCloseConfirmation(this,getResources().getString(R.string.profile_setting_close_confirm));
					else{
						super.onBackPressed();
						overridePendingTransition(0, 0);
					}
					
				}

}
