/*
 * Robolectric tests of the rate prompt rules through the "apprater" preferences. Launch count and
 * first-launch time are seeded in the preferences, then AppRater.showRatePromptIfNeeded is called
 * once per simulated launch. The prompt appears on the seventh launch once three days have passed
 * since the first. Its buttons open the store, postpone, or stop the prompt and its counting for
 * good.
 */
package com.velbevan.jogodebuzios.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevan.jogodebuzios.AppHost;
import com.velbevan.jogodebuzios.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE, the same file the app reads and writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
	}

	/** Clicks the button of the latest rate prompt that reads `text`, and returns the prompt. */
	private static Dialog click(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first child of the dialog's content is the row of buttons, each a TextView.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++)
			if (((TextView) buttons.getChildAt(i)).getText().toString().equals(text))
				buttons.getChildAt(i).performClick();
		return dialog;
	}

	@Test
	public void promptOnTheSeventhLaunchAfterThreeDaysAndItsButtons() {
		// Six earlier launches and a first launch at time 1, far more than three days back, make
		// the startup launch the seventh and due.
		prefs().edit().putLong("launch_count", 6).putLong("date_firstlaunch", 1).commit();
		MainActivity main = AppHost.startMain(AppHost.runSplash());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		assertFalse(click("Classificar Jogo de Búzios").isShowing());
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.velbevan.jogodebuzios", store.getDataString());

		// Each call counts one more launch: this one is the eighth.
		AppRater.showRatePromptIfNeeded(main);
		assertFalse(click("Lembrar depois").isShowing());

		AppRater.showRatePromptIfNeeded(main);
		Dialog never = click("Não, obrigado.");
		assertFalse(never.isShowing());
		// After the never choice no new dialog appears, and the latest is still the dismissed one.
		AppRater.showRatePromptIfNeeded(main);
		assertSame(never, ShadowDialog.getLatestDialog());
		// Startup made 7, the calls at 458 and 461 made 8 and 9, and the call after the never
		// choice counted nothing.
		assertEquals(9, prefs().getLong("launch_count", 0));
	}

	@Test
	public void promptWaitsForSevenLaunchesAndThreeDays() {
		MainActivity main = AppHost.startMain(AppHost.runSplash());
		// Launches 2 to 7 reach the count, but the first launch was just now, so three days have
		// not passed.
		for (int launch = 2; launch <= 7; launch++)
			AppRater.showRatePromptIfNeeded(main);
		assertNull(ShadowDialog.getLatestDialog());

		// With count 5 and an old first launch, the next call makes the sixth launch and prompts
		// nothing; the one after makes the seventh and prompts.
		prefs().edit().putLong("launch_count", 5).putLong("date_firstlaunch", 1).commit();
		AppRater.showRatePromptIfNeeded(main);
		assertNull(ShadowDialog.getLatestDialog());
		AppRater.showRatePromptIfNeeded(main);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
