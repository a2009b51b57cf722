/*
 * Builds borderless, untitled alert dialogs that show the app name and version, a message and an
 * alert icon, holding at most one such dialog at a time through a shared singleton. A static open
 * flag decides what each public method does. When the flag is clear, the method builds and shows a
 * new dialog. When the flag is set, the method only replaces the message text of the dialog
 * already on screen. The four methods differ only in layout and button behaviour, and only the
 * first one finishes the calling activity. The flag is cleared by the dialog's buttons or when its
 * window detaches.
 */
package com.daldatro.works.abox.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.util.CustomizeTextFont;

public class NetworkFailureAlertDialog {
	/**
	 * Created on the first getInstance call and reused afterwards, so every caller works with the
	 * same dialog and textMsg fields.
	 */
	private static NetworkFailureAlertDialog networkFailureAlertDialog = null ;
	private static boolean isAlertDialogOpen = false;
	/**
	 * The most recently built dialog; the detach listener compares against it.
	 */
	private Dialog dialog = null;
	/**
	 * Message view of the current dialog; the else branches write new messages into it while the
	 * flag is set.
	 */
	private TextView textMsg;

	private CustomizeTextFont customizeTextFont;

	public static NetworkFailureAlertDialog getInstance() {
		if (networkFailureAlertDialog == null)
			networkFailureAlertDialog = new NetworkFailureAlertDialog();
		return networkFailureAlertDialog;
	}

