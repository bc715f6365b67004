/*
 * The game's mode: 0 = trial. The purchase path is absent, so nothing changes the mode and the game
 * stays in trial.
 */
package com.rennolix.efw.manager;

public class GameModeHandler {

	private static final GameModeHandler instance = new GameModeHandler();

	public static GameModeHandler getInstance() {
		return instance;
	}

	private GameModeHandler() {
	}

	public int getMode() {
		return 0;
	}
}
