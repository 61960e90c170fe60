// Stand-in for Google Play services ads, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

/** A banner's size; the app asks only for the full-width banner. */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
