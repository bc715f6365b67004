/*
 * Builds the level-selection screen: a sliding list with one button per FonForAllGame.FONS entry,
 * plus a background image. Each button's label shows the level number and either its score or
 * "BUY". Levels up to BoxMidlet.lastLevelValue are enabled. Each button triggers SETCURRENTLEVEL
 * with its level number through ButtonActionListener.
 */
package core;

import background.FonForAllGame;

import com.rennolix.efw.game.EFLiteSprite;
import com.rennolix.efw.manager.Action;
import com.rennolix.efw.manager.GameModeHandler;
import com.rennolix.efw.text.LocalizationSupport;
import com.rennolix.efw.text.TextWriter;
import com.rennolix.efw.ui.Button;
import com.rennolix.efw.ui.ImageView;
import com.rennolix.efw.ui.Layout;
import com.rennolix.efw.ui.Screen;

import javax.microedition.lcdui.Graphics;

public class ListLevels  extends Screen{
	
	private EFLiteSprite enabledSprite;
	private EFLiteSprite disabledSprite;
	
	public ListLevels(String id) {
		super(id);
	}
	
	public void init(){
		// Clearing first lets init be called again without duplicating buttons.
		clear();
		setFontName("space");
		
		Layout layout = new Layout();
		layout.setArea(85, 30, 80, 750);
		layout.setType(6);
		setLayout(layout);
		
		setSliding(true, 270, 230);

		disabledSprite = new EFLiteSprite("/img/3.png");
		enabledSprite = new EFLiteSprite("/img/4.png");
		
		for(int i=0; i<FonForAllGame.FONS.length; i++){
			Button button = new Button(i+"");

			StringBuffer levelName = new StringBuffer(LocalizationSupport.getMessage("level") + " ");
			levelName.append(i+1);
			// In mode 0, indexes above 2 (level 4 onward) show "BUY" instead of the score.
			if(GameModeHandler.getInstance().getMode() == 0 && i>2)
				levelName.append(" - " + "BUY");
			else levelName.append(" - " + BoxCanvas.getScore(i+1));
			
			button.setText("  "+levelName);
			button.setSelectedBg(enabledSprite);
			BoxMidlet.getInstance();
			if(i<BoxMidlet.lastLevelValue)
				button.setBg(enabledSprite);
			else{
				button.setEnabled(false);
				button.setBg(disabledSprite);
			}

			button.setSelectedBorderSize(2);
			button.setSelectedBorderColor(0xffcc99);

			int w = TextWriter.getInstance().getTextWidth(button.getText());
			// Width is the label width plus the sprite width plus 10 pixels, and height is the
			// sprite height.
			button.setSize(w + enabledSprite.getWidth()+10, enabledSprite.getHeight());
			Action checkAction = new Action(button,
					"SETCURRENTLEVEL", i+1 + "");
			button.setActionListener(new ButtonActionListener(this, button, checkAction));
			addChild(button);
		}

		ImageView iconBg = new ImageView("bg","/res/framework/images/main_menu.png");
		iconBg.setAutoPos(false);
		iconBg.setPosition(0, 0);
		addChild(iconBg);
	} // init

	public void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
	}

	public void paint(Graphics g) {
		super.paint(g);
	}
}
