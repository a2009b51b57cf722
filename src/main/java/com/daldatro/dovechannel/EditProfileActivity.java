/*
 * Lets the signed-in user edit their first and last name and, optionally, change their password.
 * onCreate picks a layout, binds the widgets, sizes the form and fills the fields from stored user
 * info. The save button validates the names, and validates the passwords only if any password box
 * has text, then submitNewPasswordData starts a ChangeUserPassword request. The request reports
 * back through asyncTaskHandler, which closes the progress dialog and shows the outcome. The click
 * path and the handler share the captured names, passwordChangeStatus and
 * isUserProfileSaveSuccess.
 */
package com.daldatro.dovechannel;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.common.util.LogUtil;
import com.daldatro.mediaxep.abox.userlogin.ChangeUserPassword;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.works.abox.ui.NetworkFailureAlertDialog;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

import java.util.HashMap;
import java.util.Map;

public class EditProfileActivity extends FragmentActivity  {
	private LinearLayout                    formParent;
	private TextView                        formHeaderLabel;
	private TextView                        formHeaderLabel2;
    private Button                          saveButton;
	private EditText                        editEmailAddress;
	private EditText                        firstName;
	private EditText                        lastName;
	private EditText                        curPassword;
	private EditText                        newPassword;
	private EditText                        confirmNewPassword;

	private String                          userFirstName;
	private String                          userLastName;
	/**
	 * Rebuilt at each submit with a leading space, e.g. "Ann" and "Lee" give " Ann Lee"; the
	 * handler reads it for analytics and for the main screen label.
	 */
	private String                          userFullName                  = " ";
    private String                          TAG                           = "EditProfileActivity";

    /**
     * Set by the click listener just before submitNewPasswordData runs, and read there to decide
     * whether the passwords are sent or passed as null.
     */
    private boolean                         passwordChangeStatus          = false;
    /**
     * Only the USER_INFO_SAVE_SUCCESS case sets this to true, and nothing in this class sets it
     * back to false; once true, a later UNSUCCESS message shows the password-specific failure
     * text.
     */
    private boolean                         isUserProfileSaveSuccess      = false;
    
    /**
     * A new dialog replaces this on every submit; each handler case that ends a request cancels it
     * if it is not null.
     */
    private ProgressDialog                  progressDialogSignUp;



		/** Called when the activity is first created. */
		@Override protected void onCreate(Bundle savedInstanceState) {


		    super.onCreate(savedInstanceState);
		    MainApplication.isNewRegistration = true;
		    JTVMIAnalytics.getInstance(this).onPageVisit("Edit Profile", "EditProfile");
		    // Small screens get the mobile layout and are locked to portrait; other screens use
		    // the default layout and keep the system orientation.
		    if(MainApplication.isSmallScreen()){
		    	setContentView(R.layout.activity_edit_profile_mobile);
			    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);       
		    }
		    else{
		    	setContentView(R.layout.activity_edit_profile);
		    }
				
