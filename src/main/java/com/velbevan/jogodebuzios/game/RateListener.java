/*
 * Click handler keeping the context and dialog it is built with; a click starts the store activity
 * first and only then dismisses the dialog.
 */
package com.velbevan.jogodebuzios.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Classificar" button. Opens the app's store page and closes the dialog.
 */
class RateListener implements View.OnClickListener {
	private final Context context;
	private final Dialog dialog;

	RateListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
		dialog.dismiss();
	}
}
