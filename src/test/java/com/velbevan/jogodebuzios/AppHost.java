/*
 * Test helpers that drive a cold start. runSplash clears GameLogic's static fields and holds
 * AsyncTask background work on a paused executor. It then builds SplashScreen, runs that work and
 * idles the main looper, so the load finishes and the next activity is started. startMain must
 * come after runSplash, since it builds MainActivity from the intent the splash started.
 */
package com.velbevan.jogodebuzios;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.velbevan.jogodebuzios.game.GameLogic;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The host's part for tests and the start example: starts the app from its launcher activity the
 * way Android does, in a fresh process, and runs DataLoadTask to its end.
 */
public class AppHost {

	/** Starts SplashScreen and lets DataLoadTask load the readings and open the main screen. */
	public static SplashScreen runSplash() {
		freshProcess();
		// Background work waits here until runAll, so it runs only after the activity is fully set
		// up.
		PausedExecutorService loader = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(loader);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		loader.runAll();
		// Idling delivers the results posted back to the main thread, and those start the next
		// activity.
		shadowOf(getMainLooper()).idle();
		return splash;
	}

	/** Starts the activity that the splash screen opened. */
	public static MainActivity startMain(SplashScreen splash) {
		// getNextStartedActivity takes the intent off the splash's list, so a second call on the
		// same splash finds no intent.
		return Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	/** A new process starts with GameLogic's static state empty; tests share one JVM. */
	private static void freshProcess() {
		try {
			for (Field field : GameLogic.class.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()))
					continue;
				field.setAccessible(true);
				Class<?> type = field.getType();
				// Booleans get false, ints 0 and every other field null; a static final field
				// makes set throw, which ends in the AssertionError below.
				field.set(null, type == boolean.class ? false : type == int.class ? (Object) 0 : null);
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
