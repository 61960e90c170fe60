/*
 * Receives the shell state left showing when the flipping animation ends.
 */
package com.velbevan.jogodebuzios.animation;

import com.velbevan.jogodebuzios.game.ShellState;

public interface ShellStateListener {
   void onShellStateChanged(ShellState state);
}
