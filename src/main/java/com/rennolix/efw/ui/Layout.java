package com.rennolix.efw.ui;

import java.util.Vector;

/**
 * Places a Screen's children in an area. Only type 6 exists: one under another, spread evenly
 * over the area's height, centred in its width.
 */
public class Layout {
	private int x, y, width, height, type;

	public void setArea(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setType(int type) {
		this.type = type;
	}

	// places the children whose autoPos is set, each centred in its equal share of the height
	void arrange(Vector children) {
		int n = 0, k = 0;
		for (int m = 0; m < children.size(); m++)
			if (((Component) children.elementAt(m)).autoPos) n++;
		for (int m = 0; m < children.size(); m++) {
			Component cp = (Component) children.elementAt(m);
			if (!cp.autoPos) continue;
			cp.setPosition(x + (width - cp.width) / 2, y + (2 * k + 1) * height / (2 * n) - cp.height / 2);
			k++;
		}
	}
}
