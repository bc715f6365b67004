package hero;

import javax.microedition.lcdui.Image;

public class GreenHero extends Box {

	private boolean gravitation;
	private boolean activeGreen;
	private boolean move = false;

	public GreenHero(int i, Image image, int x1, int y1) {
		super(i, image, x1, y1);
		activeGreen = false;
	}

	public boolean isActiveGreen() {
		return activeGreen;
	}

	public void setActiveGreen(boolean activeGO) {
		this.activeGreen = activeGO;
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
