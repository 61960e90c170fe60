/*
 * View button of the result popup: it closes the popup, which ends the throw, then opens the full
 * result page for the record it was built with.
 */
package com.velbevan.jogodebuzios.game;

import android.view.View;

import com.velbevan.jogodebuzios.MainActivity;

class ViewItemListener implements View.OnClickListener {
	private final BuziosResult result;

	ViewItemListener(BuziosResult result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		GameLogic.closeResultPopup();
		MainActivity.showItem(result.id);
	}
}
