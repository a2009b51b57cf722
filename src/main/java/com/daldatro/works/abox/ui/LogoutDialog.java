/*
 * Builds the sign-out confirmation from the shared alert layout. The title is set to the app name,
 * the message asks to confirm, and the image is hidden. Both buttons close the dialog first; OK
 * then asks the running MainActivity to sign out.
 */
package com.daldatro.works.abox.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.R;

/**
 * Asks the signed-in user to confirm signing out; OK signs out through MainActivity, Cancel only
 * closes the dialog.
 */
public class LogoutDialog extends DialogFragment {

	public static LogoutDialog newInstance() {
		return new LogoutDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Window features must be requested before the dialog's content is set, so this runs here,
		// before the view is returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_trans);
		View mainView = inflater.inflate(R.layout.custom_dialoge_alert, container, false);
		((TextView) mainView.findViewById(R.id.textTitle)).setText(R.string.app_name);
		((TextView) mainView.findViewById(R.id.textMsg)).setText(R.string.logout_confirm);
		mainView.findViewById(R.id.image).setVisibility(View.GONE);
		Button ok = (Button) mainView.findViewById(R.id.dialogButtonOK);
		Button cancel = (Button) mainView.findViewById(R.id.dialogButtonCancel);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// With no MainActivity instance in self, OK only closes the dialog and no sign-out
				// happens.
				if (MainActivity.self != null) {
					MainActivity.self.getLogOutUser();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return mainView;
	}
}
