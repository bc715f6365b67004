/*
 * Game entry point that prepares shared state before handing control to BoxCanvas. start reads the
 * saved last level into lastLevelValue, which ListLevels uses to decide which level buttons are
 * enabled. It then preloads the game images, registers the game-over and win screens, and installs
 * the canvas with 65 tick and paint durations. destroy tears down the background singleton and the
 * canvas created in start.
 */
package core;

import background.BackGround;

import com.rennolix.efw.controller.ImageHandler;
import com.rennolix.efw.manager.Action;
import com.rennolix.efw.manager.EMidlet;
import com.rennolix.efw.text.LocalizationSupport;
import com.rennolix.efw.ui.Button;
import com.rennolix.efw.ui.Screen;

import vars.IVars;

public class BoxMidlet extends EMidlet {

	public BoxCanvas myCanvas;

	/**
	 * Button index i (level i+1) is enabled when i < lastLevelValue, so a value of 3 unlocks
	 * levels 1 to 3.
	 */
	public static int lastLevelValue = 1;

	// the images the game takes from ImageHandler
	private static final String[] IMAGES = {IVars.str_GreenElement_path, IVars.str_RedElement_path,
		IVars.str_BlueElement_path, IVars.str_Green_Portal_path, IVars.str_Red_Portal_path,
		IVars.str_Blue_Portal_path, "/res/framework/images/levelComplite.png"};

	public void start(){
		String lastLevel = getSettings().get("lastlevel");
		try{
			// A missing or non-numeric setting leaves the previous value, initially 1.
			lastLevelValue = Integer.parseInt(lastLevel);
		}catch(Exception e){
			System.out.println(" -- ERROR IN MIDLET --");
		}
		
		for (int i = 0; i < IMAGES.length; i++)
			ImageHandler.getInstance().load(IMAGES[i]);
		addScreen(createEndScreen("gameoverscreen", "gameover"));
		addScreen(createEndScreen("youwinscreen", "youwin"));

		myCanvas = new BoxCanvas();
		myCanvas.setTickDuration(65);
		myCanvas.setPaintDuration(65);
		setUserCanvas(myCanvas);
	}

	// a screen with one button showing the message, which returns to the level list
	private Screen createEndScreen(String id, String message) {
		Screen screen = new Screen(id);
		Button button = new Button(message);
		button.setText(LocalizationSupport.getMessage(message));
		button.setSize(200, 40);
		button.setPosition(20, 140);
		button.setActionListener(new ButtonActionListener(screen, button,
				new Action(button, "SETCURRENTLEVEL", "0")));
		screen.addChild(button);
		return screen;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		BackGround.getInstance().destroy();
		myCanvas.destroyGameElement();
		myCanvas = null;
	}

}
