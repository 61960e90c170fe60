/*
 * Toggles a shell image open and closed while an animation plays, then reports the last shown
 * state to the activity when it ends.
 */
package com.velbevan.jogodebuzios.animation;

import android.app.Activity;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.velbevan.jogodebuzios.game.ShellState;

public class ShellAnimator implements Animation.AnimationListener {

   ShellState state = ShellState.Fechado;

   boolean opened = false;
   Handler handler = new Handler();
   private Runnable toggleTask = new ShellFlipTask(this);
   ImageView imageView;
   private ShellStateListener listener;

   public ShellAnimator(Activity activity, ImageView imageView) {
      this.imageView = imageView;
      // The activity must implement ShellStateListener, or this cast throws ClassCastException.
      this.listener = (ShellStateListener) activity;
   }

   @Override
   public void onAnimationStart(Animation animation) {
      toggleTask.run();
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      handler.removeCallbacks(toggleTask);
      // Removing the callbacks first stops the flipping, so the state reported matches the image
      // left on screen.
      listener.onShellStateChanged(state);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {

   }
}
