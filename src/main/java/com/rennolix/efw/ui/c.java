package com.rennolix.efw.ui;

import com.rennolix.efw.controller.IVideoListener;

/**
 * VideoScreen's video listener (the short name c is the one VideoScreen creates): when the
 * video ends it hands on to the screen's action listener.
 */
final class c implements IVideoListener {
	private final VideoScreen a;

	c(VideoScreen a) {
		this.a = a;
	}

	public void videoEnded(String name) {
		if (a.getActionListener() != null) {
			a.getActionListener().actionPerformed();
		}
	}
}
