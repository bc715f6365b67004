/*
 * Tests whether each coloured hero's feet touch a tile layer and records the result both in the
 * hero and in a matching static flag on Box. Each method first narrows the hero's collision
 * rectangle to a 16×4 strip starting 18 px down. That rectangle stays set for any later collision
 * checks on the same sprite.
 */
package checkCollision;

import hero.BlueHero;
import hero.Box;
import hero.GreenHero;
import hero.RedHero;

import javax.microedition.lcdui.game.TiledLayer;

public class ChekCollision { 
	
	//Holder паттерн (make instance)
	 public static ChekCollision getInstance(){
	      return ChekCollisionHolder.get();
	   }
	 
	
	 //============Gravitation тута for GREEN HERO ================//
	 public void collTiledLayerGreen(GreenHero gren, TiledLayer layer){
		 gren.defineCollisionRectangle(0, 18, 16, 4);	
				// With pixel-level testing off, any non-empty tile cell overlapping the strip
				// counts as a hit.
				if(gren.collidesWith(layer, false)) {								
					Box.activeGravitationGreen = true;
					gren.setGravitation(true);		
				} else {
					Box.activeGravitationGreen = false;
					gren.setGravitation(false);
				}					
	 }
	 
	 //============Коллизия TiledLayer_RED ================//
	 public void collTiledLayerRed(RedHero red, TiledLayer layer){
		 red.defineCollisionRectangle(0, 18, 16, 4);	
			if(red.collidesWith(layer, false)) {								
				Box.activeGravitationRed = true;
				red.setGravitation(true);		
			} else {
				Box.activeGravitationRed = false;
				red.setGravitation(false);
			}				 
	 }
	 
	//============Коллизия TiledLayer_BLUE ================//
	public void collTiledLayerBlue(BlueHero blu, TiledLayer layer){
		blu.defineCollisionRectangle(0, 18, 16, 4);	
		if(blu.collidesWith(layer, false)) {								
			Box.activeGravitationBlue= true;
			blu.setGravitation(true);		
		} else {
			Box.activeGravitationBlue = false;
			blu.setGravitation(false);
		}			 
	}
	 
	 
	 //=======default constructor=========================//
	ChekCollision(){}
}
