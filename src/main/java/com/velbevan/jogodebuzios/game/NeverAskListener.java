/*
 * Handles the refuse button: it commits the dontshowagain flag, which makes AppRater return early
 * on every later launch, and closes the dialog.
 */
package com.velbevan.jogodebuzios.game;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class NeverAskListener implements View.OnClickListener {
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	NeverAskListener(SharedPreferences.Editor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
