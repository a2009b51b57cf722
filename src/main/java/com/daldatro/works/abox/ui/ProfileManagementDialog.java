/*
 * Shows a dialog where a subscriber chooses which of five rating seals to accept and sets six
 * content severity levels. It then saves these choices to the server after a password check.
 * getComponent wires up the views, then getSeverityData starts a fetch. Its result message in
 * asyncTaskHandler starts the seal fetch and sets the seek bars from the severity held by
 * MainApplication, and the seal result sets the five toggles. Saving runs from the password dialog
 * to PasswordVerificationParser, back through the handler, then to saveProfileData and
 * SaveUserSeverityData. On success the new values go into MainApplication and the current category
 * page reopens. The flags isUserChangeSetting, isCloseButton and isAlertDialogOpen are shared by
 * these callbacks and decide when closing needs confirmation and whether a finished save also
 * dismisses.
 */
package com.daldatro.works.abox.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.beans.mediarss.SealData;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.works.abox.parser.PasswordVerificationParser;
import com.daldatro.works.abox.parser.SaveUserSeverityData;
import com.daldatro.works.abox.parser.UserProfileSealGetDetailsParser;
import com.daldatro.works.abox.parser.UserSeverityGetDetailsParser;
import com.daldatro.works.abox.util.CustomizeTextFont;
import com.daldatro.analytics.HandlerMessage;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is registered as its own OnClickListener type, but every control in the layout gets
 * CustomOnClickListener or an anonymous listener, so the fragment's onClick below only logs the
 * clicked view id.
 */
