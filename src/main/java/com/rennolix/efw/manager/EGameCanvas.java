/*
 * The game's side of the framework canvas: the framework hands it mapped key codes, pointer events,
 * ticks, paints and level changes. Not itself a Canvas; its size is that of the shown canvas.
 */
package com.rennolix.efw.manager;

import javax.microedition.lcdui.Graphics;

public abstract class EGameCanvas {

	int tickDuration;
	int paintDuration;

	public void setTickDuration(int ms) {
		tickDuration = ms;
	}

	public void setPaintDuration(int ms) {
		paintDuration = ms;
	}

	public int getWidth() {
		return EMidlet.getInstance().getCanvas().getWidth();
	}

	public int getHeight() {
		return EMidlet.getInstance().getCanvas().getHeight();
	}

	public void pointerPressed(int x, int y) {}
	public void pointerDragged(int x, int y) {}
	public void pointerReleased(int x, int y) {}

	public abstract void paint(Graphics g);
	public abstract void tick();
	public abstract void keyPressed(int keyCode);
	public abstract void levelChanged(int level);
}
