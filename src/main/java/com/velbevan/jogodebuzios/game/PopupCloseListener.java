/*
 * Close button of the result popup; closing through GameLogic also clears the throw and popup
 * flags so a new throw can start.
 */
package com.velbevan.jogodebuzios.game;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
	@Override
	public void onClick(View close) {
		GameLogic.closeResultPopup();
	}
}
