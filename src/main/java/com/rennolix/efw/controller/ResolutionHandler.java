/*
 * Gives the size of the canvas the framework shows.
 */
package com.rennolix.efw.controller;

import com.rennolix.efw.manager.EMidlet;

public class ResolutionHandler {

	private static final ResolutionHandler instance = new ResolutionHandler();

	public static ResolutionHandler getInstance() {
		return instance;
	}

	private ResolutionHandler() {
	}

	/**
	 * Both sizes are read from the shown canvas at each call, so they follow its current size;
	 * EMidlet.setUserCanvas must have created that canvas first.
	 */
	public int getCurrentWidth() {
		return EMidlet.getInstance().getCanvas().getWidth();
	}

	public int getCurrentHeight() {
		return EMidlet.getInstance().getCanvas().getHeight();
	}
}
