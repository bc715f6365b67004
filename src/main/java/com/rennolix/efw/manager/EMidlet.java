/*
 * Base of the game's MIDlet. Turns the MIDlet life cycle into start/pause/resume/destroy, keeps the
 * settings, shows the framework's full-screen canvas with the game on it and holds the menus that can
 * be opened over the game. LOCK is the one lock the keys, pointer, ticks, paints and actions run under.
 */
package com.rennolix.efw.manager;

import com.rennolix.efw.game.LevelHolder;
import com.rennolix.efw.ui.IScreen;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class EMidlet extends MIDlet {

	/** Guards the game state; monitors are reentrant, so code already holding it may take it again. */
	public static final Object LOCK = new Object();
	private static EMidlet instance;
	private Settings settings;
	private boolean started;
	private final Hashtable screens = new Hashtable();
	EGameCanvas userCanvas;
	MainCanvas canvas;
	/** The menu shown over the game, null when none. */
	IScreen screen;

	public EMidlet() {
		instance = this;
	}

	public static EMidlet getInstance() {
		return instance;
	}

	public Settings getSettings() {
		if (settings == null)
			settings = new Settings();
		return settings;
	}

	public abstract void start();
	public abstract void pause();
	public abstract void resume();
	public abstract void destroy();

	protected void startApp() {
		if (started) {
			resume();
		} else {
			started = true;
			start();
		}
	}

	protected void pauseApp() {
		pause();
	}

	protected void destroyApp(boolean unconditional) {
		synchronized (LOCK) {
			if (canvas != null)
				canvas.running = false;
			destroy();
		}
	}

	/** Puts the game on the full-screen canvas at level 0 and starts the loop. */
	public void setUserCanvas(EGameCanvas userCanvas) {
		synchronized (LOCK) {
			this.userCanvas = userCanvas;
			canvas = new MainCanvas(userCanvas);
			LevelHolder.getInstance().setCurrentLevel(0);
			userCanvas.levelChanged(0);
		}
		Display.getDisplay(this).setCurrent(canvas);
		new Thread(canvas).start();
	}

	/** The shown canvas. */
	public Canvas getCanvas() {
		return canvas;
	}

	public void addScreen(IScreen s) {
		screens.put(s.getId(), s);
	}

	public void openScreen(String id) {
		screen = (IScreen) screens.get(id);
	}

	public void closeScreen() {
		screen = null;
	}
}
