package com.rennolix.efw.ui;

import com.rennolix.efw.controller.ResolutionHandler;
import com.rennolix.efw.manager.IActionListener;
import com.rennolix.efw.text.TextWriter;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A menu screen: children painted in order over a white background, one selectable child
 * (Button or other IFocusable) chosen with up/down or the pointer, and fire or a tap running the
 * selected button's listener. A focused TextBox takes the keys. With sliding on, the content
 * slides so the selected child stays in a band centred on the screen, and a drag slides it too.
 */
public class Screen implements IScreen {
	// the screen's action listener, fired by ScreenTask after the delay given to setTimer
	IActionListener actionListener;
	private String id, fontName;
	private Vector children = new Vector();
	private Layout layout;
	private int selected = -1;
	private boolean sliding, dragged;
	// band size, slide offset, pointer state
	private int bandHeight, bandWidth, offX, offY, pressY, lastY, pressed = -1;

	public Screen(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void clear() {
		children.removeAllElements();
		selected = pressed = -1;
		offX = offY = 0;
	}

	public void addChild(Component child) {
		children.addElement(child);
		if (layout != null)
			layout.arrange(children);
		if (selected < 0 && child instanceof IFocusable) {
			selected = children.size() - 1;
			((IFocusable) child).setSelected(true);
		}
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
		layout.arrange(children);
	}

	/** The TextWriter font (by name) used while measuring and painting this screen. */
	public void setFontName(String fontName) {
		this.fontName = fontName;
		TextWriter.getInstance().setFont(TextWriter.getInstance().getFont(fontName));
	}

	public void setSliding(boolean sliding, int height, int width) {
		this.sliding = sliding;
		bandHeight = height;
		bandWidth = width;
	}

	public void setActionListener(IActionListener listener) {
		actionListener = listener;
	}

	/** Fires the action listener once, ms milliseconds from now. */
	public void setTimer(int ms) {
		new Timer().schedule(new ScreenTask(this), ms);
	}

	public void paint(Graphics g) {
		if (fontName != null)
			TextWriter.getInstance().setFont(TextWriter.getInstance().getFont(fontName));
		g.setColor(0xffffff);
		g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		for (int n = 0; n < children.size(); n++) {
			Component cp = child(n);
			int x = cp.autoPos ? offX : 0, y = cp.autoPos ? offY : 0;
			g.translate(x, y);
			cp.paint(g);
			g.translate(-x, -y);
		}
	}

	public void keyPressed(int keyCode) {
		if (selected < 0) return;
		Component cp = child(selected);
		if (((IFocusable) cp).isFocused()) {
			cp.keyPressed(keyCode);
			return;
		}
		switch (keyCode) {
		case 202:
		case 221:
			move(-1);
			break;
		case 208:
		case 222:
			move(1);
			break;
		case 205:
		case 225:
			fire(cp);
			break;
		}
	}

	public void keyReleased(int keyCode) {}

	public void keyRepeated(int keyCode) {}

	public void pointerPressed(int x, int y) {
		pressY = lastY = y;
		dragged = false;
		pressed = -1;
		for (int n = children.size() - 1; n >= 0; n--) {
			Component cp = child(n);
			if (cp instanceof IFocusable && x - offX >= cp.x && x - offX < cp.x + cp.width
					&& y - offY >= cp.y && y - offY < cp.y + cp.height) {
				select(n);
				if (cp instanceof Button)
					pressed = n;
				else {
					((IFocusable) cp).setFocused(true);
					cp.pointerPressed(x - offX, y - offY);
				}
				return;
			}
		}
	}

	public void pointerDragged(int x, int y) {
		if (Math.abs(y - pressY) > 5)
			dragged = true;
		if (sliding) {
			int bottom = 0;
			for (int n = 0; n < children.size(); n++) {
				Component cp = child(n);
				if (cp.autoPos && cp.y + cp.height > bottom)
					bottom = cp.y + cp.height;
			}
			offY = Math.min(0, Math.max(offY + y - lastY, bandY() + bandHeight - bottom));
		}
		lastY = y;
	}

	public void pointerReleased(int x, int y) {
		if (!dragged && pressed >= 0 && pressed == selected)
			fire(child(pressed));
		pressed = -1;
	}

	private Component child(int n) {
		return (Component) children.elementAt(n);
	}

	private int bandY() {
		return (ResolutionHandler.getInstance().getCurrentHeight() - bandHeight) / 2;
	}

	// moves the selection to the next selectable child in direction dir, if there is one
	private void move(int dir) {
		for (int n = selected + dir; n >= 0 && n < children.size(); n += dir)
			if (child(n) instanceof IFocusable) {
				select(n);
				return;
			}
	}

	private void select(int n) {
		if (selected >= 0) {
			IFocusable old = (IFocusable) child(selected);
			old.setSelected(false);
			old.setFocused(false);
		}
		selected = n;
		Component cp = child(n);
		((IFocusable) cp).setSelected(true);
		if (sliding && cp.autoPos) {
			offX = fit(offX, cp.x, cp.width, (ResolutionHandler.getInstance().getCurrentWidth() - bandWidth) / 2, bandWidth);
			offY = fit(offY, cp.y, cp.height, bandY(), bandHeight);
		}
	}

	// the offset that brings pos..pos+size inside the band, changed as little as possible
	private static int fit(int off, int pos, int size, int band, int bandSize) {
		if (pos + off < band)
			return band - pos;
		if (pos + off + size > band + bandSize)
			return band + bandSize - pos - size;
		return off;
	}

	// a button runs its listener (which checks whether it is enabled); a TextBox takes focus
	private void fire(Component cp) {
		if (cp instanceof Button) {
			if (cp.actionListener != null)
				cp.actionListener.actionPerformed();
		} else
			((IFocusable) cp).setFocused(true);
	}
}
