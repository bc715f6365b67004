/*
 * Starts the midlet with "file" storage under a fresh home directory, so settings and scores can
 * be read back after a stop and a restart. The tests check the first screen, that the best scores
 * are kept, and that stopping ends the framework loop thread. Each test stops the midlet itself so
 * the next start begins clean.
 */
package core;

import static org.junit.Assert.*;

import com.rennolix.efw.game.LevelHolder;
import com.rennolix.efw.io.KeyValuePair;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

/** Start, progress kept in RMS across a restart, and exit. */
public class BoxMidletTest {

	@BeforeClass
	public static void home() throws Exception {
		// Points user.home at a new empty temporary directory before any start.
		File home = Files.createTempDirectory("boxhome").toFile();
		System.setProperty("user.home", home.getPath());
	}

	@Test
	public void startsOnLevelList() throws Exception {
		BoxMidlet m = Phone.start("file");
		Phone.settle();
		assertEquals(0, LevelHolder.getInstance().getCurrentLevel());
		assertSame(m.getCanvas(), Display.getDisplay(m).getCurrent());
		Phone.press(Phone.FIRE); // level 1 is always open
		assertEquals(1, LevelHolder.getInstance().getCurrentLevel());
		assertEquals(1, BoxCanvas.level);
		Phone.stop();
	}

	@Test
	public void progressSurvivesRestart() throws Exception {
		BoxMidlet m = Phone.start("file");
		m.getSettings().add(new KeyValuePair("lastlevel", "4"));
		m.myCanvas.putScore(3, 700);
		LevelHolder.getInstance().getLevel(2).setCurrentScore(400);
		LevelHolder.getInstance().getLevel(2).saveLevelInfo();
		Phone.stop();
		// Set to something else first, so reading 4 after the restart proves the value was loaded
		// again.
		BoxMidlet.lastLevelValue = 1;
		m = Phone.start("file");
		assertEquals(4, BoxMidlet.lastLevelValue);
		assertEquals(700, BoxCanvas.getScore(3));
		assertEquals(400, BoxCanvas.getScore(2));
		// a lower score keeps the best one
		LevelHolder.getInstance().getLevel(2).setCurrentScore(300);
		LevelHolder.getInstance().getLevel(2).saveLevelInfo();
		m.myCanvas.putScore(3, 500);
		Phone.stop();
		Phone.start("file");
		assertEquals(400, BoxCanvas.getScore(2));
		assertEquals(700, BoxCanvas.getScore(3));
		Phone.stop();
	}

	@Test
	public void exitDestroys() throws Exception {
		BoxMidlet m = Phone.start("file");
		assertTrue(loopRuns());
		Phone.stop();
		assertNull(m.myCanvas);
		// Gives the loop thread time to leave run before the stacks are searched.
		Phone.sleep(300);
		assertFalse(loopRuns());
	}

	// whether a thread runs the framework canvas's loop
	private static boolean loopRuns() {
		// Looks in every live thread's stack for a MainCanvas.run frame.
		Thread[] all = Thread.getAllStackTraces().keySet().toArray(new Thread[0]);
		for (int i = 0; i < all.length; i++) {
			StackTraceElement[] st = all[i].getStackTrace();
			for (int j = 0; j < st.length; j++)
				if (st[j].getClassName().equals("com.rennolix.efw.manager.MainCanvas") && st[j].getMethodName().equals("run"))
					return true;
		}
		return false;
	}
}
