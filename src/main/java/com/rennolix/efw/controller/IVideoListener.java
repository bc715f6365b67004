package com.rennolix.efw.controller;

/**
 * Told by VideoHandler when a video has ended, or could not be played at all.
 */
public interface IVideoListener {
	public void videoEnded(String name);
}
