/*
 * Start-screen fragment that holds the sieve image. A tap on the sieve asks the host activity,
 * through OnStartListener, to start a throw in the layout where the shells are drawn.
 */
package com.velbevan.jogodebuzios.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velbevan.jogodebuzios.R;

public class MainFragment extends Fragment implements View.OnClickListener {

	private OnStartListener listener;
	private RelativeLayout contentLayout;
	private ImageView sieveImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This view contains only the Sieve/Peneira. Cards are dynamically
		// created and added during gameplay
		View view = inflater
				.inflate(R.layout.fragment_main, container, false);
		contentLayout = (RelativeLayout) view.findViewById(R.id.rlContent);
		sieveImage = (ImageView) view.findViewById(R.id.imgPeneira);
		sieveImage.setOnClickListener(this);
		return view;
	}

	/**
	 * The host must implement OnStartListener or attachment fails with ClassCastException, so
	 * onClick can use listener without a null check.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// give fragment a reference to the main activity
		if (activity instanceof OnStartListener)
			listener = (OnStartListener) activity;
		else
			throw new ClassCastException(activity.toString()
					+ " must implemenet MainFragment.OnStartListener");
	}

	@Override
	public void onClick(View v) {
		// The inner layout is passed rather than the root view, because GameLogic clears its
		// children and adds the new shells to it.
		if (contentLayout != null)
			listener.onStartShake(contentLayout);
	}

}
