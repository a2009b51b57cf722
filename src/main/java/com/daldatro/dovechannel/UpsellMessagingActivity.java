/*
 * Shows the subscription upsell screen: a price notice, a terms notice whose two phrases open the
 * terms or privacy pages, and No Thanks and Join Now buttons. Join Now shows a blocking progress
 * dialog and starts a plan-status web call, and the reply comes back through asyncTaskHandler. A
 * reply of PLAN_A closes the screen and tells MainActivity.self the user is already subscribed.
 * Any other reply records NO_PLAN and asks MainActivity.self to start the monthly subscription
 * purchase. Both outcomes rely on the static MainActivity.self and do nothing further when it is
 * null.
 */
package com.daldatro.dovechannel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.common.util.LogUtil;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.works.abox.ui.NetworkFailureAlertDialog;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

public class UpsellMessagingActivity extends Activity {

    private String planSelected = "1";
    private final String TAG = UpsellMessagingActivity.class.getSimpleName();
    private TextView title, desc1, desc2, noThanks, joinNow;
    private LinearLayout cardView1, cardView2, cardView3;
    private RadioButton yearly, quaterly, monthly;
    private ProgressDialog progressDialog;

    private String description1 = "By signing up as a Dove Channel Member, you will be charged $4.99 per month " +
            "automatically through your Google Play account. You can manage your account or cancel your " +
            "subscription at anytime through Google Play.";
    /**
     * The setSpan calls in setSpannableTextView use hard-coded character positions in this exact
     * text, so any change to its wording must also move those positions.
     */
    private String description2 = "By selecting ‘Start My Free Trial,’ you agree to the Dove Channel's " +
            "Terms of Use and Privacy Policy.";

