package com.velbevan.jogodebuzios.animation;

import com.velbevan.jogodebuzios.R;
import com.velbevan.jogodebuzios.game.ShellState;

// Flips the shell image between open and closed every 100 ms until removed from the handler
class ShellFlipTask implements Runnable {

   final ShellAnimator owner;

   ShellFlipTask(ShellAnimator owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // State and image are both derived from opened, so they always agree.
      owner.opened = !owner.opened;
      owner.state = owner.opened ? ShellState.Aberto : ShellState.Fechado;
      owner.imageView.setImageResource(owner.opened ? R.drawable.aberta : R.drawable.fechada);
      // Reposts itself indefinitely; only removeCallbacks on this handler stops it.
      owner.handler.postDelayed(this, 100);
   }

}
