/*
 * Centres the LayerManager view on a sprite's top-left corner and clamps it so the window stays on
 * the map, taking the screen size from ResolutionHandler.
 */
package camera;

import com.rennolix.efw.controller.ResolutionHandler;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Camera {
	//============двигает карту за спрайтом========//
	public static void moveMap(final Sprite sprite, final TiledLayer background,final LayerManager layerManager){
		int X = 0;
		int Y = 0;


		//==========Получение ширины и высоты экрана=====================//
		final int w = ResolutionHandler.getInstance().getCurrentWidth();
		final int h = ResolutionHandler.getInstance().getCurrentHeight();

		// Следим за игроком
		// по изменению x-координаты
		if (sprite.getX() < w / 2) {
			X = 0;
		} else if (sprite.getX() + (w / 2) < background.getWidth()) {
			// Example with w 240 and map width 320: x 150 gives X 30, while x 200 fails the test
			// above and falls through to X 80.
			X = sprite.getX() - (w / 2);
		} else {
			// If the map is narrower than the screen, this value can be negative.
			X = background.getWidth() - w;
		}
		
		// по изменению y-координаты
		if (sprite.getY() < h / 2) {
			Y = 0;
		} else if (sprite.getY() + (h / 2) < background.getHeight()) {
			Y = sprite.getY() - (h / 2);
		} else {
			Y = background.getHeight() - h;
		}
	
		layerManager.setViewWindow(X, Y, w, h);
}
}
