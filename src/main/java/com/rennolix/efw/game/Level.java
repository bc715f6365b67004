/*
 * One level's score: saveLevelInfo keeps the best score in the settings under "scorelevel<N>",
 * writing only a higher one.
 */
package com.rennolix.efw.game;

import com.rennolix.efw.io.KeyValuePair;
import com.rennolix.efw.manager.EMidlet;
import com.rennolix.efw.manager.Settings;

public class Level {

	private final int number;
	private int currentScore;

	Level(int number) {
		this.number = number;
	}

	public void setCurrentScore(int score) {
		currentScore = score;
	}

	public void saveLevelInfo() {
		Settings settings = EMidlet.getInstance().getSettings();
		String key = "scorelevel" + number;
		int best = 0;
		try {
			best = Integer.parseInt(settings.get(key));
		} catch (NumberFormatException e) {
		}
		if (currentScore > best)
			settings.add(new KeyValuePair(key, Integer.toString(currentScore)));
	}
}
