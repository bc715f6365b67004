/*
 * The full-screen canvas the framework shows. Maps raw keys to the framework codes and sends keys and
 * pointer events to the open menu, else to the game. Its thread ticks the game (while no menu is open)
 * and the animations, and repaints; everything runs under EMidlet.LOCK.
 */
package com.rennolix.efw.manager;

import com.rennolix.efw.controller.AnimationHolder;
import com.rennolix.efw.ui.IScreen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class MainCanvas extends Canvas implements Runnable {

	private final EGameCanvas user;
	/** Cleared when the MIDlet is destroyed; the loop then ends. */
	boolean running = true;

	MainCanvas(EGameCanvas user) {
		this.user = user;
		setFullScreenMode(true);
		// the animations' world time is the ms since the loop starts, which does not wrap
		AnimationHolder.getInstance().setWorldTimeLimit(Integer.MAX_VALUE);
	}

	public void run() {
		long start = System.currentTimeMillis();
		long nextTick = start;
		long nextPaint = start;
		while (true) {
			long now = System.currentTimeMillis();
			if (now >= nextTick) {
				synchronized (EMidlet.LOCK) {
					if (!running)
						return;
					if (EMidlet.getInstance().screen == null)
						user.tick();
					AnimationHolder.getInstance().animate((int) (now - start));
				}
				nextTick = now + user.tickDuration;
			}
			if (now >= nextPaint) {
				repaint();
				nextPaint = now + user.paintDuration;
			}
			try {
				Thread.sleep(Math.max(1, Math.min(nextTick, nextPaint) - System.currentTimeMillis()));
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		synchronized (EMidlet.LOCK) {
			user.paint(g);
			IScreen screen = EMidlet.getInstance().screen;
			if (screen != null) {
				g.translate(-g.getTranslateX(), -g.getTranslateY());
				screen.paint(g);
			}
		}
	}

	/** Keypad position 1..9 -> 201..209, * 210, 0 211, # 212; else game action UP..FIRE -> 221..225. */
	private int mapKey(int key) {
		if (key >= KEY_NUM1 && key <= KEY_NUM9)
			return key - KEY_NUM1 + 201;
		if (key == KEY_STAR)
			return 210;
		if (key == KEY_NUM0)
			return 211;
		if (key == KEY_POUND)
			return 212;
		switch (getGameAction(key)) {
			case UP:
				return 221;
			case DOWN:
				return 222;
			case LEFT:
				return 223;
			case RIGHT:
				return 224;
			case FIRE:
				return 225;
		}
		return key;
	}

	protected void keyPressed(int keyCode) {
		int key = mapKey(keyCode);
		synchronized (EMidlet.LOCK) {
			IScreen screen = EMidlet.getInstance().screen;
			if (screen != null)
				screen.keyPressed(key);
			else
				user.keyPressed(key);
		}
	}

	protected void pointerPressed(int x, int y) {
		synchronized (EMidlet.LOCK) {
			IScreen screen = EMidlet.getInstance().screen;
			if (screen != null)
				screen.pointerPressed(x, y);
			else
				user.pointerPressed(x, y);
		}
	}

	protected void pointerDragged(int x, int y) {
		synchronized (EMidlet.LOCK) {
			IScreen screen = EMidlet.getInstance().screen;
			if (screen != null)
				screen.pointerDragged(x, y);
			else
				user.pointerDragged(x, y);
		}
	}

	protected void pointerReleased(int x, int y) {
		synchronized (EMidlet.LOCK) {
			IScreen screen = EMidlet.getInstance().screen;
			if (screen != null)
				screen.pointerReleased(x, y);
			else
				user.pointerReleased(x, y);
		}
	}
}
