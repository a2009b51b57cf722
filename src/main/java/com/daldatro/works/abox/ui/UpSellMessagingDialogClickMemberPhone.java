/*
 * Shows a full-screen upsell dialog with subscription terms and linked terms and privacy
 * documents. Unlike the member dialog, it has no close button, records no analytics and makes no
 * plan check. A join tap dismisses the dialog right away and hands off to
 * MainActivity.self.getUserSubcribePlan. onCreateView locks the activity to portrait and chooses
 * the layout by screen size. getComponent wires the views. The dismiss, cancel and button paths
 * set the orientation back to sensor-driven.
 */
package com.daldatro.works.abox.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.AboutAppActivity;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.util.CustomizeTextFont;

public class UpSellMessagingDialogClickMemberPhone extends DialogFragment implements View.OnClickListener{
    private View mainView;
    private TextView desc1, desc2, noThanks, joinNow;


    private String description1 = "By signing up as a Dove Channel Member, you will be charged $4.99 per month automatically through your Google Play account. You can manage your account or cancel your subscription at anytime through Google Play.";

    /**
     * setSpannableTextView places its links at fixed character offsets in this text, so rewording
     * it moves or breaks the clickable ranges.
     */
    private String description2 = "By selecting \u2018Start My Free Trial,\u2019 you agree to the Dove Channel's Terms of Use and Privacy Policy.";

    public UpSellMessagingDialogClickMemberPhone() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    public static UpSellMessagingDialogClickMemberPhone newInstance() {

        UpSellMessagingDialogClickMemberPhone frag = new UpSellMessagingDialogClickMemberPhone();

        return frag;
    }
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Orientation is only reset while the fragment is still attached to an activity.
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
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Locks the activity to portrait; the dismiss, cancel and button paths set it back to
        // SENSOR.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_trans);
        // The layout is still picked by screen size, so on larger screens this class inflates the
        // same layout as the member dialog.
        if (MainApplication.isSmallScreen()) {
            mainView = inflater.inflate(R.layout.upsell_messaging_dialog_clickmember_phone, container, false);
        } else {
            mainView = inflater.inflate(R.layout.upsell_messaging_dialog_clickmember, container, false);
        }
        // Runs after mainView is assigned, since every lookup in getComponent goes through it.
        getComponent();
        return mainView;
    }

    /*
    *
    * Getting all the component from xml file and set the required properties.
    */

    private void getComponent() {
        // Only four views are looked up here; there is no close button binding, so a close view in
        // the layout gets no listener from this class.
        CustomizeTextFont customizeTextFont = new CustomizeTextFont();
        desc1 = (TextView) mainView.findViewById(R.id.desc1);
        desc2 = (TextView) mainView.findViewById(R.id.desc2);
        noThanks = (TextView) mainView.findViewById(R.id.noThanks);
        joinNow = (TextView) mainView.findViewById(R.id.joinNow);

        desc1.setText(description1);
        customizeTextFont.setTypeface(getActivity(),desc1,"PTSans");

        setSpannableTextView(desc2, description2);
        customizeTextFont.setTypeface(getActivity(),desc2,"PTSans");
        customizeTextFont.setTypeface(getActivity(),noThanks,"PTSans");


        noThanks.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss also reaches onDismiss, which resets orientation as well.
                dismiss();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });

        joinNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the purchase call, and no progress dialog is shown.
                dismiss();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                // An empty item id is passed to getUserSubcribePlan; when MainActivity.self is
                // null, nothing further happens.
                if (MainActivity.self!= null)
                MainActivity.self.getUserSubcribePlan(MainActivity.self, "");
            }
        });

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        // The window size is set after super.onStart, while getDialog() is non-null.
        super.onStart();

        // safety check
        if (getDialog() != null) {
            int width = LayoutParams.MATCH_PARENT;
            int height = LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the dialog window fill the screen.
            getDialog().getWindow().setLayout(width, height);
        }
    }

    private void setSpannableTextView(TextView tv, String text) {
        // The text has no tags, so the parsed result keeps the same characters and the fixed
        // offsets still fit. Here 68 to 80 is "Terms of Use", and 85 to 100 is "Privacy Policy."
        // including the period.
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

            ss.setSpan(clickableSpan, 68, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickablePrivacyPolicy, 85, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colour spans use the same ranges as the click spans, so the coloured text is
            // exactly the part that responds to taps.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 68, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 85, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            tv.setText(ss);
            // LinkMovementMethod is what passes taps on to the ClickableSpan objects.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openAppInformationDialog(String url) {
        // Small screens open AboutAppActivity with the key in the URL_TYPE extra; other screens
        // show AppInfoDialog with the same key.
        if (MainApplication.isSmallScreen()) {
            Intent intent = new Intent(getActivity(), AboutAppActivity.class);
            intent.putExtra("URL_TYPE", url);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        } else {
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
     * Left empty because each button gets its own listener in getComponent.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
