package com.velbevan.jogodebuzios;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part for tests and the start example: starts the app from its launcher activity
 * the way Android does, running DataLoadTask to its end.
 */
public class AppHost {

	/** Starts SplashScreen and lets DataLoadTask load the readings and open the main screen. */
	public static SplashScreen runSplash() {
		PausedExecutorService loader = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(loader);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		loader.runAll();
		shadowOf(getMainLooper()).idle();
		return splash;
	}

	/** Starts the activity that the splash screen opened. */
	public static MainActivity startMain(SplashScreen splash) {
		return Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
	}
}