public class ProfileManagementDialog extends DialogFragment implements
		OnClickListener {

	private View mainView;
	private static final String TAG = "ProfileManagementDialog";
	/**
	 * Static, so the value is shared by every instance: setUrlType on one dialog changes what all
	 * of them read. Here it is only written to the log in onCreateView.
	 */
	private static String urlType = "";
	private Button saveButton;

	private LinearLayout family_approved_all;
	private LinearLayout family_approved_12p;
	private LinearLayout faith_friendly_all;
	private LinearLayout faith_friendly_12p;
	private LinearLayout faith_based_caution;

	private SeekBar seekBarSex;
	private SeekBar seekBarLanguage;
	private SeekBar seekBarViolence;
	private SeekBar seekBarDrugs;
	private SeekBar seekBarNudity;
	private SeekBar seekBarOther;

	private TextView ratingDescription;
	private TextView resetAllToZero;
	private LinearLayout progressBarParent;

	private LinearLayout webViewParent;
	private WebView webViewApp;
	private TextView webViewBack;

	private CustomizeTextFont customizeTextFont;
	/**
	 * Checked and set by both custom alert dialogs so that only one of them can be on screen at a
	 * time. Each of their buttons clears it before dismissing.
	 */
	private boolean isAlertDialogOpen;
	/**
	 * True when closing was asked for by the close button or the back key. When a save finishes
	 * while it is true, the handler also dismisses this dialog. The save button sets it back to
	 * false so that a plain save leaves the dialog open.
	 */
	private boolean isCloseButton = false;
	/**
	 * Marks unsaved edits. It is set by seal toggles, by reset and by releasing a seek bar thumb,
	 * and cleared after a successful save. While it is true, closing asks for confirmation instead
	 * of dismissing.
	 */
	private boolean isUserChangeSetting = false;

	/**
	 * Each status flag mirrors whether its seal tile shows the highlight background.
	 * saveProfileData reads only these flags, not the views, to decide which seals to send.
	 */
	private boolean family_approved_all_status = true;
	private boolean family_approved_12p_status = true;
	private boolean faith_friendly_all_status = true;
	private boolean faith_friendly_12p_status = true;
	private boolean faith_based_caution_status = true;

	/**
	 * True while the content description page covers the dialog. The back key checks it first, so
	 * one press hides the page and does not close the dialog.
	 */
	private boolean isWebviewOpen = false;
	/**
	 * Both are built fresh in saveProfileData. They are copied into MainApplication only when the
	 * save success message arrives.
	 */
	private SealData userSealData;
	private Severity userSeverity;

	/**
	 * Creates the dialog without an arguments bundle. Any url type is passed separately through
	 * setUrlType.
	 */
	public static ProfileManagementDialog newInstance() {
		ProfileManagementDialog frag = new ProfileManagementDialog();
		return frag;
	}

	public void setUrlType(String urlType) {
		ProfileManagementDialog.urlType = urlType;
	}

	public String getUrlType() {
		return ProfileManagementDialog.urlType;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		System.out.println("inside onCancel");
	}

	@Override
	public void onClick(View v) {
		LogUtil.info(TAG, "Clicked... = " + v.getId());

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customizeTextFont = new CustomizeTextFont();
		isCloseButton = false;
		isUserChangeSetting = false;
		// skip the title or topic bar of the window
		if (MainApplication.isSmallScreen()) {
			setStyle(DialogFragment.STYLE_NORMAL,
					android.R.style.Theme_Black_NoTitleBar);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LogUtil.info(TAG,
				"inside onCreateView getUrlType() " + getUrlType());

		ImageView closeButton = null;
		// A tap outside the dialog window cancels it at once, without the unsaved-changes
		// confirmation that the close button and back key give.
		getDialog().setCanceledOnTouchOutside(true);

		// The window feature is requested before the content view is set. DialogFragment installs
		// the view returned here only after onCreateView, and requestFeature fails once content
		// exists.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setGravity(Gravity.CENTER);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.dialog_trans);
		if (MainApplication.isSmallScreen()) {
			Log.i(TAG, "device screen is small");
		}
		mainView = inflater.inflate(R.layout.profile_management_dialog,
				container, false);
		closeButton = (ImageView) mainView.findViewById(R.id.closeButton);

		if (!MainApplication.isSmallScreen()) {
			LinearLayout movieDetailsWindowContainer = (LinearLayout) mainView
					.findViewById(R.id.movie_details_window_container);

			ScrollView movieDetailsDialogScrollView = (ScrollView) mainView
					.findViewById(R.id.movie_details_dialog_scroll_view);
		}

		// getComponent must run first: the fetch started by getSeverityData ends in handler calls
		// that write into the seek bars and seal tiles it looks up. An exception in either call is
		// only printed, so the view is still returned.
		try {
			getComponent();
			getSeverityData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (closeButton != null) {
			closeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set before branching so that, if the confirmation leads to a successful
					// save, the save handler dismisses the dialog as well.
					isCloseButton = true;
					if (isUserChangeSetting) {
						customeAlertCloseConfirmation(getActivity(),
								getActivity().getResources().getString(
										R.string.profile_setting_close_confirm));
					} else {
						getDialog().dismiss();
					}
				}
			});
		}

		// Installed here because getDialog() already exists during onCreateView. The listener is
		// attached to that dialog instance.
		getKeyEvent();
		return mainView;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() == null) {
			return;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void getKeyEvent() {
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				// The back key first closes an open web page. Only when no page is open does it act
				// like the close button. Both act when the key is released and consume it.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
					if (isWebviewOpen) {
						// hide the web page only
						if (webViewParent != null) {
							webViewParent.setVisibility(View.GONE);
						}
						// Returning true consumes the key, so the dialog's own back handling does
						// not also cancel it.
						isWebviewOpen = false;
						return true;
					} else {
						isCloseButton = true;
						if (isUserChangeSetting) {
							customeAlertCloseConfirmation(getActivity(),
									getActivity().getResources().getString(
											R.string.profile_setting_close_confirm));
						} else {
							dismiss();
						}
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Created with the no-argument Handler constructor, so it binds to the looper of the thread
	 * that builds the fragment, the UI thread. The parser callbacks are therefore handled there
	 * and may touch views. msg.what carries a HandlerMessage code, which getMessage turns back
	 * into the enum.
	 */
	private final Handler asyncTaskHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			LogUtil.debug(TAG,
					"MESSAGE --- " + msg.what);
			HandlerMessage hm = HandlerMessage.getMessage(msg.what);
			switch (hm) {
			// The severity result starts the seal fetch, so the two requests run one after the
			// other. The seek bars are filled at once from MainApplication, while the seal tiles
			// wait for their own message.
			case USER_SEVERITY_GET_SUCCESS: {
				getSealData();
				setSeverityData();
				break;
			}

			// A finished save hides the progress overlay, publishes the new values and clears the
			// change flag so that a later close does not prompt again. It dismisses only when the
			// save was started from the close path.
			case USER_PROFILE_SAVE_SUCCESS: {
				if (progressBarParent != null) {
					progressBarParent.setVisibility(View.GONE);
				}
				getSeverityDataUpdate();
				isUserChangeSetting = false;
				toastShow(getActivity().getResources().getString(
						R.string.profile_intensity_save_success));
				if (isCloseButton) {
					dismiss();
				}
				break;
			}

			case USER_PROFILE_SEAL_GET_SUCCESS: {
				if (progressBarParent != null) {
					progressBarParent.setVisibility(View.GONE);
				}
				setSealData();
				break;
			}

			// msg.obj is expected to hold the server's answer as a String. Only the exact text
			// "yes" goes on to save. A null or any other answer hides the progress overlay and
			// shows the invalid-password alert.
			case USER_PASSWORD_VERIFY_SUCCESS: {
				LogUtil.info(TAG,
						"USER_PASSWORD_VERIFY_SUCCESS");
				String result = (String) msg.obj;
				LogUtil.info(
						TAG,
						"USER_PASSWORD_VERIFY_SUCCESS Result ::"
								+ result);
				if (result != null) {
					if (result.equals("yes")) {
						saveProfileData();
					} else {
						if (progressBarParent != null) {
							progressBarParent.setVisibility(View.GONE);
						}
						NetworkFailureAlertDialog alert = new NetworkFailureAlertDialog();
						alert.customeAlertDialogOpen(getActivity(),
								getActivity().getString(R.string.invalidPassword));
					}
				} else {
					if (progressBarParent != null) {
						progressBarParent.setVisibility(View.GONE);
					}
					NetworkFailureAlertDialog alert = new NetworkFailureAlertDialog();
					alert.customeAlertDialogOpen(getActivity(),
							getActivity().getString(R.string.invalidPassword));
				}
				break;
			}
			default:
				break;
			}

		}
	};

	/**
	 * Does nothing when the subscriber id is null or empty, or when no severity URL is configured.
	 * Otherwise the id placeholder in the URL is replaced with the URL-encoded id, so for example
	 * "a b" becomes "a+b", and the parser runs with the handler and its success code.
	 */
	private void getSeverityData() {
		if (MainApplication.getSubscriberId() != null
				&& !MainApplication.getSubscriberId().equals("")) {
			UserSeverityGetDetailsParser userSeverityGetDetailsParser = new UserSeverityGetDetailsParser(
					asyncTaskHandler, HandlerMessage.USER_SEVERITY_GET_SUCCESS);
			String getSeverityUrl = MainApplication.getConfigurationURLs()
					.getSeverityGetURL();
			if (getSeverityUrl != null) {
				getSeverityUrl = getSeverityUrl.replace(
						"__JTV__SUBSCRIBER__ID__", URLEncoder
								.encode(MainApplication.getSubscriberId()));
				userSeverityGetDetailsParser.execute(getSeverityUrl);
			}
		}
	}

	/**
	 * Copies only the objects that saveProfileData actually built into MainApplication, then
	 * reopens the current category page.
	 */
	private void getSeverityDataUpdate() {
		if (userSeverity != null) {
			MainApplication.setUserSeverity(userSeverity);
		}
		if (userSealData != null) {
			MainApplication.setUserSealData(userSealData);
		}
		MainActivity.openCategoryDetailsPage(
				MainApplication.getCurrentCategory(), false, true);
	}

	/**
	 * Same pattern as getSeverityData, but for the seal URL. Its result arrives as
	 * USER_PROFILE_SEAL_GET_SUCCESS.
	 */
	private void getSealData() {
		if (MainApplication.getSubscriberId() != null
				&& !MainApplication.getSubscriberId().equals("")) {
			UserProfileSealGetDetailsParser userProfileSealGetDetailsParser = new UserProfileSealGetDetailsParser(
					asyncTaskHandler,
					HandlerMessage.USER_PROFILE_SEAL_GET_SUCCESS);
			String getSealUrl = MainApplication.getConfigurationURLs()
					.getProfileSealGetURL();
			if (getSealUrl != null) {
				getSealUrl = getSealUrl.replace("__JTV__SUBSCRIBER__ID__",
						URLEncoder.encode(MainApplication.getSubscriberId()));
				userProfileSealGetDetailsParser.execute(getSealUrl);
			}
		}

	}

	/**
	 * Every lookup goes through mainView, so this must run after inflation. One
	 * CustomOnSeekBarChange instance serves all six seek bars and one CustomOnClickListener serves
	 * every clickable view, each deciding by view identity. The seal tiles start transparent and
	 * are coloured later by setSealData.
	 */
	private void getComponent() {
		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView,
				R.id.pageHeaderLabel, "Oswald-Regular");
		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView,
				R.id.pageSubheaderDescription, "PTSans");
		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView,
				R.id.chooseDoveRatingLabel, "PTSans");
		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView,
				R.id.chooseSeverityLabel, "PTSans");

		CustomOnSeekBarChange customOnSeekBarChange = new CustomOnSeekBarChange();

		seekBarSex = (SeekBar) mainView.findViewById(R.id.seekBarSex);
		seekBarSex.setOnSeekBarChangeListener(customOnSeekBarChange);
		seekBarLanguage = (SeekBar) mainView.findViewById(R.id.seekBarLanguage);
		seekBarLanguage.setOnSeekBarChangeListener(customOnSeekBarChange);
		seekBarViolence = (SeekBar) mainView
				.findViewById(R.id.seekBarViolence);
		seekBarViolence.setOnSeekBarChangeListener(customOnSeekBarChange);
		seekBarDrugs = (SeekBar) mainView.findViewById(R.id.seekBarDrugs);
		seekBarDrugs.setOnSeekBarChangeListener(customOnSeekBarChange);
		seekBarNudity = (SeekBar) mainView.findViewById(R.id.seekBarNudity);
		seekBarNudity.setOnSeekBarChangeListener(customOnSeekBarChange);
		seekBarOther = (SeekBar) mainView.findViewById(R.id.seekBarOther);
		seekBarOther.setOnSeekBarChangeListener(customOnSeekBarChange);

		CustomOnClickListener customOnClickListener = new CustomOnClickListener();

		family_approved_all = (LinearLayout) mainView
				.findViewById(R.id.family_approved_all);
		family_approved_all.setOnClickListener(customOnClickListener);
		family_approved_all.setBackgroundColor(Color.TRANSPARENT);
		family_approved_12p = (LinearLayout) mainView
				.findViewById(R.id.family_approved_12p);
		family_approved_12p.setOnClickListener(customOnClickListener);
		family_approved_12p.setBackgroundColor(Color.TRANSPARENT);
		faith_friendly_all = (LinearLayout) mainView
				.findViewById(R.id.faith_friendly_all);
		faith_friendly_all.setOnClickListener(customOnClickListener);
		faith_friendly_all.setBackgroundColor(Color.TRANSPARENT);
		faith_friendly_12p = (LinearLayout) mainView
				.findViewById(R.id.faith_friendly_12p);
		faith_friendly_12p.setOnClickListener(customOnClickListener);
		faith_friendly_12p.setBackgroundColor(Color.TRANSPARENT);
		faith_based_caution = (LinearLayout) mainView
				.findViewById(R.id.faith_based_caution);
		faith_based_caution.setOnClickListener(customOnClickListener);
		faith_based_caution.setBackgroundColor(Color.TRANSPARENT);

		resetAllToZero = (TextView) mainView.findViewById(R.id.resetAll);
		resetAllToZero.setOnClickListener(customOnClickListener);
		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView,
				R.id.resetAll, "PTSans");

		ratingDescription = (TextView) mainView
				.findViewById(R.id.ratingDescription);
		ratingDescription.setOnClickListener(customOnClickListener);
		customizeTextFont.setTextViewTypefaceById(getActivity(), mainView,
				R.id.ratingDescription, "PTSans");

		progressBarParent = (LinearLayout) mainView
				.findViewById(R.id.progressBarParent);
		// No branch in CustomOnClickListener matches this view, so clicks do nothing. Setting a
		// listener still makes the overlay clickable, so it takes touches away from the controls
		// beneath it while a request runs.
		progressBarParent.setOnClickListener(customOnClickListener);

		saveButton = (Button) mainView.findViewById(R.id.saveButton);
		saveButton.setOnClickListener(customOnClickListener);
		customizeTextFont.setTypefaceButton(getActivity(), saveButton,
				"Oswald-Regular");

		// On small screens these fields stay null, which is why the back-key path null-checks
		// webViewParent. loadWebViewData finds its own views from the layout it is given.
		if (!MainApplication.isSmallScreen()) {
			webViewParent = (LinearLayout) mainView
					.findViewById(R.id.webViewParent);
			webViewApp = (WebView) mainView.findViewById(R.id.webViewApp);
			webViewBack = (TextView) mainView.findViewById(R.id.webViewBack);
			webViewBack.setText(" < Back ");
			webViewBack.setOnClickListener(customOnClickListener);
		}

		TextView sexLabel = (TextView) mainView.findViewById(R.id.sexLabel);
		customizeTextFont.setTypeface(getActivity(), sexLabel, "PTSansbold");

		TextView languageLabel = (TextView) mainView
				.findViewById(R.id.languageLabel);
		customizeTextFont.setTypeface(getActivity(), languageLabel,
				"PTSansbold");

		TextView violenceLabel = (TextView) mainView
				.findViewById(R.id.violenceLabel);
		customizeTextFont.setTypeface(getActivity(), violenceLabel,
				"PTSansbold");

		TextView drugsLabel = (TextView) mainView.findViewById(R.id.drugsLabel);
		customizeTextFont.setTypeface(getActivity(), drugsLabel, "PTSansbold");

		TextView nudityLabel = (TextView) mainView
				.findViewById(R.id.nudityLabel);
		customizeTextFont.setTypeface(getActivity(), nudityLabel, "PTSansbold");

		TextView otherLabel = (TextView) mainView.findViewById(R.id.otherLabel);
		customizeTextFont.setTypeface(getActivity(), otherLabel, "PTSansbold");

	}

	/**
	 * Puts all six seek bars at 2, selects four seals and deselects faith_based_caution, keeping
	 * background and status flag in step. Nothing is sent to the server until the user saves.
	 */
	private void resetToDefault() {
		seekBarSex.setProgress(2);
		seekBarLanguage.setProgress(2);
		seekBarViolence.setProgress(2);
		seekBarDrugs.setProgress(2);
		seekBarNudity.setProgress(2);
		seekBarOther.setProgress(2);

		family_approved_all
				.setBackgroundResource(R.drawable.rating_image_background);
		family_approved_all_status = true;
		family_approved_12p
				.setBackgroundResource(R.drawable.rating_image_background);
		family_approved_12p_status = true;
		faith_friendly_all
				.setBackgroundResource(R.drawable.rating_image_background);
		faith_friendly_all_status = true;
		faith_friendly_12p
				.setBackgroundResource(R.drawable.rating_image_background);
		faith_friendly_12p_status = true;
		faith_based_caution.setBackgroundColor(Color.TRANSPARENT);
		faith_based_caution_status = false;

	}

	/**
	 * Finds its views from the given layout rather than from the fields, so it also works on small
	 * screens where those fields are null. isWebviewOpen is set first so the back key hides the
	 * page. Cache and history are cleared so each opening starts fresh. A null url leaves the page
	 * shown but empty.
	 */
	private void loadWebViewData(View mainLayout, String dataUrl,
			String titleText) {
		isWebviewOpen = true;
		LinearLayout webViewParent = (LinearLayout) mainLayout
				.findViewById(R.id.webViewParent);
		webViewParent.setVisibility(View.VISIBLE);
		TextView webViewTitle = (TextView) mainLayout
				.findViewById(R.id.webViewTitle);
		webViewTitle.setText(titleText);
		WebView webviewApp = (WebView) mainLayout.findViewById(R.id.webViewApp);
		webviewApp.setBackgroundColor(Color.parseColor("#ffffff"));
		webviewApp.setWebChromeClient(new WebChromeClient());
		webviewApp.setVerticalScrollBarEnabled(true);
		webviewApp.clearCache(true);
		webviewApp.clearHistory();
		webviewApp.getSettings().setDefaultTextEncodingName("utf-8");
		webviewApp.getSettings().setJavaScriptEnabled(true);
		webviewApp.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		if (dataUrl != null) {
			webviewApp.loadUrl(dataUrl);
		}
	}

	/**
	 * Routes clicks by comparing the view with the stored fields. Each seal tile flips its status
	 * flag and background together and marks the settings as changed.
	 */
	private class CustomOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			if (v == saveButton) {
				// Saving from the dialog itself must not close it, so the close flag is cleared
				// before the password prompt opens.
				isCloseButton = false;
				customeAlertLoginOptionDialog(getActivity());
			} else if (v == webViewBack) {
				webViewParent.setVisibility(View.GONE);
				isWebviewOpen = false;
			} else if (v == family_approved_all) {
				isUserChangeSetting = true;
				if (family_approved_all_status) {
					family_approved_all_status = false;
					family_approved_all.setBackgroundColor(Color.TRANSPARENT);
				} else {
					family_approved_all
							.setBackgroundResource(R.drawable.rating_image_background);
					family_approved_all_status = true;
				}
			} else if (v == family_approved_12p) {

				isUserChangeSetting = true;
				if (family_approved_12p_status) {
					family_approved_12p.setBackgroundColor(Color.TRANSPARENT);
					family_approved_12p_status = false;
				} else {
					family_approved_12p
							.setBackgroundResource(R.drawable.rating_image_background);
					family_approved_12p_status = true;
				}
			} else if (v == faith_friendly_all) {
				isUserChangeSetting = true;
				if (faith_friendly_all_status) {
					faith_friendly_all.setBackgroundColor(Color.TRANSPARENT);
					faith_friendly_all_status = false;
				} else {
					faith_friendly_all
							.setBackgroundResource(R.drawable.rating_image_background);
					faith_friendly_all_status = true;
				}
			} else if (v == faith_friendly_12p) {
				isUserChangeSetting = true;
				if (faith_friendly_12p_status) {
					faith_friendly_12p.setBackgroundColor(Color.TRANSPARENT);
					faith_friendly_12p_status = false;
				} else {
					faith_friendly_12p
							.setBackgroundResource(R.drawable.rating_image_background);
					faith_friendly_12p_status = true;
				}
			} else if (v == faith_based_caution) {
				isUserChangeSetting = true;
				if (faith_based_caution_status) {
					faith_based_caution.setBackgroundColor(Color.TRANSPARENT);
					faith_based_caution_status = false;
				} else {
					faith_based_caution
							.setBackgroundResource(R.drawable.rating_image_background);
					faith_based_caution_status = true;
				}
			} else if (v == resetAllToZero) {
				isUserChangeSetting = true;
				resetToDefault();
			} else if (v == ratingDescription) {
				// The asset placeholder is filled with "common" to load the general ratings page.
				// Opening it does not count as a settings change.
				String url = MainApplication.getConfigurationURLs()
						.getRatingHtmlURL()
						.replace("__JTV__ASSET__ID__", "common");
				loadWebViewData(mainView, url, "Content Descriptions");
			}
		}
	}

	/**
	 * Runs only after the password is accepted. It turns the five status flags into a
	 * comma-separated seal list and the six seek bar values into JSON, then fills the save URL
	 * template. For example, with only family_approved_all and faith_based_caution selected,
	 * sealData becomes "family_approved_all,faith_based_caution".
	 */
	private void saveProfileData() {
		String sealData = "";
		String severityDataString = "";
		userSealData = new SealData();

		if (family_approved_all_status) {
			sealData = sealData + "family_approved_all,";
			userSealData.setFamilyApprovedAll(1);
		}
		if (family_approved_12p_status) {
			sealData = sealData + "family_approved_12p,";
			userSealData.setFamilyApproved12p(1);
		}

		if (faith_friendly_all_status) {
			sealData = sealData + "faith_friendly_all,";
			userSealData.setFaithFriendlyAll(1);
		}

		if (faith_friendly_12p_status) {
			sealData = sealData + "faith_friendly_12p,";
			userSealData.setFaithFriendly12p(1);
		}
		if (faith_based_caution_status) {
			sealData = sealData + "faith_based_caution,";
			userSealData.setFaithBasedCaution(1);
		}

		// drop the trailing comma
		if (sealData.length() > 1) {
			sealData = sealData.substring(0, sealData.length() - 1);

		}
		// With no seal selected the list is empty, so the server receives the word "none" in place
		// of an empty value.
		if (sealData.equals("")) {
			sealData = "none";
		}

		LogUtil.info(TAG, "sealData " + sealData);
		JSONObject severityData = new JSONObject();
		Map<String, Integer> severityDataMap = new HashMap<String, Integer>();
		// The JSON is sent to the server and the map with the same keys builds the local Severity.
		// The string is assigned only after all six puts succeed.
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

			severityDataString = severityData.toString();
			LogUtil.info(TAG,
					"severityDataString " + severityDataString);
			userSeverity = new Severity(severityDataMap);

		} catch (Throwable dataException) {
		}

		// The progress overlay is shown again here, since the password path may already have shown
		// it. The JSON is URL-encoded before it goes into the template. The three placeholders are
		// then replaced in turn.
		try {
			if (progressBarParent != null) {
				progressBarParent.setVisibility(View.VISIBLE);
			}

			severityDataString = URLEncoder.encode(severityDataString);
			String saveUrl = MainApplication.getConfigurationURLs()
					.getSeveritySetURL();

			saveUrl = saveUrl
					.replace("__JTV__SUBSCRIBER__ID__",
							URLEncoder.encode(MainApplication
									.getSubscriberId()))
					.replace("__JTV__DOVE__SEALS__", sealData)
					.replace("__JTV__DOVE__SEVERITY__JSON__",
							severityDataString);

			SaveUserSeverityData saveUserSeverityData = new SaveUserSeverityData(
					asyncTaskHandler, HandlerMessage.USER_PROFILE_SAVE_SUCCESS);
			saveUserSeverityData.execute(saveUrl);
			LogUtil.info(TAG, "Save Url " + saveUrl);
		} catch (Throwable urlException) {
		}
	}

	/**
	 * Only releasing a thumb marks a change. setProgress calls from setSeverityData or
	 * resetToDefault do not fire onStopTrackingTouch, so loading stored values does not count as
	 * an edit.
	 */
	private class CustomOnSeekBarChange implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			isUserChangeSetting = true;
		}
	}

	/**
	 * Reads the severity held by MainApplication rather than a value passed in from the handler.
	 * When none is stored, the seek bars keep their current positions.
	 */
	private void setSeverityData() {
		if (MainApplication.getUserSeverity() != null) {
			seekBarSex.setProgress(MainApplication.getUserSeverity()
					.getSSeverity());
			seekBarLanguage.setProgress(MainApplication.getUserSeverity()
					.getLSeverity());
			seekBarViolence.setProgress(MainApplication.getUserSeverity()
					.getVSeverity());
			seekBarDrugs.setProgress(MainApplication.getUserSeverity()
					.getDSeverity());
			seekBarNudity.setProgress(MainApplication.getUserSeverity()
					.getNSeverity());
			seekBarOther.setProgress(MainApplication.getUserSeverity()
					.getOSeverity());
		}
	}

	/**
	 * A seal value of 1 selects the tile. Any other value clears the background, since resource 0
	 * removes it, and sets the flag false. Nothing changes when MainApplication holds no seal
	 * data.
	 */
	private void setSealData() {
		if (MainApplication.getUserSealData() != null) {

			if (MainApplication.getUserSealData().getFamilyApprovedAll() == 1) {
				family_approved_all
						.setBackgroundResource(R.drawable.rating_image_background);
				family_approved_all_status = true;
			} else {
				family_approved_all.setBackgroundResource(0);
				family_approved_all_status = false;
			}

			if (MainApplication.getUserSealData().getFamilyApproved12p() == 1) {
				family_approved_12p
						.setBackgroundResource(R.drawable.rating_image_background);
				family_approved_12p_status = true;
			} else {
				family_approved_12p.setBackgroundResource(0);
				family_approved_12p_status = false;
			}
			if (MainApplication.getUserSealData().getFaithFriendlyAll() == 1) {
				faith_friendly_all
						.setBackgroundResource(R.drawable.rating_image_background);
				faith_friendly_all_status = true;
			} else {
				faith_friendly_all.setBackgroundResource(0);
				faith_friendly_all_status = false;
			}
			if (MainApplication.getUserSealData().getFaithFriendly12p() == 1) {
				faith_friendly_12p
						.setBackgroundResource(R.drawable.rating_image_background);
				faith_friendly_12p_status = true;
			} else {
				faith_friendly_12p.setBackgroundResource(0);
				faith_friendly_12p_status = false;
			}

			if (MainApplication.getUserSealData().getFaithBasedCaution() == 1) {
				faith_based_caution
						.setBackgroundResource(R.drawable.rating_image_background);
				faith_based_caution_status = true;
			} else {
				faith_based_caution.setBackgroundResource(0);
				faith_based_caution_status = false;
			}

		}
	}

	/**
	 * Long toast centred on screen, with no offset.
	 */
	private void toastShow(String message) {
		Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Shows a non-cancelable password prompt, and only if no other alert is open. OK closes it,
	 * shows the progress overlay and sends the typed password with the subscriber-specific check
	 * URL. The answer comes back as USER_PASSWORD_VERIFY_SUCCESS. Cancel only closes the prompt
	 * and leaves the edits unsaved.
	 */
	private void customeAlertLoginOptionDialog(Context context) {
		CustomizeTextFont customizeTextFont = new CustomizeTextFont();
		if (!isAlertDialogOpen) {
			try {
				String versionName = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (Exception e) {
			}
			isAlertDialogOpen = true;
			final Dialog dialog = new Dialog(context,
					R.style.border_less_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.custom_dialoge_password_verify_alert);
			TextView text = (TextView) dialog.findViewById(R.id.textTitle);
			customizeTextFont.setTypeface(context, text, "PTSans");
			final EditText password = (EditText) dialog
					.findViewById(R.id.passwordField);
			customizeTextFont.setTypefaceInput(context, password, "PTSans");
			Button dialogButtonOk = (Button) dialog
					.findViewById(R.id.dialogButtonOK);
			Button dialogButtonCancel = (Button) dialog
					.findViewById(R.id.dialogButtonCancel);
			customizeTextFont.setTypefaceButton(context, dialogButtonOk,
					"Oswald-Regular");
			customizeTextFont.setTypefaceButton(context, dialogButtonCancel,
					"Oswald-Regular");

			dialogButtonOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is cleared before the request so that a failed check can reopen the
					// prompt through the save button.
					isAlertDialogOpen = false;
					dialog.dismiss();
					if (progressBarParent != null) {
						progressBarParent.setVisibility(View.VISIBLE);
					}

					String passwordValidation = MainApplication
							.getConfigurationURLs().getCheckPasswordURL();
					if (passwordValidation != null) {
						passwordValidation = passwordValidation
								.replace(
										"__JTV__SUBSCRIBER__ID__",
										URLEncoder.encode(MainApplication
												.getSubscriberId()));
						PasswordVerificationParser passwordVerificationParser = new PasswordVerificationParser(
								password.getText().toString(),
								asyncTaskHandler,
								HandlerMessage.USER_PASSWORD_VERIFY_SUCCESS);
						passwordVerificationParser.execute(passwordValidation);
					}
				}
			});

			dialogButtonCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					isAlertDialogOpen = false;
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Asks whether to save unsaved edits before closing. The title shows the app name plus " v"
	 * and the package version, falling back to "1.0" if the lookup throws. "Save" leads into the
	 * password prompt, and "Exit" closes both dialogs without saving.
	 */
	public void customeAlertCloseConfirmation(Context context, String message) {
		customizeTextFont = new CustomizeTextFont();
		if (!isAlertDialogOpen) {
			String versionName = "1.0";
			try {
				versionName = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
			} catch (Exception e) {
			}
			isAlertDialogOpen = true;
			final Dialog dialog = new Dialog(context,
					R.style.border_less_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.custom_dialoge_alert);
			TextView text = (TextView) dialog.findViewById(R.id.textTitle);
			TextView textMsg = (TextView) dialog.findViewById(R.id.textMsg);
			text.setText(context.getResources().getString(R.string.app_name)
					+ " v" + versionName);
			textMsg.setText(message);
			customizeTextFont.setTypeface(context, text, "PTSans");
			customizeTextFont.setTypeface(context, textMsg, "PTSans");
			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			image.setImageResource(android.R.drawable.ic_dialog_alert);
			Button dialogButtonOk = (Button) dialog
					.findViewById(R.id.dialogButtonOK);
			Button dialogButtonCancel = (Button) dialog
					.findViewById(R.id.dialogButtonCancel);
			dialogButtonOk.setText("Save");
			dialogButtonCancel.setText("Exit");
			customizeTextFont.setTypefaceButton(context, dialogButtonOk,
					"Oswald-Regular");
			customizeTextFont.setTypefaceButton(context, dialogButtonCancel,
					"Oswald-Regular");
			dialogButtonOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag must be cleared before calling the password prompt, whose guard
					// would otherwise refuse to open it. isCloseButton stays true, so a successful
					// save then closes the dialog.
					isAlertDialogOpen = false;
					dialog.dismiss();
					customeAlertLoginOptionDialog(getActivity());
				}
			});

			dialogButtonCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					isAlertDialogOpen = false;
					dialog.dismiss();
					getDialog().dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Returns the shorter side of the default display, for example 1080 for a 1080x1920 screen in
	 * either orientation.
	 */
	private int getScreenWidth() {
		int screenWidth;
		Display dim = getActivity().getWindowManager().getDefaultDisplay();
		if (dim.getWidth() < dim.getHeight()) {
			screenWidth = dim.getWidth();
		} else {
			screenWidth = dim.getHeight();
		}
		return screenWidth;
	}

	/**
	 * On small screens the hosting activity is put back to portrait orientation when this dialog
	 * is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (MainApplication.isSmallScreen()) {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}
	}

	/**
	 * On a load error it stops the page and loads about:blank, so the failed content is replaced
	 * by an empty page.
	 */
	private class CustomWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			view.stopLoading();
			view.loadUrl("about:blank");
		}
	}
}
