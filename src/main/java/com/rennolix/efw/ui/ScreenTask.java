/*
 * Timer task that, on each run, fires the screen's action listener if one is set.
 */
package com.rennolix.efw.ui;

import java.util.TimerTask;

final class ScreenTask extends TimerTask {
	private final Screen screen;
	
	ScreenTask(Screen screen) {
		super();
		this.screen = screen;
	}

	public final void run() {
		if (screen.actionListener != null)
			screen.actionListener.actionPerformed();
	}
}
