/*
 * Full-page view of one result. It reads the result id from its arguments, looks the record up
 * through GameLogic and fills the two images and the text views. Each time its view is created it
 * also logs a screen view and starts loading an interstitial.
 */
package com.velbevan.jogodebuzios.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.jogodebuzios.R;
import com.velbevan.jogodebuzios.game.BuziosResult;
import com.velbevan.jogodebuzios.game.GameLogic;

public class ResultFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_result, container, false);
		
		// tracking
		GameLogic.trackScreen("Búzios - Result Screen");
		
		// load interstitial
		GameLogic.loadInterstitial();
		
		// 0 is the default when the "item" argument is missing; the views then keep their layout
		// contents.
		int itemId = getArguments().getInt("item", 0);
		if(itemId != 0) {
			ImageView imageView1 = (ImageView) view.findViewById(R.id.imageView1);
			ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
			TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
			TextView txtInfo = (TextView) view.findViewById(R.id.txt_info);
			TextView txtIntro = (TextView) view.findViewById(R.id.txt_intro);
			TextView txtElementos = (TextView) view.findViewById(R.id.txt_elementos);
			TextView txtAfetivos = (TextView) view.findViewById(R.id.txt_afetivo);
			TextView txtProfissional = (TextView) view.findViewById(R.id.txt_profissional);
			TextView txtSaude = (TextView) view.findViewById(R.id.txt_saude);
			TextView txtEspiritual = (TextView) view.findViewById(R.id.txt_espiritual);
			
			// findResultByNumber matches this id against each record's openedCount, not its id
			// field, and returns the last record when none matches.
			BuziosResult result = GameLogic.findResultByNumber(itemId);
			
			// Both pictures are chosen from the record's id; ids outside 1–16 get the 16 image
			// from either mapper, and getFallenImage also maps 0.
			imageView1.setImageResource(GameLogic.getOduImage(result.id));
			imageView2.setImageResource(GameLogic.getFallenImage(result.id));
			
			txtTitle.setText(result.name);
			txtInfo.setText(result.info);
			txtIntro.setText(result.intro);
			txtElementos.setText(result.elements);
			txtAfetivos.setText(result.affective);
			txtProfissional.setText(result.professional);
			txtSaude.setText(result.health);
			txtEspiritual.setText(result.spiritual);
		}
		
		return view;
	}
}
