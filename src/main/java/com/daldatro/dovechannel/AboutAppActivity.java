/*
 * A portrait screen that shows one web page in a WebView, chosen by the URL_TYPE intent extra.
 * onCreate maps the type to a URL, taken either from MainApplication's configuration URLs or from
 * the URL extra, and stores it in selectedUrl. getComponent then sets up the WebView and loads
 * that URL. When the extras or configuration are missing, or the type matches no branch,
 * selectedUrl stays null and nothing is loaded.
 */
package com.daldatro.dovechannel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldatro.analytics.JtvAnalytics;
import com.daldatro.common.util.LogUtil;
import com.daldatro.loadwebimage.imageutils.ImageLoader;
import com.daldatro.works.abox.beans.AppStyle;
import com.daldatro.works.abox.util.CustomizeTextFont;

public class AboutAppActivity extends Activity {

	private WebView   aboutAppWebView;
	private CustomizeTextFont customizeTextFont;
	
	private String TAG = "AboutAppActivity";
	
	private String selectedUrl=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about_app);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		customizeTextFont = new CustomizeTextFont();
		
		// fetching url from the intent
		
		Bundle extras = getIntent().getExtras();
		// The configuration URLs must be non-null even for branches that take the URL from the
		// extras, such as detailed_inf, or that use the fixed Learn_more address.
		if(extras!=null && extras.getString("URL_TYPE")!=null && MainApplication.getConfigurationURLs()!=null)
		{

			// Matching is exact and case-sensitive, so "learn_more" would match no branch.
			if (extras.getString("URL_TYPE").equals("about_app"))
			{
				selectedUrl = MainApplication.getConfigurationURLs().getAboutUsURL();
			}
			else if(extras.getString("URL_TYPE").equals("forgot_password"))
			{
				selectedUrl = MainApplication.getConfigurationURLs().getForgotPasswordURL();
			}
			else if(extras.getString("URL_TYPE").equals("sign_up"))
			{
				
				selectedUrl = MainApplication.getConfigurationURLs().getSignupURL();
			}
			else if(extras.getString("URL_TYPE").equals("privacy_policy"))
			{
				selectedUrl = MainApplication.getConfigurationURLs().getPrivacyURL();
			}
			else if(extras.getString("URL_TYPE").equals("terms_and_cond"))
			{
				selectedUrl = MainApplication.getConfigurationURLs().getTermsURL();
			}
			else if(extras.getString("URL_TYPE").equals("rating_desc"))
			{
				// For an asset the caller supplies the page in the URL extra; otherwise the shared
				// rating page is used.
				if(extras.getString("IS_ASSET")!=null && extras.getString("IS_ASSET").equals("yes"))
					selectedUrl = extras.getString("URL");
				else
				{
					selectedUrl = MainApplication.getConfigurationURLs().getRatingHtmlURL();
					// Fills the asset-id token with "common", so ".../__JTV__ASSET__ID__.html"
					// becomes ".../common.html".
					selectedUrl = selectedUrl.replace("__JTV__ASSET__ID__","common");
				}
			}
			else if(extras.getString("URL_TYPE").equals("detailed_inf"))
			{
				selectedUrl = extras.getString("URL");
			}
			else if(extras.getString("URL_TYPE").equals("Learn_more"))
			{
				selectedUrl = "http://www.learnmore.example" ;
			}
		}
		
		getComponent();
		
		
	}
	
	
	private void getComponent()

	{
		final ImageLoader imageDownloader = new ImageLoader(this);
		
		AppStyle appStyle = MainApplication.getAppStyle();
		
		if (appStyle.getLogoUrl()!=null) {
			Log.i(TAG,"logo url "+appStyle.getLogoUrl());
		}
		
		
		aboutAppWebView = (WebView) findViewById(R.id.webViewAboutApp);
		aboutAppWebView.setWebChromeClient(new WebChromeClient());
		// Clearing the cache, including disk files, and the history makes each opening fetch the
		// page fresh and leaves no earlier pages for back navigation.
		aboutAppWebView.clearCache(true);
		aboutAppWebView.clearHistory();
		aboutAppWebView.getSettings().setDefaultTextEncodingName("utf-8");
		aboutAppWebView.getSettings().setJavaScriptEnabled(true);
		aboutAppWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// A transparent background lets the layout behind the WebView show through.
		aboutAppWebView.setBackgroundColor(Color.TRANSPARENT);

		if(selectedUrl!=null)
		aboutAppWebView.loadUrl(selectedUrl);
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.info(TAG,"inside onRestart :: ");
		JtvAnalytics.onActivityRestart(this);
	}
	/**
	 * On a load error, stops loading and replaces the failed page with about:blank.
	 */
	private class CustomWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			view.stopLoading();
			aboutAppWebView.loadUrl("about:blank");
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after the activity finishes; zero for both animations removes the exit
		// transition.
		overridePendingTransition(0, 0);
	}
}
