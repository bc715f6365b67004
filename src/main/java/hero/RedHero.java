/*
 * Red block sprite built on Box, adding per-instance flags for being the active piece and for
 * gravitation, kept apart from the shared static Box.activeGravitationRed.
 */
package hero;

import javax.microedition.lcdui.Image;

public class RedHero extends Box {

	private boolean gravitation;
	private boolean activeRed;

	public RedHero(int type, Image image, int frameWidth, int frameHeight) {
		super(type, image, frameWidth, frameHeight);
	}

	public boolean isActiveRed() {
		return activeRed;
	}

	public void setActiveRed(boolean activeRed) {
		this.activeRed = activeRed;
	}

	public boolean isGravitation() {
		return gravitation;
	}

	public void setGravitation(boolean gravitation) {
		this.gravitation = gravitation;
	}
}
