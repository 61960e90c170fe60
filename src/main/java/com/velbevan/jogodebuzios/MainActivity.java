/*
 * Hosts the game screen. On first creation it shows the start fragment; it also loads a banner ad,
 * may show the rating prompt, and forwards fragment and shell callbacks to GameLogic. A static
 * reference to the current instance lets the static showItem, which popup listeners call without
 * an activity at hand, swap in the result fragment.
 */
package com.velbevan.jogodebuzios;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.velbevan.jogodebuzios.animation.ShellStateListener;
import com.velbevan.jogodebuzios.fragment.MainFragment;
import com.velbevan.jogodebuzios.fragment.OnStartListener;
import com.velbevan.jogodebuzios.fragment.ResultFragment;
import com.velbevan.jogodebuzios.game.AppRater;
import com.velbevan.jogodebuzios.game.GameLogic;
import com.velbevan.jogodebuzios.game.ShellState;

public class MainActivity extends FragmentActivity implements OnStartListener,
			ShellStateListener {

	/**
	 * Assigned in onCreate; every transaction in showFragment goes through it, so it must be set
	 * before showItem is called.
	 */
	static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		activity = this;
		
		// On recreation the fragment manager restores the earlier fragments, so adding the main
		// one again would duplicate it.
		if (savedInstanceState == null)
			showFragment(new MainFragment(), "main");

		// mostra banner ad
		GameLogic.loadBannerAd((RelativeLayout) findViewById(R.id.adContainer));
		
		// app rater
		AppRater.showRatePromptIfNeeded(this);
		
		//tracking
		GameLogic.trackScreen("Búzios - Main Screen");
	}

	private static void showFragment(Fragment fragment, String tag) {
		FragmentTransaction ts = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
		// The main fragment is added without a back-stack entry, so Back from it leaves the
		// activity; other fragments replace it and are pushed under their tag.
		if(tag == "main") {
			if(!fragment.isAdded())
				ts.add(R.id.rl_content, fragment, tag);
		} else {
			// Popping the earlier "item" entry inclusively means opening another result never
			// piles result screens on the back stack.
			if(tag == "item")
				((FragmentActivity) activity).getSupportFragmentManager().popBackStack(tag,
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
			
			ts.replace(R.id.rl_content, fragment, tag);
			ts.addToBackStack(tag);
		}
		ts.commit();
	}
	
	/**
	 * The result id is passed under the key "item"; ResultFragment reads it with a default of 0
	 * and then leaves its layout unfilled.
	 */
	public static void showItem(Integer id) {
		Bundle b = new Bundle();
		b.putInt("item", id);
		
		ResultFragment f = new ResultFragment();
		f.setArguments(b);
		showFragment(f, "item");
	}

	@Override
	public void onStartShake(RelativeLayout layout) {
		GameLogic.shakeSieve(this, layout);
	}

	@Override
	public void onShellStateChanged(ShellState state) {
		GameLogic.registerCast(this, state);
	}
	
}
