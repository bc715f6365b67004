/*
 * Shared base for the three coloured hero blocks: a sprite that steps one tile sideways per call,
 * falls five pixels per gravitation call, and tests whether another sprite sits exactly beside it
 * on the same row.
 */
package hero;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import vars.IVars;

public abstract class Box extends Sprite {

	////////////////////////////////////// HEROS GRAVITATION STATUS//////////////////////

	public static boolean activeGravitationGreen = true;
	/**
	 * Static, so there is one value per colour shared by every hero instance, and each starts
	 * true.
	 */
	public static boolean activeGravitationRed = true;
	public static boolean activeGravitationBlue = true;

	/////////////////////////////////////////////////////////////////////////////////////

	public Box(int type, Image image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);

	}

	public void moveRight() {
		setPosition(getX() + IVars.tiledWidth, getY());
	}

	public void moveLeft() {
		setPosition(getX() - IVars.tiledWidth, getY());
	}

	public void gravitation() {
		// Five pixels per call, so four calls cover one 20-pixel tile height.
		this.move(0, 5);
	}

	public boolean getCollHeroWihtCapRight(Sprite sprite) {
		// Matches only exact edge contact: at x 32 with width 16, only a sprite at x 48 and the
		// same y counts.
		if (getX() + getWidth() == sprite.getX() && getY() == sprite.getY()) {
			setPosition(getX(), getY());
			return true;
		} else {
			return false;
		}
	}

	public boolean getCollHeroWihtCapLeft(Sprite sprite) {
		// Looks one own width to the left: at x 32 with width 16, only a sprite at x 16 on the
		// same y matches.
		if (getX() - getWidth() == sprite.getX() && getY() == sprite.getY()) {
			setPosition(getX(), getY());
			return true;
		} else {
			return false;
		}
	}

}
