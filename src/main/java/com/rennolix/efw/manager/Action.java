/*
 * A framework action a button or the game runs: SETCURRENTLEVEL (closes any menu, sets the current
 * level to param, "next" = current + 1, and tells the game) or OPENMENU (opens the menu whose id is
 * param). Runs under EMidlet.LOCK.
 */
package com.rennolix.efw.manager;

import com.rennolix.efw.game.LevelHolder;

public class Action {

	private final String type;
	private final String param;

	/** The source is not used. */
	public Action(Object source, String type, String param) {
		this.type = type;
		this.param = param;
	}

	public void doAction() {
		synchronized (EMidlet.LOCK) {
			EMidlet midlet = EMidlet.getInstance();
			if (type.equals("SETCURRENTLEVEL")) {
				midlet.closeScreen();
				LevelHolder holder = LevelHolder.getInstance();
				int level = param.equals("next") ? holder.getCurrentLevel() + 1 : Integer.parseInt(param);
				holder.setCurrentLevel(level);
				midlet.userCanvas.levelChanged(level);
			} else if (type.equals("OPENMENU")) {
				midlet.openScreen(param);
			}
		}
	}
}
