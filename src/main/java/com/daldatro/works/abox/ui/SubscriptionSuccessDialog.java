/*
 * Shows a full-screen, untitled dialog that confirms a subscription, with a fixed header and
 * subheader in the PTSans typeface and two controls that close it. While it is open the activity
 * is locked to portrait. Dismissing, cancelling, the close button and the continue text all set
 * the orientation back to sensor-driven. A phone layout is used on small screens. A helper can
 * turn fixed character ranges of HTML text into tappable links, which open the app's information
 * pages as an activity on small screens or as a dialog otherwise.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.AboutAppActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.util.CustomizeTextFont;

public class SubscriptionSuccessDialog extends DialogFragment implements View.OnClickListener {

    private View mainView;
    private ImageView closeButton;
    private TextView header,subHeader,continueText;
    private String description1 = "Your subscription was successful!";
    /**
     * The \n splits the subheader over two lines.
     */
    private String description2 = "Enjoy your custom viewing experience \n as a Example Network member.";

    public static SubscriptionSuccessDialog newInstance() {
        SubscriptionSuccessDialog frag = new SubscriptionSuccessDialog();
        return frag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() returns null once the fragment is detached, and the orientation reset is
        // then skipped.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A touch outside the dialog cancels it, which reaches onCancel and unlocks the
        // orientation.
        getDialog().setCanceledOnTouchOutside(true);
        // requestFeature must run before the dialog's content is set, so it is called here before
        // the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_trans);
        if(MainApplication.isSmallScreen()){
            mainView = inflater.inflate(R.layout.subscription_success_phone, container, false);
        }else{
            mainView = inflater.inflate(R.layout.subscription_success, container, false);
        }

        // getComponent reads mainView, so it has to follow the inflate.
        getComponent();
        return mainView;
    }

    private void getComponent() {
        CustomizeTextFont customizeTextFont = new CustomizeTextFont();
        closeButton=(ImageView)mainView.findViewById(R.id.closeButton);

        header=(TextView)mainView.findViewById(R.id.header);
        subHeader=(TextView)mainView.findViewById(R.id.subHeader);
        continueText=(TextView)mainView.findViewById(R.id.continueText);

        header.setText(description1);
        customizeTextFont.setTypeface(getActivity(), header,"PTSans");

        subHeader.setText(description2);
        customizeTextFont.setTypeface(getActivity(), subHeader, "PTSans");

        // Both close controls dismiss the dialog and then unlock the orientation.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });

        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (getDialog() != null){
            // Setting the size in onStart, once the dialog window exists, makes it fill the
            // screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void setSpannableTextView(TextView tv, String text) {
        // Span offsets index the text left after Html.fromHtml strips the tags, not the raw HTML
        // string.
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

        // Both branches apply the same spans: characters 57 to 68 link to the terms page and 74 to
        // 88 to the privacy page, since end indexes are exclusive, and each range is recoloured.
        // Text shorter than 89 characters makes setSpan throw IndexOutOfBoundsException.
        if(!MainApplication.isSmallScreen()){
            ss.setSpan(clickableSpan, 57, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickablePrivacyPolicy, 74, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 57, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 74, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // links do not respond.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            ss.setSpan(clickableSpan, 57, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickablePrivacyPolicy, 74, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 57, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0079c2")), 74, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The key reaches AboutAppActivity as the URL_TYPE extra on small screens, with transition
     * animations turned off, and otherwise goes through setUrlType to an AppInfoDialog shown over
     * the current activity.
     */
    private void openAppInformationDialog(String key){
        if(MainApplication.isSmallScreen()){
            Intent i = new Intent(getActivity(), AboutAppActivity.class);
            i.putExtra("URL_TYPE", key);
            startActivity(i);
            getActivity().overridePendingTransition(0, 0);
        }else{
            LogUtil.info("UpsellMessagingDialog", "appInfoDialog null ");
            AppInfoDialog appInfoDialog = AppInfoDialog.newInstance();
            appInfoDialog.setUrlType(key);
            appInfoDialog.show(getActivity().getSupportFragmentManager(), "UpsellMessagingDialog");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
