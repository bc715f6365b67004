package core;

import background.BackGround;

import com.rennolix.efw.manager.EMidlet;

public class BoxMidlet extends EMidlet {

	public BoxCanvas myCanvas;

	public static int lastLevelValue = 1;

	public void start(){
		String lastLevel = getSettings().get("lastlevel");
		try{
			lastLevelValue = Integer.parseInt(lastLevel);
		}catch(Exception e){
			System.out.println(" -- ERROR IN MIDLET --");
		}
		
		myCanvas = new BoxCanvas();
		myCanvas.setTickDuration(65);
		myCanvas.setPaintDuration(65);
		setUserCanvas(myCanvas);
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