	/**
	 * Clears the flag only if the detaching window still belongs to the current dialog. For
	 * example, a button clears the flag and dismisses dialog A, and a new call builds dialog B
	 * before A's detach arrives. Without the identity check, that late detach would clear B's
	 * flag, and the next call would stack a second dialog on top of B.
	 */
	private void clearOpenFlagOnDetach(final Dialog shown) {
		shown.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (dialog == shown)
					isAlertDialogOpen = false;
			}
		});
	}

	/**
	 * The context must be an Activity, because the OK button casts it in order to finish it; any
	 * other context throws ClassCastException on click.
	 */
	public void customeAlertDialogFinishActivity(final Context context , String msg) {

		customizeTextFont = new CustomizeTextFont();
		if (isAlertDialogOpen == false) {

			String versionName;
			try {
				// The version appears in the title, for example "<app name> v1.0"; if the package
				// lookup throws, "1.0" is shown instead.
				versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (Exception ex) {
				versionName = "1.0";
			}

			// The flag is set before the dialog is built, so any call made while this dialog
			// exists takes the else branch.
			isAlertDialogOpen = true;
			dialog = new Dialog(context, R.style.border_less_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Not cancelable, so the button is the only way for the user to close it; the open
			// flag also clears if the window goes away with its activity.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.custom_dialoge_single_button);
			clearOpenFlagOnDetach(dialog);

			TextView text = (TextView) dialog.findViewById(R.id.textTitle);
			textMsg = (TextView) dialog.findViewById(R.id.textMsg);

			customizeTextFont.setTypeface(context, textMsg, "PTSans");
			customizeTextFont.setTypeface(context, text, "PTSans");
			text.setText(context.getResources().getString(R.string.app_name) + " v" + versionName);
			textMsg.setText(msg);

			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			image.setImageResource(android.R.drawable.ic_dialog_alert);

			Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

			customizeTextFont.setTypefaceButton(context, dialogButton, "Oswald-Regular");

			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is cleared before dismissing, so a dialog requested while the
					// activity finishes is built fresh rather than merely relabelled.
					isAlertDialogOpen = false;
					dialog.dismiss();
					((Activity) context).finish();
				}
			});

			dialog.show();

		} else {
			// Only the text changes here; the open dialog keeps its own buttons. For example, a
			// call to customeAlertDialogOpen while this dialog is showing still leaves an OK
			// button that finishes the activity.
			textMsg.setText(msg); // show last alert message to
									// the
									// user
		}
	}

	/**
	 * Same dialog as customeAlertDialogFinishActivity, except that OK only dismisses it and the
	 * activity stays open.
	 */
	public void customeAlertDialogOpen(final Context context , String msg) {

		customizeTextFont = new CustomizeTextFont();

		if (isAlertDialogOpen == false) {

			String versionName;
			try {
				versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (Exception ex) {
				versionName = "1.0";
			}

			isAlertDialogOpen = true;
			dialog = new Dialog(context, R.style.border_less_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.custom_dialoge_single_button);
			clearOpenFlagOnDetach(dialog);

			TextView text = (TextView) dialog.findViewById(R.id.textTitle);
			textMsg = (TextView) dialog.findViewById(R.id.textMsg);

			customizeTextFont.setTypeface(context, textMsg, "PTSans");
			customizeTextFont.setTypeface(context, text, "PTSans");
			text.setText(context.getResources().getString(R.string.app_name) + " v" + versionName);
			textMsg.setText(msg);

			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			image.setImageResource(android.R.drawable.ic_dialog_alert);

			Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

			customizeTextFont.setTypefaceButton(context, dialogButton, "Oswald-Regular");

			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					isAlertDialogOpen = false;
					dialog.dismiss();
				}
			});
			dialog.show();

		} else {
			textMsg.setText(msg);
		}
	}

	/**
	 * Two-button variant: OK and Cancel both only clear the flag and dismiss, so the caller cannot
	 * tell which one was pressed.
	 */
	public void customeAlertDialogOption(final Context context , String msg) {

		customizeTextFont = new CustomizeTextFont();

		if (isAlertDialogOpen == false) {

			String versionName;
			try {
				versionName = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
			} catch (Exception ex) {
				versionName = "1.0";
			}

			isAlertDialogOpen = true;
			dialog = new Dialog(context, R.style.border_less_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			// This layout must provide dialogButtonCancel in addition to the ids used by the
			// single-button layout.
			dialog.setContentView(R.layout.custom_dialoge_alert);

			clearOpenFlagOnDetach(dialog);
			TextView text = (TextView) dialog.findViewById(R.id.textTitle);
			textMsg = (TextView) dialog.findViewById(R.id.textMsg);
			text.setText(context.getResources().getString(R.string.app_name)
					+ " v" + versionName);
			textMsg.setText(msg);

			customizeTextFont.setTypeface(context, text, "PTSans");
			customizeTextFont.setTypeface(context, textMsg, "PTSans");

			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			image.setImageResource(android.R.drawable.ic_dialog_alert);

			Button dialogButtonOk = (Button) dialog
					.findViewById(R.id.dialogButtonOK);
			Button dialogButtonCancel = (Button) dialog
					.findViewById(R.id.dialogButtonCancel);

			customizeTextFont.setTypefaceButton(context, dialogButtonOk, "Oswald-Regular");
			customizeTextFont.setTypefaceButton(context, dialogButtonCancel, "Oswald-Regular");

			dialogButtonOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isAlertDialogOpen = false;
					dialog.dismiss();
				}
			});

			dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isAlertDialogOpen = false;
					dialog.dismiss();
				}
			});

			dialog.show();

		} else {
			// As in the other methods, a call made while a dialog is open only replaces its
			// message and keeps that dialog's original buttons.
			textMsg.setText(msg); // show last alert message to
									// the
									// user
		}
	}

	/**
	 * Builds the same dialog as customeAlertDialogOption, with the same dismiss-only OK and Cancel
	 * buttons.
	 */
	public void customeAlertLoginOptionDialog(final Context context, String msg) {

		customizeTextFont = new CustomizeTextFont();

		if (isAlertDialogOpen == false) {

			String versionName;
			try {
				versionName = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
			} catch (Exception ex) {
				versionName = "1.0";
			}

			isAlertDialogOpen = true;
			dialog = new Dialog(context, R.style.border_less_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.custom_dialoge_alert);

			clearOpenFlagOnDetach(dialog);
			TextView text = (TextView) dialog.findViewById(R.id.textTitle);
			customizeTextFont.setTypeface(context, text, "PTSans");
			textMsg = (TextView) dialog.findViewById(R.id.textMsg);
			
			text.setText(context.getResources().getString(R.string.app_name) + " v" + versionName);

			textMsg.setText(msg);
			customizeTextFont.setTypeface(context, textMsg, "PTSans");

			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			image.setImageResource(android.R.drawable.ic_dialog_alert);

			Button dialogButtonOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
			Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
			
			customizeTextFont.setTypefaceButton(context, dialogButtonOk, "Oswald-Regular");
			customizeTextFont.setTypefaceButton(context, dialogButtonCancel, "Oswald-Regular");

			dialogButtonOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isAlertDialogOpen = false;
					dialog.dismiss();
				}
			});

			dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					isAlertDialogOpen = false;
					dialog.dismiss();
				}
			});
			dialog.show();

		} else {
			textMsg.setText(msg); // show last alert message to
									// user
		}
	}
}
