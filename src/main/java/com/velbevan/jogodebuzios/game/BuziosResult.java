/*
 * Plain data holder for one reading, with public fields set at load and returned by
 * GameLogic.findResultByNumber, as the tests show.
 */
package com.velbevan.jogodebuzios.game;

/**
 * One reading of buzios.json, filled by DataLoadTask. openedCount is the number of open shells
 * that selects it.
 */
public class BuziosResult {
	public Integer id;
	public Integer openedCount;
	public String name;
	public String info;
	public String intro;
	public String elements;
	public String affective;
	public String professional;
	public String health;
	public String spiritual;
}
