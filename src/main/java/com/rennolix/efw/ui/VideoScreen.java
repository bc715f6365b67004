/*
 * Shows one named video over a filled background, centred on the given canvas, then hands control
 * back through an action listener. The constructor registers a VideoScreenListener with the shared
 * VideoHandler. The first paint starts playback, and a key press or pointer release stops and
 * clears the video before firing the listener. If the platform lacks the video control class,
 * every paint fires the listener instead of playing.
 */
package com.rennolix.efw.ui;

import com.rennolix.efw.controller.IVideoListener;
import com.rennolix.efw.controller.VideoHandler;
import com.rennolix.efw.manager.IActionListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class VideoScreen implements IScreen{
	private String videoName;
	private int bgColor;
	private Canvas canvas;
	private String id;
	private boolean videoStarted, fullScreen;
	private IVideoListener listener;
	private IActionListener actionListener;

	public VideoScreen(String id, String videoName, Canvas canvas) {
		this.id=id;
		this.videoName=videoName;
		this.canvas=canvas;
		bgColor = 0;
		videoStarted = false;
		listener = new VideoScreenListener(this);
		VideoHandler.getInstance().setListener(listener);
	}

	public IActionListener getActionListener() {
		return actionListener;
	}

	public void setActionListener(IActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public String getId() {
		return id;
	}

	public void paint(Graphics g) {
		g.setColor(bgColor);
		g.fillRect(0,0,canvas.getWidth(),canvas.getHeight());

		try{
			// Probes for the optional video API, so a platform without it takes the
			// ClassNotFoundException branch.
			Class.forName("javax.microedition.media.control.VideoControl");
			// videoStarted makes setup and playback happen once, while later paints only refill
			// the background.
			if(!videoStarted){
				videoStarted = true;
				VideoHandler.getInstance().initializeVideosOn(canvas);
				VideoHandler.getInstance().play(videoName);
				// Example: a canvas 240 wide and a video 176 wide give x = 32, which centres it.
				int x = (canvas.getWidth()-(VideoHandler.getInstance().getVideoWidth(videoName))) / 2;
				int y = (canvas.getHeight()-(VideoHandler.getInstance().getVideoHeight(videoName))) / 2;
				VideoHandler.getInstance().setDisplayLocation(x, y);
				VideoHandler.getInstance().setFullScreen(fullScreen);
			}
		}catch(ClassNotFoundException cnfe){
			if (actionListener != null)
				actionListener.actionPerformed();
		}
	}

	public void keyPressed(int keyCode) {
		//Any key stops the video and leaves the screen
		VideoHandler.getInstance().stop(videoName);  
		VideoHandler.getInstance().clear(); 
		if (actionListener != null)
			actionListener.actionPerformed();
	}

	public void keyReleased(int keyCode) {}
	public void keyRepeated(int keyCode) {}
	public void pointerPressed(int x, int y){}
	public void pointerDragged(int x, int y){}

	public void pointerReleased(int x, int y){
		// A pointer release acts like any key press, because the key code is ignored.
		keyPressed(0);
	}
}
