/*
 * Common sprite base for the three portal colours; only the image and frame size reach Sprite.
 */
package hero;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Portal extends Sprite {

	public Portal(int type, Image image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);
	}

}
