/*
 * Sends named app events with JSON payloads to the Kochava tracker. A single shared instance comes
 * from getInstance, and its tracker is built by init or, failing that, on the first postEvent
 * call. Every event method funnels into postEvent, which serializes the JSONObject to a string and
 * passes it to the tracker with the event name. Each event method catches any Throwable and prints
 * it, so a bad argument drops that one event instead of reaching the caller.
 */
package com.daldatro.common.util;

import android.content.Context;

import com.kochava.android.tracker.Feature;

import org.json.JSONObject;

public class UtilityKochavaAnalytics {

	/**
	 * GUID passed to every Feature tracker this class creates.
	 */
	private static final String KOCHAVAGUID = "YOUR_KOCHAVA_APP_GUID";
	private  Feature kTracker;

	private final String TAG = "UtilityKochavaAnalytics";

	/**
	 * Created lazily by getInstance on its first call.
	 */
	private static UtilityKochavaAnalytics utilityKochavaAnalytics;


	public UtilityKochavaAnalytics(){
	}

	public static UtilityKochavaAnalytics getInstance(){

		if(utilityKochavaAnalytics==null){
			utilityKochavaAnalytics = new UtilityKochavaAnalytics();
		}

		return utilityKochavaAnalytics;
	}

	public void init(Context trackActivity){

		// Each call builds a new tracker and replaces any earlier one, including a tracker that
		// postEvent created.
		kTracker = new Feature(trackActivity, KOCHAVAGUID, false);

	}


	public void eventLogin(Context context,String userId,String userName){


		try {
			LogUtil.info(TAG, "inside eventLogin()");
			String eventName = "Login";

			JSONObject valuePayload = new JSONObject();

			// trim() on a null userId or userName throws, so the whole event is skipped.
			valuePayload.put("user_id",userId.trim());

			valuePayload.put("user_name",userName.trim());

			postEvent(context, eventName, valuePayload);



		} catch (Throwable t) {
			t.printStackTrace();

		}
	}

	public void eventRegistration(Context context,String userId,String userName,String DOB,String gender){


		try {
			LogUtil.info(TAG, "inside eventRegistration()");
			String eventName = "Registration";
			JSONObject valuePayload = new JSONObject();

			valuePayload.put("user_id",userId.trim());

			valuePayload.put("user_name",userName.trim());

			valuePayload.put("user_email",userId.trim());

			postEvent(context, eventName, valuePayload);

		} catch (Throwable t) {
			t.printStackTrace();

		}

	}

	public void eventInitiatePurchase(Context context,String userId,String itemId){


		try {

			String eventName = "Initiate purchase";
			JSONObject valuePayload = new JSONObject();

			valuePayload.put("user_id",userId.trim());

			valuePayload.put("subscribe_item_id",itemId.trim());

			postEvent(context, eventName, valuePayload);

		} catch (Throwable t) {
			t.printStackTrace();

		}

	}

	// The subscription item is derived from the purchase price
	public void eventPurchaseSuccess(Context context,String userId,double price,String currencyCode){

		try {
			String item = "1_year_subscription";
			
			// The price is compared exactly against the literals. 11.99 gives
			// "3_month_subscription" and 4.99 gives the monthly id, while any other price, such as
			// 12.0, keeps the one-year default.
			if (price==39.99) {
				item = "1_year_subscription";
			} else if (price==11.99) {
				item = "3_month_subscription";
			} else if (price==4.99) {
				item = "com.daldatro.cdigm.dovechannel.sub.monthly";
			}
			
			String eventName = "Purchase";

			JSONObject valuePayload = new JSONObject();

			valuePayload.put("user_id",userId);

			valuePayload.put("currency",currencyCode);

			// sum and unity_price both carry price, which matches the fixed quantity of 1.
			valuePayload.put("sum",price);

			valuePayload.put("items_in_basket",item);

			valuePayload.put("unity_price",price);

			valuePayload.put("quantity",1);

			postEvent(context, eventName, valuePayload);

		} catch (Throwable t) {
			t.printStackTrace();

		}

	}

	public void eventViewContent(Context context,String userId,String assetId,String assetName,String contentType){

		try {

			String eventName = "View Content";
			JSONObject valuePayload = new JSONObject();

			// user_id is left out for null or empty ids. org.json's put with a null value also
			// leaves asset_id, asset_name or type out of the payload.
			if(userId !=null && !"".equalsIgnoreCase(userId)
					)
			valuePayload.put("user_id",userId);

			valuePayload.put("asset_id",assetId);

			valuePayload.put("asset_name",assetName);

			valuePayload.put("type",contentType);

			postEvent(context, eventName, valuePayload);

		} catch (Throwable t) {
			t.printStackTrace();

		}

	}

	public void eventSearch(Context context,String userId,String searchText){


		try {

			String eventName = "Search";
			JSONObject valuePayload = new JSONObject();

			// Unlike eventViewContent, an empty userId is still sent here.
			if(userId !=null)
				valuePayload.put("user_id",userId);
			valuePayload.put("search_text",searchText);


			postEvent(context, eventName, valuePayload);

		} catch (Throwable t) {
			t.printStackTrace();

		}

	}

	// Creates the tracker on first use if init() was not called
	private void postEvent(Context context,String eventName,JSONObject valuePayload){


		if (kTracker == null){
			kTracker = new Feature(context, KOCHAVAGUID, false);
		}

		final String valueString = valuePayload.toString();

		kTracker.event(eventName, valueString);
	}

}