		    // The order matters: getComponent must bind the views first, because getFormWidth and
		    // setUserInformation skip any widget that is still null.
		    getComponent();
		    getFormWidth();
		    setUserInformation();
		}


		/**
		 * Binds every widget the screen uses and applies the fonts. It attaches the click listener
		 * to the save button only.
		 */
		private void getComponent() {
		
		    formParent                 = (LinearLayout) findViewById(R.id.formParent);
		    formHeaderLabel            = (TextView)findViewById(R.id.formHeaderLabel);                                   
		    formHeaderLabel2           = (TextView)findViewById(R.id.formHeaderLabel2);                  
		    TextView headerTittle       = (TextView)findViewById(R.id.headerTittle);                  
		    
		    CustomizeTextFont customizeTextFont = new CustomizeTextFont();
		    customizeTextFont.setTypeface(EditProfileActivity.this, formHeaderLabel, "PTSans");
		    customizeTextFont.setTypeface(EditProfileActivity.this, formHeaderLabel2, "PTSans");
		    customizeTextFont.setTypeface(EditProfileActivity.this, headerTittle, "PTSans");

		    saveButton                 = (Button)findViewById(R.id.continueId);
		    editEmailAddress           = (EditText)findViewById(R.id.editEmailAddress);
		    firstName                  = (EditText)findViewById(R.id.firstName);
		    lastName                   = (EditText)findViewById(R.id.lastName);
		    curPassword                = (EditText)findViewById(R.id.password);
		    newPassword                = (EditText)findViewById(R.id.newPassword);
		    confirmNewPassword         = (EditText)findViewById(R.id.confirmNewPassword);
		    customizeTextFont.setTypefaceButton(EditProfileActivity.this, saveButton, "Oswald-Regular");
		    customizeTextFont.setTypefaceInput(EditProfileActivity.this, firstName, "PTSans");
		    customizeTextFont.setTypefaceInput(EditProfileActivity.this, lastName, "PTSans");
		    customizeTextFont.setTypefaceInput(EditProfileActivity.this, curPassword, "PTSans");
		    customizeTextFont.setTypefaceInput(EditProfileActivity.this, newPassword, "PTSans");
		    customizeTextFont.setTypefaceInput(EditProfileActivity.this, confirmNewPassword, "PTSans");
		    customizeTextFont.setTypefaceInput(EditProfileActivity.this, editEmailAddress, "PTSans");
		    
			// The single listener tells views apart by identity against saveButton, so any other
			// view given this listener would do nothing.
			ViewClickListener viewClickListener = new ViewClickListener();
			saveButton.setOnClickListener(viewClickListener);
		}

		
		/**
		 * Sets the form width to the shorter screen side, so it fits in either orientation:
		 * 1080x1920 and 1920x1080 both give a width of 1080. When the sides are equal, neither
		 * branch runs and the layout width stays as inflated.
		 */
		private void getFormWidth(){

			
		    DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		    int screenWidth = displaymetrics.widthPixels;
		    int screenHeight = displaymetrics.heightPixels;
		    if(screenWidth<screenHeight){
	            if(formParent != null){
	                formParent.getLayoutParams().width       = screenWidth;
	            }
		    }else if(screenHeight<screenWidth){
	            if(formParent != null){
	                formParent.getLayoutParams().width       = screenHeight;
	            }
		    }
		}
		private class ViewClickListener implements View.OnClickListener {
			public void onClick(View v) {
				if(v == saveButton){
					boolean status = formValidate();
					if(status){
					    // When all three password boxes are empty, only the names are sent and the
					    // passwords go as null. If any box has text, the full password validation
					    // must pass; on failure a dialog is shown and nothing is sent.
					    if(        curPassword.getText().toString().equals("")
					            && newPassword.getText().toString().equals("")
				                && confirmNewPassword.getText().toString().equals("")                   ){
					        passwordChangeStatus = false;
					        submitNewPasswordData();
					    }
					    else{
    						if(passwordValidate()){
    						    passwordChangeStatus = true;
    						    submitNewPasswordData();
    						}
					    }
					}

				}   
			}
		}

		/**
		 * Checks the first name, then the last name, and reports only the first blank one found. A
		 * widget that is null counts as passing. The length is taken from the untrimmed text, so a
		 * field holding only spaces passes this check.
		 */
		private boolean formValidate(){
		    boolean status = true;
			if(firstName != null && firstName.getText().toString().length()<=0){
	           new NetworkFailureAlertDialog().customeAlertDialogOpen(EditProfileActivity.this,   getResources().getString(R.string.first_name_blank));
	            status = false;
			}else if(lastName != null && lastName.getText().toString().length()<=0){
	            new NetworkFailureAlertDialog().customeAlertDialogOpen(EditProfileActivity.this,getResources().getString(R.string.last_name_blank));
	            status = false;
			}
		return status;
		}

		/**
		 * Runs its checks in order and shows the message for the first failure only. The current
		 * password needs at least 6 characters. The new password must be non-empty and at least 6
		 * characters, and the confirmation must be non-empty and equal to it. For example, a new
		 * password "abc12" has length 5, so it fails the length check.
		 */
		private boolean passwordValidate(){
		    boolean status = true;
			if(curPassword == null || curPassword.getText().toString().length()<6){
	              new NetworkFailureAlertDialog().customeAlertDialogOpen(EditProfileActivity.this,getResources().getString(R.string.invalidPassword));
	              status = false;
			}
			else if(newPassword != null && newPassword.getText().toString().length()<=0){
		            new NetworkFailureAlertDialog().customeAlertDialogOpen(EditProfileActivity.this,getResources().getString(R.string.new_password_blank));
		            status = false;
			}
	        else if(newPassword != null && newPassword.getText().toString().length()<6){
	            new NetworkFailureAlertDialog().customeAlertDialogOpen(EditProfileActivity.this,getResources().getString(R.string.new_password_length_less));
	            status = false;
	        }
	        else if(confirmNewPassword != null && confirmNewPassword.getText().toString().length()<=0){
	            new NetworkFailureAlertDialog().customeAlertDialogOpen(EditProfileActivity.this,getResources().getString(R.string.comfirm_password_blank));
	            status = false;
	        }
	        else if(newPassword != null && confirmNewPassword != null && !conFirmPasswordMatch(
	                    newPassword.getText().toString(), confirmNewPassword.getText().toString())){
	            new NetworkFailureAlertDialog().customeAlertDialogOpen(EditProfileActivity.this,getResources().getString(R.string.confirm_password_not_match));
	            status = false;
	        }
		return status;
		}

		/**
		 * Uses String.equals, so the match is exact and case-sensitive.
		 */
		private boolean conFirmPasswordMatch(String pas, String conPass){
			return pas.equals(conPass);
		}


		
		
		/**
		 * Fills the email box from the "sub_id" entry and the name boxes from "first_name" and
		 * "last_name" in the stored user info; null widgets are skipped.
		 */
		private void setUserInformation(){
		    if(editEmailAddress != null){
		        String eAddress = UserIntractionSharedpreferences.getInstance().getUserInfoByKey("sub_id");
	            editEmailAddress.setText(eAddress);
		    }

            if(firstName != null){
                String fName = UserIntractionSharedpreferences.getInstance().getUserInfoByKey("first_name");
                firstName.setText(fName);
                // Puts the cursor after the last character of the prefilled first name.
                firstName.setSelection(fName.length());
            }
            if(lastName != null){
                lastName.setText(UserIntractionSharedpreferences.getInstance().getUserInfoByKey("last_name"));
            }
		}
		

	    /**
	     * Needs the password change URL from the configuration; if it is null, only an error
	     * dialog is shown, with no progress dialog and no request. Otherwise it stores the trimmed
	     * names and the full name in fields that the handler reads when the result arrives.
	     */
	    private void submitNewPasswordData() {

	        String changePsUrl = MainApplication.getConfigurationURLs().getPasswordChangeUrl();
	        if(changePsUrl != null){
                userFirstName            = firstName.getText().toString().trim();
                userLastName             = lastName.getText().toString().trim();
                userFullName             = " " + userFirstName + " " + userLastName;
                LogUtil.info(TAG, "changePsUrl url " + changePsUrl);
                // The dialog is shown before the request starts, so it is already up when the
                // handler cancels it.
                showProgressDialog();
                String regId = UserIntractionSharedpreferences.getInstance().getUserInfoByKey("register_id");
                // Puts the stored registration id into the URL in place of the placeholder token
                // before the request runs.
                changePsUrl = changePsUrl.replace("__JTV__USER__REG__ID__", regId);
                
                // Both branches pass USER_INFO_SAVE_SUCCESS as the message id and differ only in
                // whether the two passwords or nulls are sent.
                if(passwordChangeStatus){
                    ChangeUserPassword changePS = new ChangeUserPassword(userFirstName,
                            userLastName,
                            curPassword.getText().toString(),
                            newPassword.getText().toString(),
                            asyncTaskHandler,
                            HandlerMessage.USER_INFO_SAVE_SUCCESS);
                    changePS.execute(changePsUrl);
                }
                else{
                    ChangeUserPassword changePS = new ChangeUserPassword(userFirstName,
                            userLastName,
                            null,
                            null,
                            asyncTaskHandler,
                            HandlerMessage.USER_INFO_SAVE_SUCCESS);
                    changePS.execute(changePsUrl);
                }
	        }
	        else{
	            new NetworkFailureAlertDialog().customeAlertDialogOpen(EditProfileActivity.this, "Unable to edit profile");
	        }
        }

	    /**
	     * Builds a new dialog on each call. The back key can dismiss it, but a touch outside
	     * cannot. Its content view is set after show(), so the loading layout replaces the default
	     * dialog look.
	     */
	    private void showProgressDialog(){
	        progressDialogSignUp = new ProgressDialog(EditProfileActivity.this);
	        progressDialogSignUp.setIndeterminate(true);
	        progressDialogSignUp.setCancelable(true);
	        progressDialogSignUp.setCanceledOnTouchOutside(false);
	        progressDialogSignUp.show();
	        progressDialogSignUp.setContentView(R.layout.loading_progres);
	    }

	    /**
	     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
	     * handleMessage runs on that thread and may touch the views. Each msg.what is mapped
	     * through HandlerMessage.getMessage before the switch.
	     */
	    private final Handler asyncTaskHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            LogUtil.debug(TAG, "MESSAGE --- " + msg.what);
	            HandlerMessage message      = HandlerMessage.getMessage(msg.what);
                switch (message) {
                    case USER_INFO_SAVE_SUCCESS:
                    
                        // The flag is set before the result is read, so it becomes true even when
                        // the result is false.
                        isUserProfileSaveSuccess = true;
                        // msg.obj must be a Boolean for this code; a null or other type throws
                        // here, before the analytics and stored name are updated.
                        boolean result = (Boolean) msg.obj;
                        String subId                     = UserIntractionSharedpreferences.getInstance().getUserInfoByKey("sub_id");
                        UserIntractionSharedpreferences.getInstance().getUserInfoByKey("register_id");
                        String plan                      = UserIntractionSharedpreferences.getInstance().getPlanStatus();
                        Map<String, String> userInfo         = new HashMap<String, String>();
                        userInfo.put("subscriptionId", subId);
                        userInfo.put("user_name", userFullName);
                        userInfo.put("plan", MainApplication.getUserPlan(plan).getPlanValue());
                        // The analytics, stored name and main screen label are updated only when
                        // the server accepted the change.
                        if(result){
                            JTVMIAnalytics.getInstance(EditProfileActivity.this).onProfileUpdate(subId, userInfo);
                            UserIntractionSharedpreferences.getInstance().updateUserName(userFirstName,userLastName);
                            updateMainActivityUserName(userFullName);
                        }
                        // The dialog is dismissed after the stored name is updated and before the
                        // outcome dialog opens.
                        if(progressDialogSignUp != null){
                            progressDialogSignUp.cancel();
                        }
                        if(result){
                            NetworkFailureAlertDialog alertDialog = new NetworkFailureAlertDialog();
                            alertDialog.customeAlertDialogOpen(EditProfileActivity.this, getResources().getString(R.string.save_success));
                        }
                        else{
                            NetworkFailureAlertDialog alertDialog = new NetworkFailureAlertDialog();
                            alertDialog.customeAlertDialogOpen(EditProfileActivity.this, getResources().getString(R.string.save_unsuccess));
                        }
                        break;

                    // Only closes the progress dialog and reports success; no stored data or label
                    // is changed here.
                    case PASSWORD_SAVE_SUCCESS:
                        if(progressDialogSignUp != null){
                            progressDialogSignUp.cancel();
                        }
                        NetworkFailureAlertDialog alertDialog = new NetworkFailureAlertDialog();
                        alertDialog.customeAlertDialogOpen(EditProfileActivity.this, getResources().getString(R.string.save_success));
                        break;

                    // If a profile save was already reported, the password-specific failure text
                    // is shown. Otherwise a String in msg.obj is shown as the message, or the
                    // generic failure text when msg.obj is null.
                    case UNSUCCESS:
                    
                        if(progressDialogSignUp != null){
                            progressDialogSignUp.cancel();
                        }
                        if(isUserProfileSaveSuccess){
                            NetworkFailureAlertDialog alertDialogPass = new NetworkFailureAlertDialog();
                            alertDialogPass.customeAlertDialogOpen(EditProfileActivity.this, getResources().getString(R.string.save_password_unsuccess));
                        }
                        else {
                            String msgs = (String) msg.obj;
                            NetworkFailureAlertDialog alertDialogPass = new NetworkFailureAlertDialog();
                            if(msgs != null){
                              alertDialogPass.customeAlertDialogOpen(EditProfileActivity.this, msgs);                           
                            }
                            else {
                              alertDialogPass.customeAlertDialogOpen(EditProfileActivity.this, getResources().getString(R.string.save_unsuccess));
                            }
                        }
                        break;

                    // Any other message type is ignored, and the progress dialog stays open.
                    default:
                        break;
                }
            }
        };


	    /**
	     * Puts the name into an HTML label as it is given; with the leading space from
	     * userFullName, the bold part reads " Ann Lee". The label is set only when
	     * MainActivity.self and its text view both exist.
	     */
	    private void updateMainActivityUserName(String userName){
	        String strUserName = "<font color='#777777'>Signed in as</font><b>"+userName+"</b>";
	        if(MainActivity.self != null && MainActivity.self.bottomUserNameTextView != null){
	            MainActivity.self.bottomUserNameTextView.setText(Html.fromHtml(strUserName));
	        }
	    }
	    
	    /**
	     * Forwards the restart to both analytics classes after the framework call.
	     */
	    @Override
		protected void onRestart() {
			super.onRestart();
			LogUtil.info(TAG, "inside onRestart :: ");
			JtvAnalytics.onActivityRestart(this);
			JTVMIAnalytics.onActivityRestart(MainApplication.appContext);

		}
	    
	    public void onBackPressed() {
	        super.onBackPressed();
	        // Runs after super.onBackPressed so that passing 0 and 0 turns off the exit animation
	        // for this finish.
	        this.overridePendingTransition(0, 0);
	    }
}
