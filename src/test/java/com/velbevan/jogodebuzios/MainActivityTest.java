/*
 * Robolectric tests of the main screen after a full splash start. A tap on the sieve throws
 * sixteen shells, and each shell reports its landing through onShellStateChanged. Once all sixteen
 * have reported, the count of open ones picks a toast for zero or a popup with that reading. The
 * helpers read views, the latest popup and the shown fragment, and land() feeds landings directly
 * so a test can fix the count that a real throw leaves to chance.
 */
package com.velbevan.jogodebuzios;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.jogodebuzios.fragment.MainFragment;
import com.velbevan.jogodebuzios.fragment.ResultFragment;
import com.velbevan.jogodebuzios.game.GameLogic;
import com.velbevan.jogodebuzios.game.ShellState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@Before
	public void start() {
		// Every sound gets a 100 ms duration and no preparation delay; ShadowMediaPlayer rejects
		// data sources it has no media info for.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Each test starts from the launcher through the splash, with GameLogic's static state
		// cleared first.
		main = AppHost.startMain(AppHost.runSplash());
	}

	private RelativeLayout shells() {
		return (RelativeLayout) main.findViewById(R.id.rlContent);
	}

	private void tapSieve() {
		main.findViewById(R.id.imgPeneira).performClick();
	}

	/** The shells report their landing to the activity, the first `open` of them open. */
	private void land(int open) {
		// One report per shell, sixteen in all; land(5) sends five Aberto then eleven Fechado, so
		// the outcome is reading 5.
		for (int i = 0; i < 16; i++)
			main.onShellStateChanged(i < open ? ShellState.Aberto : ShellState.Fechado);
	}

	private PopupWindow popup() {
		// Null when no popup has been shown since the test began.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int imageOf(View image) {
		// Gives the drawable's resource id, so it can be compared with R.drawable values.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	private Fragment shownFragment() {
		// Pending fragment transactions are committed only when the main looper runs, so it is
		// idled before the lookup.
		shadowOf(getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.rl_content);
	}

	@Test
	public void showsTheSieveOnceAndCountsTheLaunch() {
		assertTrue(shownFragment() instanceof MainFragment);
		assertTrue(main.findViewById(R.id.imgPeneira).isShown());
		// The first start through the splash counts one launch in the rater's preferences.
		assertEquals(1, main.getSharedPreferences("apprater", 0).getLong("launch_count", 0));

		main.recreate();
		shadowOf(getMainLooper()).idle();
		// MainActivity.activity is the recreated instance; a single child shows the main fragment
		// was not added a second time.
		assertEquals(1, ((RelativeLayout) MainActivity.activity.findViewById(R.id.rl_content)).getChildCount());
	}

	@Test
	public void aTapThrowsSixteenShellsWhoseLandingPicksTheOutcome() {
		List<MediaPlayer> sounds = new ArrayList<>();
		// Every player the throw creates is kept, so its final state can be checked after the
		// throw.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
		tapSieve();

		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		assertNotNull(main.findViewById(R.id.imgPeneira).getAnimation());
		assertEquals(16, shells().getChildCount());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shells().getChildAt(0).getLayoutParams();
		// A non-zero rule means the first shell starts centred in its parent.
		assertNotEquals(0, params.getRule(RelativeLayout.CENTER_IN_PARENT));

		// Seven seconds of looper time let the shells land and the sound play to its end and be
		// released.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds.get(0)).getState());
		int open = 0;
		for (int i = 0; i < 16; i++)
			if (imageOf(shells().getChildAt(i)) == R.drawable.aberta)
				open++;
		// The landing is random: zero open shells gives a toast and no popup, any other count a
		// popup.
		String shown = popup() == null ? ShadowToast.getTextOfLatestToast()
				: text(popup().getContentView(), R.id.results_title);
		// For example, three open shells expect "Resultado: Etaogundá", the name of the reading
		// whose count is 3.
		assertEquals(open == 0 ? "Jogada Neutra" : "Resultado: " + GameLogic.findResultByNumber(open).name, shown);
	}

	@Test
	public void aTapDuringAThrowIsIgnored() {
		tapSieve();
		View shell = shells().getChildAt(0);
		tapSieve();
		// The second tap neither replaces the shells nor adds sixteen more.
		assertSame(shell, shells().getChildAt(0));
		assertEquals(16, shells().getChildCount());
	}

	@Test
	public void openShellsShowTheReadingOfTheirCountInThePopup() {
		// No tap is needed: sixteen reports alone produce the outcome.
		land(5);

		assertTrue(popup().isShowing());
		View content = popup().getContentView();
		assertEquals("Resultado: Oxé", text(content, R.id.results_title));
		assertEquals("Odu do amor e da prosperidade.", text(content, R.id.results_info));
		assertEquals(R.drawable.image_05, imageOf(content.findViewById(R.id.results_odu)));
	}

	@Test
	public void aNeutralCastEndsTheThrowAndTheCountersStartAgain() {
		tapSieve();
		View shell = shells().getChildAt(0);
		land(0);
		assertEquals("Jogada Neutra", ShadowToast.getTextOfLatestToast());
		// A neutral cast opens no popup at all.
		assertNull(popup());

		tapSieve();
		// A new tap is accepted after the neutral result and builds new shells; the three open out
		// of the next sixteen reports give reading 3, so the counts did not carry over.
		assertNotSame(shell, shells().getChildAt(0));
		land(3);
		assertEquals("Resultado: Etaogundá", text(popup().getContentView(), R.id.results_title));
	}

	@Test
	public void popupClosesToThrowAgainOrOpensTheReadingOnTheBackStack() {
		tapSieve();
		View shell = shells().getChildAt(0);
		land(3);
		// Closing the popup ends the throw, so the next tap builds new shells.
		popup().getContentView().findViewById(R.id.popup_results_close).performClick();
		assertFalse(popup().isShowing());
		tapSieve();
		assertNotSame(shell, shells().getChildAt(0));

		land(3);
		// The other popup button closes it and shows the reading screen for the same count; Back
		// returns to the sieve.
		popup().getContentView().findViewById(R.id.popup_results_ver).performClick();
		assertFalse(popup().isShowing());
		assertTrue(shownFragment() instanceof ResultFragment);
		assertEquals("Etaogundá", text(main.findViewById(R.id.rl_content), R.id.txtTitle));
		main.onBackPressed();
		assertTrue(shownFragment() instanceof MainFragment);
	}

	@Test
	public void readingScreenShowsTheReadingAndAnInterstitial() {
		// showItem opens a reading by number without any throw; shownFragment then idles so the
		// screen is committed.
		MainActivity.showItem(7);
		shownFragment();

		View screen = main.findViewById(R.id.rl_content);
		assertEquals(R.drawable.image_07, imageOf(screen.findViewById(R.id.imageView1)));
		assertEquals(R.drawable.caida_07, imageOf(screen.findViewById(R.id.imageView2)));
		int[] ids = { R.id.txtTitle, R.id.txt_info, R.id.txt_intro, R.id.txt_elementos,
				R.id.txt_afetivo, R.id.txt_profissional, R.id.txt_saude, R.id.txt_espiritual };
		// These texts are reading 7 in the assets, one per text view in the order of ids.
		String[] texts = { "Odi", "Odu dos obstáculos e dos recomeços.",
				"Odi fala de portas fechadas que voltam a abrir.", "Elemento: terra.",
				"Velhas mágoas precisam ser deixadas.", "Recomece com um plano novo.",
				"Atenção à pele e às articulações.", "Tenha paciência com o tempo das coisas." };
		for (int i = 0; i < ids.length; i++)
			assertEquals(texts[i], text(screen, ids[i]));
		assertEquals("Interstitial shown", ShadowLog.getLogsForTag("Ads").get(0).msg);
	}

	@Test
	public void eachScreenSendsAScreenViewHitWithItsName() {
		MainActivity.showItem(7);
		shownFragment();

		assertEquals(Arrays.asList("screenview hit: Búzios - Main Screen",
				"screenview hit: Búzios - Result Screen"),
				ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).collect(Collectors.toList()));
	}
}
