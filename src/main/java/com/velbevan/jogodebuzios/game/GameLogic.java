/*
 * Static game engine shared by every screen. It holds the loaded results, runs a throw, counts how
 * the shells land, shows the result popup and wraps analytics and ad loading. A throw starts in
 * shakeSieve, which sets throwInProgress and animates GameConfig.throwCount shells. registerCast,
 * reached through MainActivity.onShellStateChanged, tallies each shell's face and, once every
 * shell is counted, either shows a neutral toast or looks up the result by open count and opens
 * the popup. setContext must be called before anything that uses context, and addResult must fill
 * results before any lookup.
 */
package com.velbevan.jogodebuzios.game;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.velbevan.jogodebuzios.R;
import com.velbevan.jogodebuzios.animation.ShellAnimator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class GameLogic {

	/**
	 * Blocks a second throw while one is running; shakeSieve sets it, and it is cleared only by a
	 * neutral throw or by closeResultPopup.
	 */
	private static boolean throwInProgress;
	/**
	 * Tallies of faces reported in the current throw; both go back to 0 once their sum reaches
	 * throwCount.
	 */
	private static int openCount = 0, closedCount = 0;
	/**
	 * The activity given by SplashScreen; used for sound, shell views, the inflater, resources,
	 * assets, ads and analytics.
	 */
	private static Context context;
	/**
	 * Created on the first addResult call and null until then; lookups need at least one record to
	 * be loaded.
	 */
	private static ArrayList<BuziosResult> results;
	private static BuziosResult currentResult;
	private static PopupWindow resultPopup;
	/**
	 * True from opening a popup until closeResultPopup.
	 */
	private static boolean popupShowing;
	/**
	 * Only ever 0 or 1 after showInterstitialIfReady returns; it decides whether a loaded
	 * interstitial is shown.
	 */
	private static int interstitialCounter;

	private static Tracker tracker;
	private static InterstitialAd interstitialAd;

	// --------------------------------------------------------------------------
	// inicia a animação da peneira
	// --------------------------------------------------------------------------

	public static void shakeSieve(Activity mainActivity,
			RelativeLayout contentLayout) {
		
		// verifica se não está em jogo
		if (!throwInProgress)
			throwInProgress = true;
		else
			return;
		
		// remove todas as CARTAS (filhas)
		contentLayout.removeAllViews();

		// cria animação da PENEIRA
		RotateAnimation rotateAnimation = new RotateAnimation(-5f, 5f,
				Animation.RELATIVE_TO_PARENT, .5f, Animation.RELATIVE_TO_PARENT,
				.5f);
		// The sieve swings between -5 and 5 degrees around the parent's centre; 10 reversing
		// repeats of 50 ms give 11 passes, about 550 ms.
		rotateAnimation.setRepeatMode(Animation.REVERSE);
		rotateAnimation.setRepeatCount(10);
		rotateAnimation.setDuration(50);

		Vibrator v = (Vibrator) mainActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		MediaPlayer mp = MediaPlayer.create(context, R.raw.som);
		v.vibrate(500);
		// Each throw creates its own player, which releases itself when the sound ends.
		mp.setOnCompletionListener(MediaPlayer::release);
		mp.start();

		ImageView imgPeneira = (ImageView) mainActivity
				.findViewById(R.id.imgPeneira);
		imgPeneira.setAnimation(rotateAnimation);

		// anima as cartas livres
		for (int i = 0; i < GameConfig.throwCount; i++) {
			RelativeLayout.LayoutParams cartaLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Every shell starts centred, and only the translate animation spreads them out.
			cartaLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			cartaLayoutParams.setMargins(0, 0, 0, 0);

			// cria animação da carta
			int delay = randomDelay();
			// Each shell spins from a random angle to -10 times another, for example from 90 to
			// -2000 degrees, over the same 3 to 6 s as its movement, so both end together.
			RotateAnimation cartaRotateAnimation = new RotateAnimation(
					randomAngle(), -10 * randomAngle(),
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);
			cartaRotateAnimation.setDuration(delay);
			TranslateAnimation cartaTranslateAnimation = createShakeAnimation(contentLayout);
			cartaTranslateAnimation.setDuration(delay);

			ImageView nCarta = new ImageView(context);
			// The face drawn is a coin flip between the open and closed images.
			nCarta.setImageResource(randomCardImage());
			nCarta.setLayoutParams(cartaLayoutParams);

			// One listener is created per shell and bound to that shell's view.
			ShellAnimator listener = new ShellAnimator(mainActivity, nCarta);

			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setAnimationListener(listener);
			// FillAfter keeps each shell at its final rotated and moved spot, while its layout
			// position stays centred.
			animationSet.setFillAfter(true);
			animationSet.addAnimation(cartaRotateAnimation);
			animationSet.addAnimation(cartaTranslateAnimation);

			nCarta.startAnimation(animationSet);

			// Exactly throwCount shells are added per throw, which is the total registerCast waits
			// for before deciding the outcome.
			contentLayout.addView(nCarta);
		}
	}

	public static void registerCast(Activity mainActivity, ShellState state) {
		if (state == ShellState.Aberto) {
			openCount++;
		} else {
			closedCount++;
		}

		// Checked after every report, but the outcome is decided only by the report that brings
		// the total to throwCount, for example the 16th.
		if (openCount + closedCount == GameConfig.throwCount) {
			// All shells closed is a neutral throw; no popup opens, so throwInProgress is cleared
			// here instead.
			if (closedCount > 0 && closedCount == GameConfig.throwCount) {
				throwInProgress = false;
				Toast.makeText(context, "Jogada Neutra", Toast.LENGTH_LONG)
						.show();
			} else {
				// Otherwise the open count, 1 to 16, picks the record with that openedCount; for
				// example, 5 open shells looks up openedCount 5.
				currentResult = findResultByNumber(openCount);
				// findResultByNumber returns null only for an empty list.
				if (currentResult != null)
					showResultPopup(mainActivity, currentResult);
			}
			// The tallies are reset for the next throw whichever branch ran.
			openCount = 0;
			closedCount = 0;
		}
	}

	private static void showResultPopup(Activity mainActivity,
			BuziosResult loadedResult) {
		// If a popup is already showing, this call closes it and returns without opening another,
		// which also clears throwInProgress.
		if (!popupShowing) {
			popupShowing = true;
		} else {
			closeResultPopup();
			return;
		}

		LinearLayout viewGroup = (LinearLayout) mainActivity
				.findViewById(R.id.popup_results);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_results,
				viewGroup);

		// The result name fills the placeholder in R.string.results.
		String resultTitle = String.format(
				mainActivity.getString(R.string.results), loadedResult.name);
		String resultInfo = loadedResult.info;
		int resultOduResourceId = getOduImage(loadedResult.id);

		TextView txt_title = (TextView) popupView
				.findViewById(R.id.results_title);
		TextView txt_info = (TextView) popupView.findViewById(R.id.results_info);
		ImageView img_odu = (ImageView) popupView.findViewById(R.id.results_odu);

		txt_title.setText(resultTitle);
		txt_info.setText(resultInfo);
		img_odu.setImageResource(resultOduResourceId);

		resultPopup = new PopupWindow(mainActivity);
		resultPopup.setContentView(popupView);
		resultPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		resultPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		resultPopup
				.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.modal));

		resultPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		resultPopup.setFocusable(true);

		// assign listener for "ver resultado" button
		Button verResButton = (Button) popupView
				.findViewById(R.id.popup_results_ver);
		// The listener keeps this record, so the view button opens the full page for this result.
		verResButton.setOnClickListener(new ViewItemListener(loadedResult));

		// assin listener for "fechar" button
		Button closeButton = (Button) popupView
				.findViewById(R.id.popup_results_close);
		closeButton.setOnClickListener(new PopupCloseListener());
	}

	public static void setContext(Context context) {
		// SplashScreen.onCreate calls this, so later uses of context refer to the splash activity.
		GameLogic.context = context;
	}

	// --------------------------------------------------------------------------
	// obtém números aleatórios
	// --------------------------------------------------------------------------

	private static int randomDelay() {
		Random rand = new Random();
		// nextInt(7 - 3) gives 0 to 3; adding 3 s and multiplying by 1000 yields 3000, 4000, 5000
		// or 6000 ms.
		return (rand.nextInt(GameConfig.maxDelaySeconds
				- GameConfig.minDelaySeconds) + GameConfig.minDelaySeconds) * 1000;
	}

	private static float randomAngle() {
		Random rand = new Random();
		// Whole degrees from 0 to 360 inclusive, returned as a float.
		return rand.nextInt(361);
	}

	private static int randomCardImage() {
		Random rand = new Random();

		int cardResourceId;
		// 0 picks the open image and 1 the closed one, each with equal chance.
		int cartaRandomId = rand.nextInt(2);
		if (cartaRandomId == 0) {
			cardResourceId = R.drawable.aberta;
		} else {
			cardResourceId = R.drawable.fechada;
		}

		return cardResourceId;
	}

	private static TranslateAnimation createShakeAnimation(
			RelativeLayout contentLayout) {
		Random rand = new Random();

		// The offset is 1 to width/4 - 1 pixels; for example, a 400 px layout gives nextInt(99) +
		// 1, that is 1 to 99. nextInt needs a positive bound, so the layout must be laid out and
		// at least 8 px each way.
		int toX = rand.nextInt(contentLayout.getWidth() / 4 - 1) + 1;
		int toY = rand.nextInt(contentLayout.getHeight() / 4 - 1) + 1;

		int randomX = rand.nextInt(2);
		int randomY = rand.nextInt(2);

		// A coin flip on each axis sends the shell left or right and up or down.
		if (randomX == 1)
			toX = toX * -1;
		if (randomY == 1)
			toY = toY * -1;

		// ABSOLUTE values are pixel offsets from the shell's centred starting place.
		return new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toX,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toY);
	}

	static void closeResultPopup() {
		// Called by the close and view buttons and by showResultPopup when a popup is already
		// open; a popup must already exist. Clearing throwInProgress here is what lets shakeSieve
		// start the next throw.
		resultPopup.dismiss();
		throwInProgress = false;
		popupShowing = false;
	}

	// --------------------------------------------------------------------------
	// métodos principais
	// --------------------------------------------------------------------------

	public static BuziosResult findResultByNumber(int openCount) {
		BuziosResult res = null;

		// Linear search in load order that stops at the first matching openedCount. If none
		// matches, res still holds the last record checked, so the last record is returned.
		for (int i = 0; i < results.size(); i++) {
			res = results.get(i);
			if (res.openedCount == openCount) {
				break;
			}
		}

		return res;
	}

	public static String readBuziosJson() {
		String json = null;
		try {
			InputStream is = context.getAssets().open("buzios.json");
			// The buffer is sized with available() and filled by a single read, then decoded as
			// UTF-8; on an IOException the trace is logged and null is returned.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return json;
	}

	/**
	 * Adiciona um item a lista de buzios
	 */
	public static void addResult(BuziosResult result) {
		// Records are appended in call order with no duplicate check; DataLoadTask adds them in
		// the JSON array's order.
		if (results == null) {
			results = new ArrayList<>();
		}

		results.add(result);
	}
	
	/**
	 * Adiciona um novo relatório de tracking do sistema
	 */
	public static void trackScreen(String screenName) {
		// The tracker is built from tracker_config on first use and reused after that.
		if(tracker == null)
			tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.tracker_config);
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	// --------------------------------------------------------------------------
	// obter recursos visuais
	// --------------------------------------------------------------------------

	public static int getFallenImage(int fallenCount) {
		int resourceId;

		// Maps 0–16 to caida_00 through caida_16; any other value, including negatives, gets
		// caida_16.
		switch (fallenCount) {
		case 0:
			resourceId = R.drawable.caida_00;
			break;
		case 1:
			resourceId = R.drawable.caida_01;
			break;
		case 2:
			resourceId = R.drawable.caida_02;
			break;
		case 3:
			resourceId = R.drawable.caida_03;
			break;
		case 4:
			resourceId = R.drawable.caida_04;
			break;
		case 5:
			resourceId = R.drawable.caida_05;
			break;
		case 6:
			resourceId = R.drawable.caida_06;
			break;
		case 7:
			resourceId = R.drawable.caida_07;
			break;
		case 8:
			resourceId = R.drawable.caida_08;
			break;
		case 9:
			resourceId = R.drawable.caida_09;
			break;
		case 10:
			resourceId = R.drawable.caida_10;
			break;
		case 11:
			resourceId = R.drawable.caida_11;
			break;
		case 12:
			resourceId = R.drawable.caida_12;
			break;
		case 13:
			resourceId = R.drawable.caida_13;
			break;
		case 14:
			resourceId = R.drawable.caida_14;
			break;
		case 15:
			resourceId = R.drawable.caida_15;
			break;
		case 16:
			resourceId = R.drawable.caida_16;
			break;
		default:
			resourceId = R.drawable.caida_16;
			break;
		}

		return resourceId;
	}

	public static int getOduImage(int pos) {
		int oduImageResourceId;

		// Maps 1–16 to image_01 through image_16; 0 and any other value get image_16.
		switch (pos) {
		case 1:
			oduImageResourceId = R.drawable.image_01;
			break;
		case 2:
			oduImageResourceId = R.drawable.image_02;
			break;
		case 3:
			oduImageResourceId = R.drawable.image_03;
			break;
		case 4:
			oduImageResourceId = R.drawable.image_04;
			break;
		case 5:
			oduImageResourceId = R.drawable.image_05;
			break;
		case 6:
			oduImageResourceId = R.drawable.image_06;
			break;
		case 7:
			oduImageResourceId = R.drawable.image_07;
			break;
		case 8:
			oduImageResourceId = R.drawable.image_08;
			break;
		case 9:
			oduImageResourceId = R.drawable.image_09;
			break;
		case 10:
			oduImageResourceId = R.drawable.image_10;
			break;
		case 11:
			oduImageResourceId = R.drawable.image_11;
			break;
		case 12:
			oduImageResourceId = R.drawable.image_12;
			break;
		case 13:
			oduImageResourceId = R.drawable.image_13;
			break;
		case 14:
			oduImageResourceId = R.drawable.image_14;
			break;
		case 15:
			oduImageResourceId = R.drawable.image_15;
			break;
		case 16:
			oduImageResourceId = R.drawable.image_16;
			break;
		default:
			oduImageResourceId = R.drawable.image_16;
			break;
		}

		return oduImageResourceId;
	}

	// --------------------------------------------------------------------------
	// recursos de anúncios
	// --------------------------------------------------------------------------

	public static void loadBannerAd(View view) {
		// carrega publicidade
		final AdView adView = new AdView(context);
		// A smart banner takes its width from the screen.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		RelativeLayout adContainer = (RelativeLayout) view
				.findViewById(R.id.adContainer);
		// The ad view goes into the container before loading, and BannerAdListener then shows or
		// hides that container depending on the outcome.
		adContainer.addView(adView);
		adView.setAdListener(new BannerAdListener(view));
		// The emulator and the listed device id are marked as test devices in the request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
	}

	public static void loadInterstitial() {
		// Create an ad.
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);

		// Loading finishes after loadAd returns and callbacks come on the main thread, so the
		// listener set here still receives onAdLoaded.
		interstitialAd.setAdListener(new InterstitialAdListener());
	}
	
	static void showInterstitialIfReady() {
		// Trace: at 0 with an ad loaded, it shows the ad and moves to 1; the next call moves to 2
		// and resets to 0, so ads show on every other call. A call at 0 with no ad loaded goes to
		// 1 and back to 0.
		if(interstitialAd.isLoaded() && interstitialCounter == 0) {
			interstitialAd.show();
			interstitialCounter++;
		} else {
			interstitialCounter++;
			if(interstitialCounter >= 1)
				interstitialCounter = 0;
		}
	}

}
