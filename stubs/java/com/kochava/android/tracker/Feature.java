// Stand-in for the Kochava v2 tracker (com.kochava.android.tracker.Feature), which no registry
// serves: it records nothing and sends nothing. Only the members the app calls.
package com.kochava.android.tracker;

import android.content.Context;

public class Feature {

	public Feature(Context context, String appGuid, boolean requestAttribution) {
	}

	public void event(String eventName, String eventData) {
	}
}
