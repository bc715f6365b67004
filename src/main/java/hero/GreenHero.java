/*
 * Green block sprite built on Box, with per-instance flags for being the active piece, for
 * gravitation and for movement, each behind a getter and setter.
 */
package hero;

import javax.microedition.lcdui.Image;

public class GreenHero extends Box {

	private boolean gravitation;
	private boolean activeGreen;
	/**
	 * Starts false; in this class only setMove changes it.
	 */
	private boolean move = false;

	public GreenHero(int type, Image image, int frameWidth, int frameHeight) {
		super(type, image, frameWidth, frameHeight);
		activeGreen = false;
	}

	public boolean isActiveGreen() {
		return activeGreen;
	}

	public void setActiveGreen(boolean activeGreen) {
		this.activeGreen = activeGreen;
	}

	public GreenHero getGreenHero() {
		return null;
	}

	public boolean isGravitation() {
		return gravitation;
	}

	public void setGravitation(boolean gravitation) {
		this.gravitation = gravitation;
	}

	public boolean isMove() {
		return move;
	}

	public void setMove(boolean move) {
		this.move = move;
	}

}
