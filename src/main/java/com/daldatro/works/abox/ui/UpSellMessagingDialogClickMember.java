/*
 * Shows a full-screen upsell dialog that describes a monthly subscription and, on "join now",
 * checks the user's plan before starting a purchase. onCreateView locks the activity to portrait,
 * picks a layout by screen size and calls getComponent, which wires the text, links and buttons. A
 * join tap shows a blocking progress dialog and runs a plan request that reports back through
 * asyncTaskHandler. That handler either tells the user they already purchased or saves NO_PLAN and
 * starts the monthly purchase through MainActivity.self. Closing paths put the activity back to
 * sensor-driven orientation.
 */
package com.daldatro.works.abox.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.AboutAppActivity;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.mediaxep.abox.userlogin.UserAuthentication;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.mi.analytics.JTVMIAnalytics;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

public class UpSellMessagingDialogClickMember extends DialogFragment implements View.OnClickListener{
    private View mainView;
    private ImageView closeButton;
    private TextView desc1, desc2, noThanks, joinNow;
    /**
     * Created on the first showProgressDialog call and reused afterwards; asyncTaskHandler cancels
     * it when the plan result arrives.
     */
    private ProgressDialog progressDialog;


    private String description1 = "By signing up as a Dove Channel Member, you will be charged $4.99 per month automatically through your Google Play account. You can manage your account or cancel your subscription at anytime through Google Play.";

    /**
     * setSpannableTextView places its links at fixed character offsets in this text, so rewording
     * it moves or breaks the clickable ranges.
     */
    private String description2 = "By selecting \u2018Start My Free Trial,\u2019 you agree to the Dove Channel's Terms of Use and Privacy Policy.";

    public UpSellMessagingDialogClickMember() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * No arguments bundle is set; the fragment needs no state beyond its field defaults.
     */
    public static UpSellMessagingDialogClickMember newInstance() {

        UpSellMessagingDialogClickMember frag = new UpSellMessagingDialogClickMember();

        return frag;
    }
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The activity may already be gone by the time the dismissal is delivered, so orientation
        // is only reset when it is still attached.
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
    @Override
    public void onCancel(final DialogInterface dialog) {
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
        // A window feature must be requested before the dialog's content is set, which is why this
        // runs here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Locks the activity to portrait while the dialog is up; the close, no-thanks, dismiss and
        // cancel paths and callUserSubscription set it back to SENSOR.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_trans);
        // Runs on every view creation, so a recreated view records another page visit.
        JTVMIAnalytics.getInstance(getActivity()).onPageVisit("Subscription","sub");
        // Small screens get the phone layout; both layouts must contain every id that getComponent
        // looks up.
        if (MainApplication.isSmallScreen()) {
            mainView = inflater.inflate(R.layout.upsell_messaging_dialog_clickmember_phone, container, false);
        } else {
            mainView = inflater.inflate(R.layout.upsell_messaging_dialog_clickmember, container, false);
        }
        // Must run after mainView is assigned, since every lookup in getComponent goes through it.
        getComponent();
        return mainView;
    }

    /*
    *
    * Getting all the component from xml file and set the required properties.
    */

