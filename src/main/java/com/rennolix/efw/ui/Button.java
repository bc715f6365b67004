package com.rennolix.efw.ui;

import com.rennolix.efw.game.EFLiteSprite;
import com.rennolix.efw.manager.IActionListener;
import com.rennolix.efw.text.TextWriter;

import javax.microedition.lcdui.Graphics;

/**
 * A button: its background sprite (the selected one while selected), its text to the right of it
 * and, while selected, a border. The Screen runs its action listener when it is chosen.
 */
public class Button extends Component implements IFocusable {
	private String text = "";
	private EFLiteSprite selectedBg;
	private int selectedBorderSize, selectedBorderColor;
	private boolean selected;

	public Button(String id) {
		super(id);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setBg(EFLiteSprite bg) {
		bgSprite = bg;
	}

	public void setSelectedBg(EFLiteSprite selectedBg) {
		this.selectedBg = selectedBg;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setSelectedBorderSize(int size) {
		selectedBorderSize = size;
	}

	public void setSelectedBorderColor(int color) {
		selectedBorderColor = color;
	}

	public void setActionListener(IActionListener listener) {
		actionListener = listener;
	}

	// a button never takes the keys itself
	public void setFocused(boolean focused) {}

	public boolean isFocused() {
		return false;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	protected void paintContent(Graphics gr) {
		EFLiteSprite bg = (selected && selectedBg != null) ? selectedBg : bgSprite;
		int textX = 5;
		if (bg != null) {
			bg.paint(gr);
			textX += bg.getWidth();
		}
		TextWriter tw = TextWriter.getInstance();
		gr.setColor(textColor);
		tw.drawText(gr, text, textX, (height - tw.getTextHeight(text)) / 2);
		if (selected) {
			gr.setColor(selectedBorderColor);
			for (int n = 0; n < selectedBorderSize; n++)
				gr.drawRect(n, n, width - 2 * n - 1, height - 2 * n - 1);
		}
	}
}
