/*
 * Drives the framework's action strings, OPENMENU and SETCURRENTLEVEL, and watches a screen named
 * rec that records every key it receives. The checks cover key codes, game ticks stopping while a
 * menu is open, level changes, and image loading. The midlet and key buffer are static and shared
 * across tests, so each test resets what it reads before using it.
 */
package com.rennolix.efw.manager;

import static org.junit.Assert.*;

import com.rennolix.efw.controller.IMemoryListener;
import com.rennolix.efw.controller.ImageHandler;
import com.rennolix.efw.game.LevelHolder;
import com.rennolix.efw.ui.IScreen;

import core.BoxCanvas;
import core.BoxMidlet;
import core.Phone;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

/** Framework rules as BoxMidlet meets them: key codes, menus over the game, level changes, image lists. */
public class FrameworkTest {
	static BoxMidlet midlet;
	/**
	 * Each key code is followed by a space, which makes the expected strings easy to compare.
	 */
	static final StringBuffer keys = new StringBuffer();

	@BeforeClass
	public static void start() throws Exception {
		midlet = Phone.start("memory");
		// Registered under the id rec so that OPENMENU can show it as a menu over the game.
		midlet.addScreen(new IScreen() {
			public String getId() { return "rec"; }
			public void paint(Graphics g) {}
			public void keyPressed(int k) { keys.append(k).append(' '); }
			public void keyReleased(int k) {}
			public void keyRepeated(int k) {}
			public void pointerPressed(int x, int y) {}
			public void pointerDragged(int x, int y) {}
			public void pointerReleased(int x, int y) {}
		});
	}

	@Test
	public void rawKeysReachMenuMapped() {
		new Action(null, "OPENMENU", "rec").doAction();
		keys.setLength(0);
		int[] raw = {'1', '2', '5', '9', '*', '0', '#', -1, -2, -3, -4, -5};
		for (int i = 0; i < raw.length; i++)
			Phone.display().keyPressed(raw[i]);
		Phone.settle();
		// The digits map to 200 plus their value, with '*' as 210, '0' as 211 and '#' as 212. The
		// negative codes -1..-5 become 221..225.
		assertEquals("201 202 205 209 210 211 212 221 222 223 224 225 ", keys.toString());
		// Setting a level also clears the open menu, as the next test checks, so the other tests
		// start from the level list.
		new Action(null, "SETCURRENTLEVEL", "0").doAction();
	}

	@Test
	public void menuStopsTicksUntilLevelSet() throws Exception {
		new Action(null, "SETCURRENTLEVEL", "1").doAction();
		Phone.settle();
		new Action(null, "OPENMENU", "rec").doAction();
		int s = score();
		keys.setLength(0);
		Phone.press(Phone.LEFT);
		Phone.sleep(300);
		// The score stays the same for 300 ms while the menu is open, so the game did not tick.
		// The menu still received LEFT as 223.
		assertEquals(s, score());
		assertEquals("223 ", keys.toString());
		assertNotNull(((EMidlet) midlet).screen);
		new Action(null, "SETCURRENTLEVEL", "next").doAction();
		assertNull(((EMidlet) midlet).screen);
		assertEquals(2, LevelHolder.getInstance().getCurrentLevel());
		assertEquals(2, BoxCanvas.level);
		Phone.sleep(300);
		// Once the level changes and the menu is gone, ticks resume and the score has dropped
		// below 5000.
		assertTrue(score() < 5000);
	}

	// the level's running score, which each tick lowers
	private static int score() throws Exception {
		// score is private, so it is read through reflection.
		Field f = BoxCanvas.class.getDeclaredField("score");
		f.setAccessible(true);
		// Read under the lock so the value is not taken in the middle of a tick.
		synchronized (EMidlet.LOCK) {
			return f.getInt(midlet.myCanvas);
		}
	}

	@Test
	public void imageListTellsListenerPerFile() {
		final Vector told = new Vector();
		ImageHandler.getInstance().setListener(new IMemoryListener() {
			public void memoryStatusChanged(String status) { told.addElement(status); }
		});
		// The middle path does not exist, yet it still produces a status, and that status starts
		// with its path.
		ImageHandler.getInstance().load(new String[] {"/img/3.png", "/nofile.png", "/img/4.png"});
		long end = System.currentTimeMillis() + 5000;
		while (told.size() < 3 && System.currentTimeMillis() < end)
			Phone.sleep(50);
		Phone.sleep(200);
		// Set back to null so later loads do not add to this vector.
		ImageHandler.getInstance().setListener(null);
		assertEquals(3, told.size());
		assertTrue(((String) told.elementAt(1)).startsWith("/nofile.png"));
		assertNotNull(ImageHandler.getInstance().getImage("/img/4.png"));
	}
}
