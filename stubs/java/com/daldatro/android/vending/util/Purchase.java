// Stand-in (with IabHelper) for the in-app billing (v3) helper's purchase; the stand-in never makes one.
package com.daldatro.android.vending.util;

public class Purchase {

	private final String itemType;
	private final String sku;
	private final String token;

	public Purchase(String itemType, String sku, String token) {
		this.itemType = itemType;
		this.sku = sku;
		this.token = token;
	}

	public String getItemType() {
		return itemType;
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}

	/** The payload given when the purchase was launched; the stand-in's purchases carry none. */
	public String getDeveloperPayload() {
		return "";
	}
}
