/*
 * Starts the app the way AppHost does and prints, for the splash and then the main screen, the
 * activity's name, every visible text in its window and the fragment in the content container.
 */
package com.velbevan.jogodebuzios;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Start example, run by the README's start command and kept out of the test run: starts the app
 * from its launcher activity under Robolectric and prints each screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// runSplash has already finished the load, so startMain can build the screen the splash
		// opened.
		SplashScreen splash = AppHost.runSplash();
		print(splash);
		print(AppHost.startMain(splash));
	}

	private static void print(FragmentActivity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		printTexts(activity.getWindow().getDecorView());
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.rl_content);
		// The splash hosts no fragment in this container, so the line appears only for screens
		// that do.
		if (fragment != null)
			System.out.println("   fragment: " + fragment.getClass().getSimpleName());
	}

	private static void printTexts(View view) {
		// isShown skips texts that are hidden or have a hidden ancestor.
		if (view instanceof TextView && view.isShown())
			System.out.println("   text: " + ((TextView) view).getText());
		// Walks the view tree depth first, so texts print in layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