    /**
     * Records a Subscription page visit each time the activity is created; restarts are reported
     * separately in onRestart.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.upsell_messaging_dialog_clickmember_phone);
        JTVMIAnalytics.getInstance(this).onPageVisit("Subscription", "sub");
        getComponent();
    }

    /**
     * Binds the text views, fills both notices and applies the PTSans typeface. No Thanks closes
     * the screen with no further action, and Join Now starts the plan-status check.
     */
    private void getComponent() {
        CustomizeTextFont customizeTextFont = new CustomizeTextFont();
        desc1 = (TextView) findViewById(R.id.desc1);
        desc2 = (TextView) findViewById(R.id.desc2);
        noThanks = (TextView) findViewById(R.id.noThanks);
        joinNow = (TextView) findViewById(R.id.joinNow);
        desc1.setText(description1);
        customizeTextFont.setTypeface(UpsellMessagingActivity.this, desc1, "PTSans");
        // Goes through setSpannableTextView so the Terms of Use and Privacy Policy phrases become
        // tappable.
        setSpannableTextView(desc2, description2);
        customizeTextFont.setTypeface(UpsellMessagingActivity.this, desc2, "PTSans");
        customizeTextFont.setTypeface(UpsellMessagingActivity.this, noThanks, "PTSans");
        noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        joinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPlanStatus();
            }
        });
    }


    /**
     * Wraps the text in a SpannableString and marks two fixed ranges as clickable and coloured
     * blue. The link movement method set at the end is what delivers taps to each ClickableSpan's
     * onClick.
     */
    private void setSpannableTextView(TextView tv, String text) {
        // Positions count characters in the result of Html.fromHtml; description2 has no tags, so
        // they equal positions in the raw string.
        SpannableString ss = new SpannableString(Html.fromHtml(text));

        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openAppInformationDialog("terms_and_cond");
            }
        };
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {openAppInformationDialog("privacy_policy");
            }
        };
        // Fixed character ranges of "Terms of Use" and "Privacy Policy" in description2
        ss.setSpan(cs, 68, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Worked from description2: "Terms" starts at index 68 and "Use" ends just before 80;
        // "Privacy" starts at 85, and the end index of 100 also takes in the closing full stop.
        ss.setSpan(cs2, 85, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 68, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 85, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        // Without this movement method the spans are drawn in colour, but taps never reach them.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Opens AboutAppActivity with URL_TYPE set to terms_and_cond or privacy_policy and no
     * transition animation; when MainApplication.isSmallScreen() is false, the tap does nothing.
     */
    private void openAppInformationDialog(String urlType) {
        if (MainApplication.isSmallScreen()) {
            Intent i = new Intent(UpsellMessagingActivity.this, AboutAppActivity.class);
            i.putExtra("URL_TYPE", urlType);
            startActivity(i);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Shows the progress dialog first, then runs the plan call with asyncTaskHandler and
     * PLAN_CALL_SUCCESS, the only message code handleMessage acts on; the dialog is cancelled only
     * in that branch.
     */
    private void getPlanStatus() {
        showProgressDialog();
        UserAuthentication userAuthentication = new UserAuthentication(UpsellMessagingActivity.this);
        UserAuthentication.CallWebServiceGetPlan CallWebServiceGetPlan = userAuthentication.new CallWebServiceGetPlan(asyncTaskHandler, HandlerMessage.PLAN_CALL_SUCCESS);
        CallWebServiceGetPlan.execute();
    }

    /**
     * Builds the dialog once and reuses it on later taps, so repeated Join Now presses never stack
     * dialogs. Back presses and outside taps cannot dismiss it, so it stays until the handler
     * cancels it.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(UpsellMessagingActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // Called after show because ProgressDialog sets up its own layout when it is first
            // shown, and that would replace a view set earlier.
            progressDialog.setContentView(R.layout.loading_progres);
        } else {
            progressDialog.show();
        }
    }
    /**
     * Built with the no-argument constructor while the activity object is created, so messages are
     * handled on the main thread and may touch dialogs and views.
     */
    public final Handler asyncTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (HandlerMessage.getMessage(m.what)) {
                case PLAN_CALL_SUCCESS:
                    try {
                        // Cancelled first so the dialog is gone whichever reply arrives; an error
                        // here is ignored so the reply is still processed.
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                    } catch (Throwable e) {
                    }
                    try {
                        // If m.obj is null, toString throws and the catch below swallows it,
                        // leaving this screen open with the dialog already gone.
                        String jsonResult = m.obj.toString();
                        // PLAN_A closes this screen, shows the recently purchased message over
                        // MainActivity.self and switches its UI to the subscribed state.
                        if (jsonResult != null && jsonResult.equals("PLAN_A")) {
                            finish();
                            if(MainActivity.self!=null) {
                               NetworkFailureAlertDialog networkFailureAlertDialog = NetworkFailureAlertDialog.getInstance();
                                networkFailureAlertDialog.customeAlertDialogOpen(MainActivity.self, MainActivity.self.getResources().getString(R.string.recently_purchase));
                                MainActivity.self.updateUiOnSubscribe();
                            }

                        } else {
                            finish();
                            // Any other reply, for example an empty or unknown plan name, saves
                            // plan_status as NO_PLAN before the purchase is requested.
                            UserIntractionSharedpreferences.getInstance().saveUserInfoByKey("plan_status", "NO_PLAN");
                            callUserSubscription();
                        }
                    } catch (Throwable e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Asks MainActivity.self to start the purchase of the monthly subscription SKU with the
     * application context; does nothing when no MainActivity instance is registered.
     */
    private void callUserSubscription(){
        if(MainActivity.self!=null) {
            String subcriptionItemId = "com.daldatro.cdigm.dovechannel.sub.monthly";
            MainActivity.self.getUserSubcribePlan(MainApplication.appContext, subcriptionItemId);
        }
    }
    private class CustomOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == cardView1) {
                planSelected = "1";
                yearly.setChecked(true);
                quaterly.setChecked(false);
                monthly.setChecked(false);
            } else if (v == cardView2) {
                planSelected = "2";
                quaterly.setChecked(true);
                monthly.setChecked(false);
                yearly.setChecked(false);
            } else if (v == cardView3) {
                planSelected = "3";
                quaterly.setChecked(false);
                monthly.setChecked(true);
                yearly.setChecked(false);
            }
        }
    }

    private class CustomRadioButtonChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == yearly) {
                if (isChecked) {
                    planSelected = "1";
                    quaterly.setChecked(false);
                    monthly.setChecked(false);
                }
            } else if (buttonView == quaterly) {
                if (isChecked) {
                    planSelected = "2";
                    yearly.setChecked(false);
                    monthly.setChecked(false);
                }
            } else if (buttonView == monthly) {
                if (isChecked) {
                    planSelected = "3";
                    yearly.setChecked(false);
                    quaterly.setChecked(false);
                }
            }
        }
    }
    /**
     * Logs the restart and reports it to JtvAnalytics; the page visit from onCreate is not
     * recorded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.info(TAG, "inside onRestart :: ");
        JtvAnalytics.onActivityRestart(this);
    }
}
