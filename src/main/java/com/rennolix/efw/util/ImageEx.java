package com.rennolix.efw.util;

import com.rennolix.efw.controller.ImageHandler;

import javax.microedition.lcdui.Image;

/**
 * Image effects on ARGB pixels: alpha, rotation about the centre and nearest neighbour resizing.
 * Each returns a new image and leaves the source untouched.
 */
public final class ImageEx {

	private static int[] pixels(Image img) {
		int[] rgb = new int[img.getWidth() * img.getHeight()];
		img.getRGB(rgb, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
		return rgb;
	}

	// the image cached under key with its alpha scaled by alpha (0..255)
	public static Image setImageAlpha(String key, int alpha) {
		Image img = ImageHandler.getInstance().getImage(key);
		int[] rgb = pixels(img);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = (((rgb[i] >>> 24) * alpha / 255) << 24) | (rgb[i] & 0xFFFFFF);
		}
		return Image.createRGBImage(rgb, img.getWidth(), img.getHeight(), true);
	}

	// rotated clockwise by degrees about its centre, in an image large enough to hold it
	public static Image rotateImage(Image img, int degrees) {
		int w = img.getWidth();
		int h = img.getHeight();
		int rad = FP.toRadians(FP.intToFP(degrees));
		int sin = FP.Sin(rad);
		int cos = FP.Cos(rad);
		int as = Math.abs(sin);
		int ac = Math.abs(cos);
		int nw = (w * ac + h * as + 0xFF00) >> 16;
		int nh = (w * as + h * ac + 0xFF00) >> 16;
		int[] src = pixels(img);
		int[] dst = new int[nw * nh];
		// pixel centres relative to the image centre, in half pixels
		for (int y = 0; y < nh; y++) {
			int dy = 2 * y + 1 - nh;
			for (int x = 0; x < nw; x++) {
				int dx = 2 * x + 1 - nw;
				int sx = (dx * cos + dy * sin + (w << 16)) >> 17;
				int sy = (dy * cos - dx * sin + (h << 16)) >> 17;
				if (sx >= 0 && sx < w && sy >= 0 && sy < h) {
					dst[y * nw + x] = src[sy * w + sx];
				}
			}
		}
		return Image.createRGBImage(dst, nw, nh, true);
	}

	// nearest neighbour scaling to w x h
	public static Image resizeImage(Image img, int w, int h, boolean keepAlpha) {
		int sw = img.getWidth();
		int sh = img.getHeight();
		int[] src = pixels(img);
		int[] dst = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				dst[y * w + x] = src[(y * sh / h) * sw + x * sw / w];
			}
		}
		return Image.createRGBImage(dst, w, h, keepAlpha);
	}
}
