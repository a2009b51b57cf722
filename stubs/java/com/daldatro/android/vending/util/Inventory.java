// Stand-in (with IabHelper) for the in-app billing (v3) helper's inventory: the purchases owned, by sku.
package com.daldatro.android.vending.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		// Always null: nothing is ever added.
		return purchases.get(sku);
	}
}
