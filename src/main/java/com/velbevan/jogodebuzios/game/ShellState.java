/*
 * The two landing values each shell reports to MainActivity.onShellStateChanged.
 */
package com.velbevan.jogodebuzios.game;

/**
 * How a shell lands: open or closed.
 */
public enum ShellState {
	Aberto, Fechado
}
