/*
 * Player-controlled cursor sprite that moves by whole tiles, either in a stored direction through
 * movingCursor or directly through the four move methods. It also holds flags for being active and
 * for a pressed fire key. Its edge tests report a neighbouring sprite only while the cursor itself
 * is hidden.
 */
package hero;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import vars.IVars;

public class Cursor extends Sprite {

	/**
	 * Holds one of the IVars direction codes, STOP through DOWN_DIRECTION (0 to 4).
	 */
	private int direction;
	private boolean activeCursor;
	private boolean firePress;

	public Cursor(Image image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);
	}

	public boolean isActiveCursor() {
		return activeCursor;
	}

	public void setActiveCursor(boolean activeCursor) {
		this.activeCursor = activeCursor;
	}

	public int getDirectionCursor() {
		return direction;
	}

	public void setDirectionCursor(int direction) {
		this.direction = direction;
	}

	public boolean isFirePress() {
		return firePress;
	}

	public void setFirePress(boolean firePress) {
		this.firePress = firePress;
	}

	/**
	 * Steps one tile per call, 16 pixels sideways or 20 vertically; STOP or any other code leaves
	 * the position unchanged.
	 */
	public void movingCursor() {
		if (direction == IVars.RIGHT_DIRECTION) {
			this.setPosition(getX() + IVars.tiledWidth, getY());
		}
		if (direction == IVars.LEFT_DIRECTION) {
			this.setPosition(getX() - IVars.tiledWidth, getY());
		}
		if (direction == IVars.UP_DIRECTION) {
			this.setPosition(getX(), getY() - IVars.tiledHeight);
		}
		if (direction == IVars.DOWN_DIRECTION) {
			this.setPosition(getX(), getY() + IVars.tiledHeight);
		}
		if (direction == IVars.STOP) {
			this.move(0, 0);
		}
	}

	public void moveRight() {
		setPosition(getX() + IVars.tiledWidth, getY());
	}

	public void moveLeft() {
		setPosition(getX() - IVars.tiledWidth, getY());
	}

	public void moveUp() {
		setPosition(getX(), getY() - IVars.tiledHeight);
	}

	public void moveDown() {
		setPosition(getX(), getY() + IVars.tiledHeight);
	}

	/**
	 * Moves down 5 pixels per call.
	 */
	public void gravitationCursor() {
		this.move(0, 5);
	}

	public boolean getCollCursorWithRightCap(Sprite sprite) {
		// Requires the cursor to be invisible, plus the sprite's left edge touching this right
		// edge on the same y.
		if (!this.isVisible() && getX() + getWidth() == sprite.getX() && getY() == sprite.getY()) {
			this.move(0, 0);
			setPosition(getX(), getY());
			return true;

		} else {
			return false;
		}
	}

	public boolean getCollCursorWithCapLeft(Sprite sprite) {
		if (!this.isVisible() && getX() - getWidth() == sprite.getX() && getY() == sprite.getY()) {
			this.move(0, 0);
			setPosition(getX(), getY());
			return true;
		} else {
			return false;
		}
	}

}
