/*
 * Holds the current level number (0 = the level list) and one Level object per level number.
 */
package com.rennolix.efw.game;

import java.util.Hashtable;

public class LevelHolder {

	private static final LevelHolder instance = new LevelHolder();
	private final Hashtable levels = new Hashtable();
	private int currentLevel;

	public static LevelHolder getInstance() {
		return instance;
	}

	private LevelHolder() {
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int level) {
		currentLevel = level;
	}

	public Level getLevel(int number) {
		Integer key = new Integer(number);
		Level level = (Level) levels.get(key);
		if (level == null) {
			level = new Level(number);
			levels.put(key, level);
		}
		return level;
	}
}
