/*
 * Clamps a sprite inside the background, leaving a 16 px margin left and right and a 20 px margin
 * top and bottom. Each axis is corrected by moving the sprite to the margin.
 */
package border;

import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import vars.IVars;

public final class Border {
	
	//=================================Стенки по краям==============================//
	//==================для спрайтов и обхектов TiledLayer=======================//
	public static void border(Sprite sprite, TiledLayer background){
		if(sprite.getX() <= IVars.tiledWidth){
			sprite.setPosition(IVars.tiledWidth, sprite.getY());
		}
		
		// Example: with width 320, a sprite of width 16 at x 300 gives 316 ≥ 304, so x becomes
		// 288.
		if(sprite.getX() + sprite.getWidth() >= background.getWidth() - IVars.tiledWidth){
			sprite.setPosition(background.getWidth() - IVars.tiledWidth - sprite.getWidth(), sprite.getY());
		}
		
		if(sprite.getY() <= IVars.tiledHeight){
			sprite.setPosition(sprite.getX(), IVars.tiledHeight);
		}
		
		if (sprite.getY() + sprite.getHeight() >= background.getHeight() - IVars.tiledHeight){
			sprite.setPosition(sprite.getX(), background.getHeight() - IVars.tiledHeight - sprite.getHeight());
		}
	}
}
