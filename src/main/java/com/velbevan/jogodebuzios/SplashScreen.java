/*
 * Splash activity that gives GameLogic its context, starts the logo glow animation and launches
 * DataLoadTask, which opens the main screen when loading ends.
 */
package com.velbevan.jogodebuzios;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velbevan.jogodebuzios.animation.ViewAnimations;
import com.velbevan.jogodebuzios.game.GameLogic;

public class SplashScreen extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		
		// Must come before the task starts, since readBuziosJson opens the asset through this
		// context.
		GameLogic.setContext(this);
		
		//inicia animação de logotipo
		ViewAnimations.playAlphaAnimation(this, R.id.imgLogo_glow);
		
		//carrega os dados num thread
		new DataLoadTask(this).execute();
	}
}
