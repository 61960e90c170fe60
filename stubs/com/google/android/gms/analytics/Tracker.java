// Stand-in for Google Play services analytics, which no registry here serves: only what the app
// calls. A hit is logged with the current screen name, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Analytics", hit.get("hitType") + " hit: " + screenName);
	}
}
