/*
 * Ad listener that makes the banner container visible once an ad loads and sets it to GONE when
 * loading fails, so a missing ad takes no space.
 */
package com.velbevan.jogodebuzios.game;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.velbevan.jogodebuzios.R;

class BannerAdListener extends AdListener {
	private final View bannerView;

	BannerAdListener(View view) {
		super();
		bannerView = view;
	}

	@Override
	public void onAdLoaded() {
		// The view given at construction is the container itself, and findViewById also matches a
		// view's own id, so this returns that same view.
		bannerView.findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		bannerView.findViewById(R.id.adContainer).setVisibility(View.GONE);
		super.onAdFailedToLoad(errorCode);
	}
}
