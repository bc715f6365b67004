package com.rennolix.efw.game;

/**
 * A sprite whose image lives in ImageHandler under its image id, as animations drive it.
 */
public interface ISprite {
	public String getImageId();
	public void setImage(String imageId, int frameWidth, int frameHeight);
	public void setFrameSequence(int[] sequence);
	public void setFrame(int frame);
	public int getFrameSequenceLength();
	public void setPosition(int x, int y);
	public int getX();
	public int getY();
	public void setVisible(boolean visible);
}
