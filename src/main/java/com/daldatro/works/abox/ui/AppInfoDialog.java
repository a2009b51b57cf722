/*
 * Shows a dialog with a title and a web view that loads one page chosen by a URL type string. The
 * caller sets the type, and optionally the rating flag, before the view is created. onCreateView
 * then picks selectedUrl from the application's configuration URLs, inflates the layout and
 * applies popup styling on larger screens. getComponent then sets the title, configures the web
 * view and loads the URL. The application-wide video-dialog flag is cleared when the dialog is
 * dismissed or cancelled.
 */
package com.daldatro.works.abox.ui;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.util.CustomizeTextFont;

public class AppInfoDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Public and left unchanged by onCreateView for unknown types, so a value assigned here
	 * beforehand is still loaded for those types.
	 */
	public String selectedUrl = null;
	private static final String TAG = "AppInfoDialog";

	private WebView aboutAppWebView;
	private CustomizeTextFont customizeTextFont;
	
	/**
	 * Static, so the value set through any instance is what every instance reads. It must be set
	 * before onCreateView, since both the URL choice and the title branch on it.
	 */
	private static String urlType="";
	private View mainView;
	
	private boolean isDoveRating = false;

	public static AppInfoDialog newInstance() {
		AppInfoDialog frag = new AppInfoDialog();
		return frag;
	}

	public void setDoveRating(boolean isDoveRating) {
		this.isDoveRating = isDoveRating;
	}

	public void setUrlType(String type) {
		urlType = type;
	}

	public String getUrlType() {
		return urlType;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		MainApplication.setVideoDialogOpen(false);
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		System.out.println("inside onCancel");
		MainApplication.setVideoDialogOpen(false);
	};

	@Override
	public void onClick(View v) {
		LogUtil.info(TAG, "Clicked... = " + v.getId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		customizeTextFont = new CustomizeTextFont();

		// Small screens replace the default dialog style with a black theme that has no title bar.
		if (MainApplication.isSmallScreen()) {
			setStyle(DialogFragment.STYLE_NORMAL,
					android.R.style.Theme_Black_NoTitleBar);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout movieDetailsWindowContainer = null;
		ScrollView windowContainer = null;
		LogUtil.info(TAG, "inside onCreateView getUrlType() " + getUrlType());

		ImageView closeBtn = null;

		// clear the dialog's title
		getDialog().setCanceledOnTouchOutside(true);
		// requestFeature has to run before the window's content is added, which is why it comes
		// before the view is inflated and returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		getDialog().getWindow().setGravity(Gravity.CENTER);

		getDialog()
				.getWindow()
				.setBackgroundDrawableResource(R.drawable.dialog_trans);

		// When the configuration URLs are absent, selectedUrl keeps its current value, and a null
		// value means the web view loads nothing.
		if (MainApplication.getConfigurationURLs() != null) {
			if (getUrlType().equals("about_app")) {
				selectedUrl = MainApplication.getConfigurationURLs()
						.getAboutUsURL();

			} else if (getUrlType().equals("forgot_password")) {
				selectedUrl = MainApplication.getConfigurationURLs()
						.getForgotPasswordURL();

			} else if (getUrlType()
					.equals("privacy_policy")) {
				selectedUrl = MainApplication.getConfigurationURLs()
						.getPrivacyURL();

			} else if (getUrlType().equals("terms_and_cond")) {
				selectedUrl = MainApplication.getConfigurationURLs()
						.getTermsURL();

			} else if (getUrlType().equals("rating_desc")) {
				selectedUrl = MainApplication.getConfigurationURLs()
						.getRatingHtmlURL();
				// Fills the placeholder token in the configured rating URL, so
				// ".../__JTV__ASSET__ID__/page.html" becomes ".../common/page.html".
				selectedUrl = selectedUrl.replace(
						"__JTV__ASSET__ID__",
						"common");
			} else if(getUrlType().equals("Learn_more")){
				selectedUrl = "http://www.sample-partner.example";
			}
		}

		if (MainApplication.isSmallScreen()) {
			Log.i(TAG, "device screen is small");
		}
		mainView = inflater.inflate(R.layout.app_info_details_potrait,
				container, false);
		closeBtn = (ImageView) mainView.findViewById(R.id.closeButton);

		// Background colour and image from the popup style are applied only on larger screens;
		// small screens keep the theme chosen in onCreate.
		if (!MainApplication.isSmallScreen()) {
			movieDetailsWindowContainer = (LinearLayout) mainView
					.findViewById(R.id.movie_details_window_container);

			ViewUtil.setBackGround(
					movieDetailsWindowContainer,
					MainApplication.getAppStyle().getPopupStyle()
							.getBodyBgColor(),
					MainApplication.getAppStyle().getPopupStyle()
							.getBodyBgImage());

			windowContainer = (ScrollView) mainView
					.findViewById(R.id.movie_details_dialog_scroll_view);

			ViewUtil.setBackGround(
					windowContainer,
					MainApplication.getAppStyle().getPopupStyle()
							.getBodyBgColor(),
					MainApplication.getAppStyle().getPopupStyle()
							.getBodyBgImage());
		}

		// A failure while setting the title or the web view is logged and swallowed, so the dialog
		// still opens with whatever was already set up.
		try {
			getComponent();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (closeBtn != null) {
			closeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getDialog().dismiss();
				}
			});
		}

		return mainView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Sets the header from the URL type, then resets the web view's cache and history before
	 * loading, so each opening fetches the page afresh with no earlier pages to go back to.
	 */
	private void getComponent() {

		TextView popupHeader = null;
		popupHeader = (TextView) mainView
				.findViewById(R.id.movie_details_window_title);
		if (getUrlType().equals("about_app")) {
			popupHeader.setText("About Sample Channel");
		} else if (getUrlType().equals("forgot_password")) {
			popupHeader.setText("Forgot Password");
		} else if (getUrlType().equals("privacy_policy")) {
			popupHeader.setText("Privacy Policy");
		} else if (getUrlType().equals("terms_and_cond")) {
			popupHeader.setText("Terms and Conditions");
		} else if (getUrlType().equals("rating_desc")) {
			// The rating flag changes only the title; the URL chosen for "rating_desc" is the same
			// either way.
			if (isDoveRating) {
				popupHeader.setText("Sample Rating Descriptions");
			} else {
				popupHeader.setText("Content Descriptions");
			}

		}else if (getUrlType().equals("detailed_inf")) {
			popupHeader.setText("Detailed Information");
		}		

		customizeTextFont.setTypeface(getActivity(),
				popupHeader, "PTSans");

		aboutAppWebView = (WebView) mainView.findViewById(R.id.webViewAboutApp);
		aboutAppWebView.setBackgroundColor(Color.parseColor("#ffffff"));

		WebChromeClient client = new WebChromeClient();
		aboutAppWebView.setWebChromeClient(client);
		aboutAppWebView.setVerticalScrollBarEnabled(true);
		aboutAppWebView.clearCache(true);
		aboutAppWebView.clearHistory();
		aboutAppWebView.getSettings().setJavaScriptEnabled(true);
		aboutAppWebView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);

		if (selectedUrl != null) {
			aboutAppWebView.loadUrl(selectedUrl);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// safety check
		if (getDialog() == null)
			return;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (MainApplication.isSmallScreen()) {
			// On small screens the host activity is set back to portrait when the dialog is
			// destroyed.
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	private class CustomWebViewClient extends WebViewClient {

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Stops the failed load and shows a blank page in place of the error.
			view.stopLoading();
			aboutAppWebView.loadUrl("about:blank");
		}

	}
}
