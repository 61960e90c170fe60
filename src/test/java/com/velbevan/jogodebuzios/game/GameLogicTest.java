package com.velbevan.jogodebuzios.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.velbevan.jogodebuzios.AppHost;
import com.velbevan.jogodebuzios.MainActivity;
import com.velbevan.jogodebuzios.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameLogicTest {

	@Test
	public void bannerContainerShowsWhenTheAdLoadsAndIsGoneWhenItFails() {
		MainActivity main = AppHost.startMain(AppHost.runSplash());
		View container = main.findViewById(R.id.adContainer);

		// The main screen puts an AdView into the container and the container stays visible.
		assertTrue(((ViewGroup) container).getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, container.getVisibility());
		// Error code 0 is just any failure; every failure hides the container.
		new BannerAdListener(container).onAdFailedToLoad(0);
		assertEquals(View.GONE, container.getVisibility());
	}

	@Test
	public void interstitialShowsWhenLoadedAndAtMostEveryOtherTime() {
		AppHost.runSplash();
		GameLogic.loadInterstitial();
		// The load is answered only when the looper runs, so nothing is ready here and nothing is
		// shown.
		GameLogic.showInterstitialIfReady();
		assertEquals(0, ShadowLog.getLogsForTag("Ads").size());

		shadowOf(getMainLooper()).idle();
		// The first loaded callback shows the ad, logging once.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		GameLogic.loadInterstitial();
		shadowOf(getMainLooper()).idle();
		// The second load is answered but shows nothing; the third shows again, so at most every
		// other load is shown.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		GameLogic.loadInterstitial();
		shadowOf(getMainLooper()).idle();
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void aCountWithoutReadingGivesTheLastReading() {
		AppHost.runSplash();
		// Count 17 has no reading, and the last reading, Alafia, is returned.
		assertEquals("Alafia", GameLogic.findResultByNumber(17).name);
	}

	@Test
	public void imagesOutsideTheirRangeAreTheSixteenth() {
		// Numbers 0 and 17 both fall back to the sixteenth drawable, for either image kind.
		assertEquals(R.drawable.image_16, GameLogic.getOduImage(0));
		assertEquals(R.drawable.caida_16, GameLogic.getFallenImage(17));
	}
}
