// Stand-in for Google Play services ads, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

/** An ad request; the stand-in serves every request alike. */
public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {
		/**
		 * The device id is ignored; the real builder records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
