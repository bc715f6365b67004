/*
 * Tests each animation type by calling AnimationHolder.animate with chosen times and checking the
 * target's position, frame, cached image or Graphics state. A separate test lets the framework's
 * own loop move a target. The holder is a shared singleton, so every test clears it afterwards,
 * and each direct run holds EMidlet.LOCK so the loop cannot tick between two steps. Expected
 * values are worked out from each interval: a quarter of the way through a 0..200 translation, for
 * example, gives a quarter of each distance.
 */
package com.rennolix.efw.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennolix.efw.game.EFLiteSprite;
import com.rennolix.efw.manager.EMidlet;
import com.rennolix.efw.ui.Button;

import core.Phone;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * AnimationHolder applies each effect to a sprite, a component or a Graphics, and the
 * framework loop drives it. Direct runs hold EMidlet.LOCK so the loop does not tick in between.
 */
public class AnimationTest {
	/**
	 * Plain RGB with no alpha, because painted() masks the alpha off before comparing.
	 */
	static final int R = 0xFF0000, G = 0x00FF00, B = 0x0000FF, K = 0x000000, WHITE = 0xFFFFFF;
	static final AnimationHolder h = AnimationHolder.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		Phone.start("memory");
	}

	@After
	public void clear() {
		// The loop thread also uses the holder, so clearing happens under the same lock.
		synchronized (EMidlet.LOCK) {
			h.removeAllAnimations();
		}
	}

	/** A sprite over an image cached under id: frames of w x ht, frame n filled with colours[n]. */
	static EFLiteSprite sprite(String id, int w, int ht, int[] colours) {
		// The frames sit side by side in one strip w * colours.length wide. Pixel i's column is i
		// % rowWidth, and column / w picks its frame. For w 4 and four colours the row is 16 wide,
		// so column 9 falls in frame 2.
		int[] rgb = new int[w * colours.length * ht];
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = 0xFF000000 | colours[i % (w * colours.length) / w];
		// Cached under id so the tests can read back, by the same key, the image an effect puts in
		// its place.
		ImageHandler.getInstance().putImage(id, Image.createRGBImage(rgb, w * colours.length, ht, true));
		EFLiteSprite s = new EFLiteSprite(id);
		s.setImage(id, w, ht);
		return s;
	}

	/**
	 * Returns the animation so callers can still set a repeat mode or loop delay after it is
	 * registered.
	 */
	static Animation add(Animation a, int start, int end) {
		a.setInterval(start, end);
		h.addAnimation(a);
		return a;
	}

	/**
	 * Times are fed in order, and several assertions depend on what happens between two
	 * consecutive ticks.
	 */
	static void at(int[] times) {
		for (int i = 0; i < times.length; i++)
			h.animate(times[i]);
	}

	/** The colour the sprite paints at (0, 0) on white. */
	static int painted(EFLiteSprite s) {
		// A new mutable 1x1 image starts white, so WHITE afterwards means the sprite painted
		// nothing at (0, 0).
		Image img = Image.createImage(1, 1);
		s.paint(img.getGraphics());
		int[] p = new int[1];
		img.getRGB(p, 0, 1, 0, 0, 1, 1);
		return p[0] & 0xFFFFFF;
	}

	static int alpha(Image img) {
		int[] p = new int[1];
		img.getRGB(p, 0, 1, 0, 0, 1, 1);
		// Unsigned shift, so a full alpha of 255 does not come back negative.
		return p[0] >>> 24;
	}

	@Test
	public void translationQuadAndShakePlaceTheTarget() {
		synchronized (EMidlet.LOCK) {
			EFLiteSprite s = sprite("move", 4, 4, new int[] {R});
			// At 50 of 0..200: x = 10 + 100 * 50 / 200 = 35 and y = 20 + 40 * 50 / 200 = 30.
			add(new Animation("tr", s, Animation.TRANSLATION, new int[] {10, 20, 110, 60}), 0, 200);
			Button quad = new Button("quad");
			// centre 100,100, tilt 30 degrees, radii 50 and 30 (fixed point), angle = time degrees
			add(new Animation("quad", quad, Animation.TRANSLATION_QUAD,
					new int[] {0, 90, 100, 100, 30, 50 << 16, 30 << 16}), 0, 90);
			Button shake = new Button("shake");
			shake.setPosition(50, 50);
			// With amplitudes 4 and 6 at time 25: 2 * 25 * 4 / 100 - 4 = -2 gives x 48, and 2 * 25
			// * 6 / 100 - 6 = -3 gives y 47.
			add(new Animation("shake", shake, Animation.SHAKE, new int[] {4, 6}), 0, 100);
			at(new int[] {50});
			assertEquals(35, s.getX());
			assertEquals(30, s.getY());
			double t = Math.toRadians(50), tilt = Math.toRadians(30);
			// The expected point is computed with doubles, and a tolerance of 1 covers fixed-point
			// sine and cosine and whole-pixel positions. The angle is 50 degrees because it runs
			// 0..90 over the 0..90 interval.
			assertEquals(100 + 50 * Math.cos(t) * Math.cos(tilt) - 30 * Math.sin(t) * Math.sin(tilt), quad.getX(), 1);
			assertEquals(100 - 50 * Math.cos(t) * Math.sin(tilt) - 30 * Math.sin(t) * Math.cos(tilt), quad.getY(), 1);
			// offset 2 * 50 * d / 100 - d = 0 at mid-interval
			assertEquals(50, shake.getX());
			assertEquals(50, shake.getY());
			at(new int[] {25});
			assertEquals(48, shake.getX());
			assertEquals(47, shake.getY());
			// the offset replaces the last one rather than adding to it
			at(new int[] {25});
			assertEquals(48, shake.getX());
			assertEquals(47, shake.getY());
		}
	}

	@Test
	public void framePicksTheFrameAndVisibilityLoops() {
		synchronized (EMidlet.LOCK) {
			EFLiteSprite s = sprite("frames", 4, 4, new int[] {R, G, B, K});
			// Four entries over 0..200 give steps of 50. Time 60 falls in step 1, which is frame 2
			// (B), and time 150 falls in step 3, which is frame 0 (R).
			add(new Animation("frame", s, Animation.FRAME, new int[] {3, 2, 1, 0}), 0, 200);
			at(new int[] {60});
			assertEquals(B, painted(s));
			at(new int[] {150});
			assertEquals(R, painted(s));
			// past the end of a single run the last frame holds
			at(new int[] {250, 300});
			assertEquals(R, painted(s));
			// Called directly because this thread already holds the lock.
			h.removeAllAnimations();
			Animation v = add(new Animation("vis", s, Animation.VISIBILITY, new int[] {1}), 0, 100);
			v.setRepeatMode(Animation.LOOP);
			v.setLoopDelay(50);
			at(new int[] {50});
			assertEquals(R, painted(s));
			// the tick crossing the end shows the last step; in the delay the sprite is hidden
			at(new int[] {120, 130});
			assertEquals(WHITE, painted(s));
			// 170 is past the end (100) plus the 50 delay, so a new run has begun and the sprite
			// shows again.
			at(new int[] {170});
			assertEquals(R, painted(s));
		}
	}

	@Test
	public void imageEffectsReplaceTheCachedImageFromTheOriginal() {
		synchronized (EMidlet.LOCK) {
			ImageHandler ih = ImageHandler.getInstance();
			EFLiteSprite a = sprite("alpha", 20, 10, new int[] {R});
			// 255 + (0 - 255) * 50 / 100 truncates to 128, and at 75 it truncates to 64. Getting
			// 64 rather than a scaled-down 128 shows each step starts again from the original
			// image.
			add(new Animation("alpha", a, Animation.ALPHA, new int[] {255, 0}), 0, 100);
			at(new int[] {50});
			assertEquals(128, alpha(ih.getImage("alpha")));
			at(new int[] {75});
			assertEquals(64, alpha(ih.getImage("alpha")));
			assertEquals(20, ih.getImage("alpha").getWidth());
			h.removeAllAnimations();

			EFLiteSprite r = sprite("rot", 20, 10, new int[] {R});
			// A quarter turn of a 20x10 image swaps its sides. Going back to 0 gives a width of 20
			// again, so the effect is not applied on top of the rotated image.
			add(new Animation("rot", r, Animation.ORIENTATION, new int[] {0, 180}), 0, 180);
			at(new int[] {90});
			assertEquals(10, ih.getImage("rot").getWidth());
			assertEquals(20, ih.getImage("rot").getHeight());
			at(new int[] {0});
			assertEquals(20, ih.getImage("rot").getWidth());
			h.removeAllAnimations();

			EFLiteSprite sc = sprite("scale", 20, 10, new int[] {R});
			// Halfway from 20x10 to 40x30 is 30x20. The sprite's own width follows the new size,
			// and its colour survives the scaling.
			add(new Animation("scale", sc, Animation.SCALE, new int[] {20, 10, 40, 30}), 0, 100);
			at(new int[] {50});
			assertEquals(30, ih.getImage("scale").getWidth());
			assertEquals(20, ih.getImage("scale").getHeight());
			assertEquals(30, sc.getWidth());
			assertEquals(R, painted(sc));
		}
	}

	@Test
	public void colourAndClipSetTheGraphics() {
		synchronized (EMidlet.LOCK) {
			Graphics g = Image.createImage(100, 100).getGraphics();
			// At 10 of 0..11 the test expects exactly B, not a mix of red and blue.
			add(new Animation("col", g, Animation.COLOR, new int[] {R, B}), 0, 11);
			at(new int[] {0});
			assertEquals(R, g.getColor());
			at(new int[] {10});
			assertEquals(B, g.getColor());
			h.removeAllAnimations();
			// Each of the four clip values is halfway between start and end at time 50: 0→20 gives
			// 10, 0→40 gives 20, 10→30 gives 20, 10→50 gives 30.
			add(new Animation("clip", g, Animation.CLIP, new int[] {0, 0, 10, 10, 20, 40, 30, 50}), 0, 100);
			at(new int[] {50});
			assertEquals(10, g.getClipX());
			assertEquals(20, g.getClipY());
			assertEquals(20, g.getClipWidth());
			assertEquals(30, g.getClipHeight());
		}
	}

	@Test
	public void loopFinishesOnceAndSuspendParksAll() {
		synchronized (EMidlet.LOCK) {
			final int[] finished = new int[1];
			Button b = new Button("loop");
			Animation a = new Animation("loop", b, Animation.TRANSLATION, new int[] {0, 0, 100, 0}) {
				public void onAnimationFinished() {
					finished[0]++;
				}
			};
			a.setRepeatMode(Animation.LOOP);
			add(a, 0, 100);
			at(new int[] {50});
			assertEquals(50, b.getX());
			// the tick crossing the end fires the hook and shows the last step
			at(new int[] {110});
			assertEquals(1, finished[0]);
			// The tick at 110 shows 99, the last step, rather than 100. Later crossings only wrap:
			// 130 gives 30, 220 gives 20, and the hook is not called again.
			assertEquals(99, b.getX());
			at(new int[] {130, 220});
			assertEquals(20, b.getX());
			assertEquals(1, finished[0]);

			// Suspending empties the holder, so the tick at 240 leaves the button where it was.
			h.suspendAnimations();
			assertEquals(0, h.getSize());
			at(new int[] {240});
			assertEquals(20, b.getX());
			h.restoreSuspended();
			assertEquals(a, h.getAnimation("loop"));
			// The restored animation keeps running from world time: 260 wraps to 60.
			at(new int[] {260});
			assertEquals(60, b.getX());

			// a tick that wraps past the world-time limit crosses the end too
			add(new Animation("wrap", new Button("wrap"), Animation.TRANSLATION, new int[] {0, 0, 100, 0}) {
				public void onAnimationFinished() {
					finished[0]++;
				}
			}, 0, 900);
			// The shared holder keeps this limit, so it is put back to MAX_VALUE once the wrap has
			// been checked.
			h.setWorldTimeLimit(1000);
			at(new int[] {850, 1010});
			h.setWorldTimeLimit(Integer.MAX_VALUE);
			assertEquals(2, finished[0]);
		}
	}

	@Test
	public void theGameLoopDrivesAnAddedAnimation() {
		// The lock is held only while adding and while reading, so the loop can tick during each
		// sleep.
		Button b = new Button("driven");
		Animation a = new Animation("driven", b, Animation.TRANSLATION, new int[] {0, 0, 1000, 0});
		a.setRepeatMode(Animation.LOOP);
		synchronized (EMidlet.LOCK) {
			add(a, 0, 1000);
		}
		int[] x = new int[3];
		for (int i = 0; i < x.length; i++) {
			Phone.sleep(300);
			synchronized (EMidlet.LOCK) {
				x[i] = b.getX();
			}
		}
		// The button moves 1000 pixels over 1000 ms in a loop, so readings 300 ms apart should
		// differ.
		assertTrue(x[0] != x[1] && x[1] != x[2]);
	}
}
