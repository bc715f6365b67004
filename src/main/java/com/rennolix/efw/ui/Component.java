package com.rennolix.efw.ui;

import com.rennolix.efw.game.EFLiteSprite;
import com.rennolix.efw.manager.IActionListener;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the UI elements a Screen holds: bounds, colours, sprites and an action listener.
 * paint translates to the component's position, clips to its bounds and calls paintContent.
 */
public class Component {
	// the component's id
	String id;
	// x, y
	protected int x, y;
	// width, height
	protected int width, height;
	// the component sizes itself
	protected boolean autoSize;
	// visible
	protected boolean visible = true;
	// enabled
	protected boolean enabled = true;
	// background colour, -1 for none
	protected int bgColor = -1;
	// text colour
	protected int textColor;
	// border colour
	protected int borderColor;
	// border width
	protected int borderWidth;
	// clip with clipX, clipY, clipWidth, clipHeight instead of the bounds
	protected boolean useClip;
	protected int clipX, clipY, clipWidth, clipHeight;
	// background sprite
	protected EFLiteSprite bgSprite;
	// foreground sprite
	protected EFLiteSprite fgSprite;
	// action listener
	protected IActionListener actionListener;
	// placed by the Layout and slid by the Screen (ImageView.setAutoPos)
	boolean autoPos = true;
	// the clip kept by keepClip
	private int keptClipX, keptClipY, keptClipWidth, keptClipHeight;

	public Component(String id) {
		this.id = id;
	}

	/** Keeps the current clip. */
	protected void keepClip(Graphics gr) {
		keptClipX = gr.getClipX();
		keptClipY = gr.getClipY();
		keptClipWidth = gr.getClipWidth();
		keptClipHeight = gr.getClipHeight();
	}

	/** Restores the clip kept by keepClip. */
	protected void restoreClip(Graphics gr) {
		gr.setClip(keptClipX, keptClipY, keptClipWidth, keptClipHeight);
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void paint(Graphics gr) {
		if (!visible) return;
		gr.translate(x, y);
		keepClip(gr);
		if (useClip)
			gr.clipRect(clipX, clipY, clipWidth, clipHeight);
		else
			gr.clipRect(0, 0, width, height);
		if (bgColor != -1) {
			gr.setColor(bgColor);
			gr.fillRect(0, 0, width, height);
		}
		paintContent(gr);
		restoreClip(gr);
		gr.translate(-x, -y);
	}

	/** Draws the inside, with the origin at the component's top-left corner. */
	protected void paintContent(Graphics gr) {}

	public void keyPressed(int keyCode) {}

	public void pointerPressed(int x, int y) {}
}
