/*
 * Shows the custom_dialog layout as a centered, untitled dialog fragment and, each time it starts,
 * sizes its window from the display metrics: the width tracks the screen's shorter side and the
 * height wraps the content.
 */
package com.daldatro.works.abox.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;

public class KeyActivationDialog extends DialogFragment {

    private static final String TAG = "KeyActivationDialog";
    private View mainView;

    public static KeyActivationDialog newInstance() {
        KeyActivationDialog frag = new KeyActivationDialog();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added to the window, so the title
        // bar is removed here, before the inflated view becomes the dialog's content.
        getDialog().getWindow().requestFeature( Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        mainView = inflater.inflate(R.layout.custom_dialog, container, false);
        return mainView;
    }

    @Override
    public void onStart() {

        super.onStart();
        // getDialog() is null when the fragment is used as an embedded view rather than as a
        // dialog, and then no window resize is attempted.
        if (getDialog()!=null){
            int dialogWidth;
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            // In landscape the width is the screen height, so 1920x1080 gives 1080; in portrait it
            // is the width minus 50 pixels, so 1080x1920 gives 1030.
            if (MainApplication.getDisplayMetrics().widthPixels>MainApplication.getDisplayMetrics().heightPixels){
                dialogWidth = MainApplication.getDisplayMetrics().heightPixels + 0 ;
            }else{
                dialogWidth = MainApplication.getDisplayMetrics().widthPixels - 50 ;
            }
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

}
