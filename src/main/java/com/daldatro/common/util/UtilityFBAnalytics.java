/*
 * Reports Facebook App Events for app activation, registration, payment info, content views,
 * checkout and purchases. A shared instance comes from getInstance, but the methods keep no state
 * between calls. Each method creates a fresh AppEventsLogger from the given Context, fills a
 * Bundle with fb_ parameters and logs one named event. Most methods catch any Throwable and print
 * its stack trace. eventCompletedRegistration discards the Throwable silently, and
 * eventViewedContent lets exceptions reach the caller.
 */
package com.daldatro.common.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class UtilityFBAnalytics {

	/**
	 * Created when the class loads, so getInstance hands back this same object.
	 */
	private static UtilityFBAnalytics utilityFBAnalytics = new UtilityFBAnalytics();
	private final String TAG = "UtilityFBAnalytics";

	private final String purchaseCancel= "Purchase Canceled";
	
	public UtilityFBAnalytics(){
		
	}
	
	public static UtilityFBAnalytics getInstance(){
		
		if(utilityFBAnalytics==null){
			utilityFBAnalytics = new UtilityFBAnalytics();
		}
		
		return utilityFBAnalytics;
	}
	
	public  void activateApp(Context context){
		
		try {
			// activateApp takes an Application, so the application context is cast to it. A
			// ClassCastException lands in the catch below.
			AppEventsLogger.activateApp((android.app.Application) context.getApplicationContext());
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public void eventCompletedRegistration(Context context){
		
		try {
			
			AppEventsLogger fbLogger = AppEventsLogger.newLogger(context);

			Bundle params1 = new Bundle();
			params1.putString("fb_registration_method","Email");
			fbLogger.logEvent("fb_mobile_complete_registration", params1);

		} catch (Throwable e) {
		}
	}
	
	public void eventAddedPaymentInfo(Context context){
		
		try {
			
			AppEventsLogger fbLogger = AppEventsLogger.newLogger(context);

			Bundle parameters = new Bundle();
			// The flag is stored as the char '1', not as a string like the "0" that
			// eventInitiatedCheckout sends.
			parameters.putChar("fb_payment_info_available", '1');
			fbLogger.logEvent("fb_mobile_add_payment_info", parameters);

			LogUtil.info(TAG+" @@ Purchase Success FB event call","inside FB eventAddedPaymentInfo call");
		
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public void eventViewedContent(Context context, String contentId, String currencyCode)
	{
		AppEventsLogger fbLogger = AppEventsLogger.newLogger(context);
		Bundle params = new Bundle();

		String FB_PARAM_CONTENT_ID = "fb_content_id";
		String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";

		params.putString(EVENT_PARAM_CONTENT_TYPE, "video");
		params.putString(FB_PARAM_CONTENT_ID, contentId);
		params.putString("fb_currency", currencyCode);
		fbLogger.logEvent("fb_mobile_content_view", params);
	}



	public void eventInitiatedCheckout(Context context, String contentID, String currencyCode)
	{
		try {

			AppEventsLogger fbLogger = AppEventsLogger.newLogger(context);
			Bundle params = new Bundle();
			
			String contentId="fb_content_id";
			params.putString(contentId, contentID);
			params.putString("fb_num_items", "1");

			params.putString("fb_payment_info_available",
					"0");
			params.putString("fb_currency", currencyCode);
			fbLogger.logEvent("fb_mobile_initiated_checkout", params);

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void eventPurchaseSuccess(Context context, double price,String currencyCode){
		
		try {
			AppEventsLogger fbLogger = AppEventsLogger.newLogger(context);

			// BigDecimal.valueOf goes through Double.toString, so 4.99 is sent as 4.99 rather than
			// its binary expansion. An unknown or null currency code makes Currency.getInstance
			// throw, and then no purchase is logged.
			fbLogger.logPurchase(BigDecimal.valueOf(price),Currency.getInstance(currencyCode));
			
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void eventPurchaseCancel(Context context, String currencyCode){
		try {

			AppEventsLogger fbLogger = AppEventsLogger.newLogger(context);
			Bundle params = new Bundle();
			params.putString("fb_currency", currencyCode);
			// The event name is the purchaseCancel text, not one of the fb_mobile standard event
			// names used above.
			fbLogger.logEvent(purchaseCancel, params);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
