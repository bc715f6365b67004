package com.rennolix.efw.ui;

import com.rennolix.efw.controller.IVideoListener;

/**
 * VideoScreen's video listener: when the video ends it hands on to the screen's action listener.
 */
final class VideoScreenListener implements IVideoListener {
	private final VideoScreen screen;

	VideoScreenListener(VideoScreen screen) {
		this.screen = screen;
	}

	public void videoEnded(String name) {
		if (screen.getActionListener() != null) {
			screen.getActionListener().actionPerformed();
		}
	}
}
