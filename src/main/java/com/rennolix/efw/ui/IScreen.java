package com.rennolix.efw.ui;

import javax.microedition.lcdui.Graphics;

/**
 * A screen the framework shows over the game, found by its id; it gets the keys and the pointer
 * while it is open.
 */
public interface IScreen {
	public String getId();
	public void paint(Graphics g);
	public void keyPressed(int keyCode);
	public void keyReleased(int keyCode);
	public void keyRepeated(int keyCode);
	public void pointerPressed(int x, int y);
	public void pointerDragged(int x, int y);
	public void pointerReleased(int x, int y);
}
