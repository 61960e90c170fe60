/*
 * Counts launches in private preferences and, once there have been at least 7 launches and 3 days
 * have passed since the first, shows a rating dialog on each launch until the user picks the
 * never-ask option. The editor created in showRatePromptIfNeeded is handed to the dialog so that
 * its never-ask button can write the flag through it.
 */
package com.velbevan.jogodebuzios.game;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
		
	public static void showRatePromptIfNeeded(Context appContext) {

		SharedPreferences prefs = appContext.getSharedPreferences("apprater",
				Context.MODE_PRIVATE);
		// Once NeverAskListener has set this flag, the method returns before counting, so the
		// launch counter stops growing.
		if (prefs.getBoolean("dontshowagain", false))
			return;

		SharedPreferences.Editor editor = prefs.edit();

		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);

		// 0 means no first-launch time is stored yet, so the current time is saved on the first
		// run that reaches this line.
		Long firstLaunchDate = prefs.getLong("date_firstlaunch", 0);
		if (firstLaunchDate == 0) {
			firstLaunchDate = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunchDate);
		}

		// Wait at least 7 launches and 3 days before opening
		if (launchCount >= 7
				&& System.currentTimeMillis() >= firstLaunchDate + (DateUtils.DAY_IN_MILLIS * 3)) {
			showRateDialog(appContext, editor);
		}

		// Commits the count and the first-launch time; the dialog has not been answered yet, and
		// its never-ask button commits separately.
		editor.commit();
	}

	public static void showRateDialog(Context appContext,
			final SharedPreferences.Editor editor) {

		final Dialog dialog = new Dialog(appContext);
		dialog.setTitle("Classifica Jogo de Búzios");

		LinearLayout ll = new LinearLayout(appContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(appContext);
		tv.setText("Se gosta de Jogo de Búzios, por favor classifique. Agradecemos o apoio!");
		// setWidth takes pixels, so 240 is not scaled for screen density.
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b = new Button(appContext);
		b.setText("Classificar Jogo de Búzios");
		b.setOnClickListener(new RateListener(appContext, dialog));
		ll.addView(b);

		Button c = new Button(appContext);
		c.setText("Lembrar depois");
		c.setOnClickListener(new DismissDialogListener(dialog));
		ll.addView(c);

		Button n = new Button(appContext);
		n.setText("Não, obrigado.");
		n.setOnClickListener(new NeverAskListener(editor, dialog));
		ll.addView(n);

		dialog.setContentView(ll);
		dialog.show();
	}
}
