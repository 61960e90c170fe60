// Stand-in for Google Play services ads, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

/** Callbacks of an ad load, doing nothing, for the app to override. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
