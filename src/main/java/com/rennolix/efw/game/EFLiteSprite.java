package com.rennolix.efw.game;

import com.rennolix.efw.controller.ImageHandler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A framed sprite whose image stays in ImageHandler under its image id (at first the path it was
 * made from), so an effect that replaces the cached image shows at the next paint.
 */
public class EFLiteSprite implements ISprite {
	private String imageId;
	private int x, y, frameWidth, frameHeight, frame;
	private int[] sequence;
	private boolean visible = true;

	/** Loads the image if it is not cached; one frame, the whole image. */
	public EFLiteSprite(String path) {
		ImageHandler.getInstance().load(path);
		Image img = ImageHandler.getInstance().getImage(path);
		setImage(path, img.getWidth(), img.getHeight());
	}

	public String getImageId() {
		return imageId;
	}

	/** Uses the cached image imageId cut into frames of the given size, in the default sequence. */
	public void setImage(String imageId, int frameWidth, int frameHeight) {
		this.imageId = imageId;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		setFrameSequence(null);
	}

	/** null restores the default sequence: every frame in order. */
	public void setFrameSequence(int[] sequence) {
		if (sequence == null) {
			Image img = ImageHandler.getInstance().getImage(imageId);
			sequence = new int[(img.getWidth() / frameWidth) * (img.getHeight() / frameHeight)];
			for (int n = 0; n < sequence.length; n++)
				sequence[n] = n;
		}
		this.sequence = sequence;
		frame = 0;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getFrameSequenceLength() {
		return sequence.length;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getWidth() {
		return frameWidth;
	}

	public int getHeight() {
		return frameHeight;
	}

	/** Draws the current frame at the sprite's position. */
	public void paint(Graphics g) {
		Image img = ImageHandler.getInstance().getImage(imageId);
		if (!visible || img == null) return;
		int n = sequence[frame], columns = img.getWidth() / frameWidth;
		g.drawRegion(img, (n % columns) * frameWidth, (n / columns) * frameHeight, frameWidth, frameHeight,
				Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
