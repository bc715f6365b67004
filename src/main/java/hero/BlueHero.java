/*
 * Blue block sprite built on Box, adding two per-instance flags with getters and setters: whether
 * it is the selected piece and its gravitation state.
 */
package hero;

import javax.microedition.lcdui.Image;

public class BlueHero extends Box {

	/**
	 * Per-object flag, kept apart from the shared static Box.activeGravitationBlue.
	 */
	private boolean gravitation;
	private boolean activeBlue;

	public BlueHero(int type, Image image, int frameWidth, int frameHeight) {
		super(type, image, frameWidth, frameHeight);
	}

	public boolean isActiveBlue() {
		return activeBlue;
	}

	public void setActiveBlue(boolean activeBlue) {
		this.activeBlue = activeBlue;
	}

	public boolean isGravitation() {
		return gravitation;
	}

	public void setGravitation(boolean gravitation) {
		this.gravitation = gravitation;

	}

}
