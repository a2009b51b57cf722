// Stand-in (with IabHelper) for the in-app billing (v3) helper's purchase; the stand-in never makes one.
package com.daldatro.android.vending.util;

public class Purchase {

	private final String itemType;
	private final String sku;
	private final String token;
	private final String developerPayload;

	/**
	 * The real one parses these from purchase JSON and a signature.
	 */
	public Purchase(String itemType, String sku, String token, String developerPayload) {
		this.itemType = itemType;
		this.sku = sku;
		this.token = token;
		this.developerPayload = developerPayload;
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

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
