package hero;

import javax.microedition.lcdui.Image;

public class RedHero extends Box {

	private boolean gravitation;
	private boolean activeRed;

	public RedHero(int i, Image image, int x1, int y1) {
		super(i, image, x1, y1);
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
