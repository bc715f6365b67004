/*
 * Green portal sprite whose animGreen advances one frame per call, counting calls up to the twelve
 * entries of IVars.PORTAL_FR_SQ and then restarting the count.
 */
package hero;

import javax.microedition.lcdui.Image;

import vars.IVars;

public class GreenPortal extends Portal {

	private int frame;
	private int frameCount = IVars.PORTAL_FR_SQ.length;

	public GreenPortal(int type, Image image, int frameWidth, int frameHeight) {
		super(type, image, frameWidth, frameHeight);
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
