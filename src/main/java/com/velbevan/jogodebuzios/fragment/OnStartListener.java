/*
 * Callback the main fragment uses to ask its activity to start a throw inside the given layout.
 */
package com.velbevan.jogodebuzios.fragment;

import android.widget.RelativeLayout;

public interface OnStartListener {
	public void onStartShake(RelativeLayout contentLayout);
}
