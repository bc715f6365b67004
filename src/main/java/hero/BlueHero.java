package hero;

import javax.microedition.lcdui.Image;

public class BlueHero extends Box {

	private boolean gravitation;
	private boolean activeBlue;

	public BlueHero(int i, Image image, int x1, int y1) {
		super(i, image, x1, y1);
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
