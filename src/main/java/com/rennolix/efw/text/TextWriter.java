package com.rennolix.efw.text;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Measures and draws text with the phone's system font (there are no bitmap fonts). Until a font
 * is set it measures and draws with the default font.
 */
public class TextWriter {
	private static final TextWriter instance = new TextWriter();
	private Font font;

	public static TextWriter getInstance() {
		return instance;
	}

	/** The current font, null until set. */
	public Font getFont() {
		return font;
	}

	/** Every name gives the default system font. */
	public Font getFont(String name) {
		return Font.getDefaultFont();
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/** Only the system-font writer (2) exists; choosing it sets the default font if none is set. */
	public void setWriterType(int type) {
		if (font == null)
			font = Font.getDefaultFont();
	}

	public int getTextWidth(String text) {
		return current().stringWidth(text);
	}

	public int getTextHeight(String text) {
		return current().getHeight();
	}

	/** Draws text in the Graphics' colour, anchored at its top-left corner. */
	public void drawText(Graphics g, String text, int x, int y) {
		g.setFont(current());
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	private Font current() {
		return font == null ? Font.getDefaultFont() : font;
	}
}
