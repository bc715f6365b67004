package hero;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Portal extends Sprite {

	public Portal(int i, Image image, int x1, int y1) {
		super(image, x1, y1);
	}

}
