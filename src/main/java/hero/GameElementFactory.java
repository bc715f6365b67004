/*
 * Maps an IVars element type code to a new sprite: codes 1 to 3 give the green, red and blue hero
 * blocks, codes 4 to 6 give the matching portals, and any other code gives null. Each branch loads
 * its image through the ImageHandler singleton and cuts it into equal frames of full image height.
 * Callers must cast the returned Sprite to the concrete class.
 */
package hero;

import com.rennolix.efw.controller.ImageHandler;

import javax.microedition.lcdui.game.Sprite;

import vars.IVars;

public class GameElementFactory {

	public static Sprite createGameElement(int type) {

		if (type == IVars.GREEN_ELEMENT) {

			// Hero sheets hold six frames side by side, so a 96-pixel-wide image gives 16-pixel
			// frames. MIDP Sprite rejects a frame width that does not divide the image width
			// exactly.
			return new GreenHero(
					IVars.GREEN_ELEMENT,
					ImageHandler.getInstance().getImage(IVars.str_GreenElement_path),
					ImageHandler.getInstance().getImage(IVars.str_GreenElement_path)
							.getWidth() / 6,
					ImageHandler.getInstance().getImage(IVars.str_GreenElement_path)
							.getHeight());

		}

		else if (type == IVars.RED_ELEMENT) {

			return new RedHero(
					IVars.RED_ELEMENT,
					ImageHandler.getInstance().getImage(IVars.str_RedElement_path),
					ImageHandler.getInstance().getImage(IVars.str_RedElement_path)
							.getWidth() / 6,
					ImageHandler.getInstance().getImage(IVars.str_RedElement_path)
							.getHeight());
		} else if (type == IVars.BLUE_ELEMENT) {
			return new BlueHero(
					IVars.BLUE_ELEMENT,
					ImageHandler.getInstance().getImage(IVars.str_BlueElement_path),
					ImageHandler.getInstance().getImage(IVars.str_BlueElement_path)
							.getWidth() / 6,
					ImageHandler.getInstance().getImage(IVars.str_BlueElement_path)
							.getHeight());
		} else if (type == IVars.GREEN_PORTAL_ELEMENT) {
			// Portal sheets are split into two frames, so a portal's nextFrame alternates between
			// them.
			return new GreenPortal(
					IVars.GREEN_PORTAL_ELEMENT,
					ImageHandler.getInstance().getImage(IVars.str_Green_Portal_path),
					ImageHandler.getInstance().getImage(IVars.str_Green_Portal_path)
							.getWidth() / 2,
					ImageHandler.getInstance().getImage(IVars.str_Green_Portal_path)
							.getHeight());
		} else if (type == IVars.RED_PORTAL_ELEMENT) {
			return new RedPortal(
					IVars.RED_PORTAL_ELEMENT,
					ImageHandler.getInstance().getImage(IVars.str_Red_Portal_path),
					ImageHandler.getInstance().getImage(IVars.str_Red_Portal_path)
							.getWidth() / 2,
					ImageHandler.getInstance().getImage(IVars.str_Red_Portal_path)
							.getHeight());
		} else if (type == IVars.BLUE_PORTAL_ELEMENT) {
			return new BluePortal(
					IVars.BLUE_PORTAL_ELEMENT,
					ImageHandler.getInstance().getImage(IVars.str_Blue_Portal_path),
					ImageHandler.getInstance().getImage(IVars.str_Blue_Portal_path)
							.getWidth() / 2,
					ImageHandler.getInstance().getImage(IVars.str_Blue_Portal_path)
							.getHeight());
		} else {
			// Unknown codes give null, so callers must check the result before use.
			return null;
		}
	}

}
