package com.rennolix.efw.util;

/**
 * Colour helpers: a colour between two colours, weighted per channel.
 */
public final class ColorEx {

	// per channel (c0 * w + c1 * (n - w)) / n
	public static int getMidColor(int c0, int c1, int w, int n) {
		int color = 0;
		for (int s = 0; s < 32; s += 8) {
			int v = (((c0 >>> s) & 0xFF) * w + ((c1 >>> s) & 0xFF) * (n - w)) / n;
			color |= (v & 0xFF) << s;
		}
		return color;
	}
}
