// Stand-in for Google Play services analytics, which no registry here serves: only what the app
// calls. Hits are logged, not sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics instance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	/** configResId names the tracker's settings (res/xml); the stand-in needs none of them. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
