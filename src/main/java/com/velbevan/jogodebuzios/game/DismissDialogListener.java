/*
 * Dismisses the given dialog and nothing else, so the rating preferences stay unchanged.
 */
package com.velbevan.jogodebuzios.game;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
