package com.velbevan.jogodebuzios.game;

/**
 * Classe com o setup de configuração do jogo
 */
public class GameConfig {

	/**
	 * Número de cascas usadas em cada jogada
	 */
	public static int throwCount = 16;

	/**
	 * Tempo máximo (em segundos) que cada casca demora para cair
	 */
	public static int maxDelaySeconds = 7;

	/**
	 * Tempo mínimo (em segundos) que cada casca demora para cair
	 */
	public static int minDelaySeconds = 3;
}
