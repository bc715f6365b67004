/*
 * Red portal sprite whose animRed advances the sprite frame once per call while a counter climbs
 * to the twelve-entry length of IVars.PORTAL_FR_SQ, then resets it.
 */
package hero;

import javax.microedition.lcdui.Image;

import vars.IVars;

public class RedPortal extends Portal {

	private int frame;
	private int frameCount = IVars.PORTAL_FR_SQ.length;
	private boolean finished = false;

	public RedPortal(int type, Image image, int frameWidth, int frameHeight) {
		super(type, image, frameWidth, frameHeight);
	}

	public void animRed() {
		if (this != null) {
			if (!finished) {
				if (frame < frameCount) {
					nextFrame();
					frame++;
				} else {
					frame = 0;
				}
			} else {
				finished = true;
			}
		}
	}
}