    private void getComponent() {

        // Binds the two description views, the close and no-thanks actions and the join action;
        // only the join action leads to a network call.
        CustomizeTextFont customizeTextFont = new CustomizeTextFont();
        closeButton = (ImageView) mainView.findViewById(R.id.closeButton);
        desc1 = (TextView) mainView.findViewById(R.id.desc1);
        desc2 = (TextView) mainView.findViewById(R.id.desc2);
        noThanks = (TextView) mainView.findViewById(R.id.noThanks);
        joinNow = (TextView) mainView.findViewById(R.id.joinNow);

        desc1.setText(description1);
        customizeTextFont.setTypeface(getActivity(),desc1,"PTSans");

        // Sets the text with link spans first, then applies the font to the same view.
        setSpannableTextView(desc2, description2);
        customizeTextFont.setTypeface(getActivity(), desc2, "PTSans");
        customizeTextFont.setTypeface(getActivity(), noThanks, "PTSans");

        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss also reaches onDismiss, which resets orientation too, so the next line
                // repeats that step.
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

                // The dialog stays open here; it is dismissed only when asyncTaskHandler receives
                // the plan result.
                getPlanStatus();

            }
        });

    }

    /*
   * Getting the plan status for google playstore purchase.
   * */

    private void getPlanStatus() {
        // The progress dialog goes up before the request starts, so the user cannot tap join again
        // while it runs.
        showProgressDialog();
        UserAuthentication userAuthentication = new UserAuthentication(getActivity());
        // CallWebServiceGetPlan is an inner class, so it is built from a UserAuthentication
        // instance; it is given the handler and the code the reply must carry, which is
        // PLAN_CALL_SUCCESS.
        UserAuthentication.CallWebServiceGetPlan callWebServiceGetPlan = userAuthentication.new CallWebServiceGetPlan(asyncTaskHandler, HandlerMessage.PLAN_CALL_SUCCESS);
        callWebServiceGetPlan.execute();
    }

    /*
   * Start the monthly subscription purchase.
   */
    private void callUserSubscription() {
        // Orientation is unlocked before the purchase flow begins, since the dialog is already
        // dismissed by now.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // When MainActivity.self is null the purchase is skipped without any message to the user.
        if (MainActivity.self != null) {
            String subscriptionItemId = "com.daldatro.cdigm.dovechannel.sub.monthly";
            MainActivity.self.getUserSubcribePlan(MainActivity.self, subscriptionItemId);
        }
    }
     /*
   * Show the progress dialog.
    * */
    private void showProgressDialog(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            // Not cancelable by back or outside touch, so only the handler's cancel removes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The loading layout replaces the default progress content, and this is done after
            // show.
            progressDialog.setContentView(R.layout.loading_progres);
        } else {
            // Reuses the existing instance on later taps instead of building another one.
            progressDialog.show();
        }
    }

 /* A call back method to get plan status.
 * */

    public final Handler asyncTaskHandler = new Handler() {
        @Override
        public void handleMessage(final Message message) {
            // Maps the numeric code to the enum; PLAN_CALL_SUCCESS is the only case handled, so
            // any other code does nothing.
            HandlerMessage msg = HandlerMessage.getMessage(message.what);
            switch (msg) {
                case PLAN_CALL_SUCCESS:
                    try {
                        // The spinner is removed first, whatever the result, and any error from
                        // doing so is ignored.
                        if (progressDialog != null) {
                            progressDialog.cancel();

                        }
                    } catch (Throwable th) {

                    }

                    try {

                        String result = message.obj.toString();
                        // "PLAN_A" means a plan is already in place: the dialog closes, an alert
                        // with the recently_purchase string is shown, and the main screen
                        // refreshes its subscribed state.
                        if (result != null && result.equals("PLAN_A")) {
                            dismiss();
                            if (MainActivity.self != null) {
                                NetworkFailureAlertDialog alertDialog = NetworkFailureAlertDialog.getInstance();
                                alertDialog.customeAlertDialogOpen(MainActivity.self, MainActivity.self.getResources().getString(R.string.recently_purchase));
                                MainActivity.self.updateUiOnSubscribe();
                            }


                        } else {
                            dismiss();
                            // Any other result is recorded as NO_PLAN before the purchase starts,
                            // so stored state reflects that no plan was found.
                            UserIntractionSharedpreferences.getInstance().saveUserInfoByKey("plan_status", "NO_PLAN");
                            callUserSubscription();
                        }
                    } catch (Throwable th) {

                    }

                    break;


            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        if (getDialog() != null) {
            // Both sizes are MATCH_PARENT, so the dialog window fills the screen; the transparent
            // background set in onCreateView shows through around the layout.
            int width = LayoutParams.MATCH_PARENT;
            int height = LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setLayout(width, height);
        }
    }

    private void setSpannableTextView(TextView tv, String text) {
        // The text has no tags, so the parsed result keeps the same characters and the fixed
        // offsets below still fit. For example, 68 to 80 covers "Terms of Use", and 85 to 100
        // covers "Privacy Policy." including the final period.
        Spanned htmlAsSpanned = Html.fromHtml(text);
        SpannableString ss = new SpannableString(htmlAsSpanned);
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

            // Each ClickableSpan opens the information screen for one document key:
            // "terms_and_cond" or "privacy_policy".
            ss.setSpan(clickableSpan, 68, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickablePrivacyPolicy, 85, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colour spans cover exactly the same ranges as the click spans, so each link
            // looks the same as the text that reacts to taps.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 68, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 85, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            tv.setText(ss);
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the
            // links would not respond.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openAppInformationDialog(String url) {
        // Small screens open AboutAppActivity with the key in the URL_TYPE extra; larger screens
        // show AppInfoDialog over this dialog with the same key.
        if(MainApplication.isSmallScreen())
        {
            Intent intent=new Intent(getActivity(), AboutAppActivity.class);
            intent.putExtra("URL_TYPE",url);
            startActivity(intent);
            // Passing 0 for both animations turns off the activity transition animation.
            getActivity().overridePendingTransition(0,0);
        }
        else
        {
            LogUtil.info("UpsellMessagingDialog", "appInfoDialog null ");
            AppInfoDialog appInfoDialog = AppInfoDialog.newInstance();
            appInfoDialog.setUrlType(url);
            appInfoDialog.show(getActivity().getSupportFragmentManager(), "UpsellMessagingDialog");
        }
    }
    public void openUpSellMessagingDialogClickMember()
    {
        // Shows SubscriptionSuccessDialog only on larger screens, through MainActivity.self's
        // fragment manager, so MainActivity.self must be set before this is called.
        if (!MainApplication.isSmallScreen()) {
            SubscriptionSuccessDialog subscriptionSuccessDialog = SubscriptionSuccessDialog.newInstance();
            subscriptionSuccessDialog.show(MainActivity.self.getSupportFragmentManager(), "UpSellMessangingDialog");
        }
    }
    /**
     * Left empty because each view gets its own listener in getComponent.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
