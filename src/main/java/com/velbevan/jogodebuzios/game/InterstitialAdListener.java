/*
 * As soon as an interstitial finishes loading, GameLogic's counter decides whether it is shown, so
 * ads appear on every other load.
 */
package com.velbevan.jogodebuzios.game;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	@Override
	public void onAdLoaded() {
		GameLogic.showInterstitialIfReady();
	}
}
