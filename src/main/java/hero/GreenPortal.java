package hero;

import javax.microedition.lcdui.Image;

import vars.IVars;

public class GreenPortal extends Portal {

	private int frame;
	private int frameCount = IVars.PORTAL_FR_SQ.length;

	public GreenPortal(int i, Image image, int x1, int y1) {
		super(i, image, x1, y1);
	}

	public void animGreen() {
		if (frame < frameCount) {
			nextFrame();
			frame++;
		} else {
			frame = 0;
		}
	}

}
