package com.rennolix.efw.ui;

import com.rennolix.efw.controller.ImageHandler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows one image from ImageHandler (loaded there if not cached), sized to the image.
 */
public class ImageView extends Component {
	private String path;

	public ImageView(String id, String path) {
		super(id);
		this.path = path;
		ImageHandler.getInstance().load(path);
		Image img = ImageHandler.getInstance().getImage(path);
		if (img != null)
			setSize(img.getWidth(), img.getHeight());
	}

	/** false: the Layout does not place it and the Screen does not slide it. */
	public void setAutoPos(boolean autoPos) {
		this.autoPos = autoPos;
	}

	protected void paintContent(Graphics gr) {
		Image img = ImageHandler.getInstance().getImage(path);
		if (img != null)
			gr.drawImage(img, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
}
