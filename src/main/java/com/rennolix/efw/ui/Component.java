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
	protected int a, b_2;
	// width, height
	protected int d, c;
	// the component sizes itself
	protected boolean d_2;
	// visible
	protected boolean c_2 = true;
	// enabled
	protected boolean b_3 = true;
	// background colour, -1 for none
	protected int e_2 = -1;
	// text colour
	protected int f;
	// border colour
	protected int g;
	// border width
	protected int h;
	// clip with i, j, k, l (x, y, width, height) instead of the bounds
	protected boolean f_2;
	protected int i, j, k, l;
	// background sprite
	protected EFLiteSprite a_2;
	// foreground sprite
	protected EFLiteSprite b_5;
	// action listener
	protected IActionListener a_4;
	// placed by the Layout and slid by the Screen (ImageView.setAutoPos)
	boolean autoPos = true;
	// the clip kept by a(Graphics)
	private int clipX, clipY, clipW, clipH;

	public Component(String id) {
		this.id = id;
	}

	/** Keeps the current clip. */
	protected void a(Graphics gr) {
		clipX = gr.getClipX();
		clipY = gr.getClipY();
		clipW = gr.getClipWidth();
		clipH = gr.getClipHeight();
	}

	/** Restores the clip kept by a(Graphics). */
	protected void b(Graphics gr) {
		gr.setClip(clipX, clipY, clipW, clipH);
	}

	public void setSize(int width, int height) {
		d = width;
		c = height;
	}

	public void setPosition(int x, int y) {
		a = x;
		b_2 = y;
	}

	public int getX() {
		return a;
	}

	public int getY() {
		return b_2;
	}

	public void setVisible(boolean visible) {
		c_2 = visible;
	}

	public void paint(Graphics gr) {
		if (!c_2) return;
		gr.translate(a, b_2);
		a(gr);
		if (f_2)
			gr.clipRect(i, j, k, l);
		else
			gr.clipRect(0, 0, d, c);
		if (e_2 != -1) {
			gr.setColor(e_2);
			gr.fillRect(0, 0, d, c);
		}
		paintContent(gr);
		b(gr);
		gr.translate(-a, -b_2);
	}

	/** Draws the inside, with the origin at the component's top-left corner. */
	protected void paintContent(Graphics gr) {}

	public void keyPressed(int keyCode) {}

	public void pointerPressed(int x, int y) {}
}
