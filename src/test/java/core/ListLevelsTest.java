/*
 * Drives the level list of BoxMidlet in a headless emulator through Phone, with one game started
 * for all tests on in-memory RMS, a stored level 1 score of 777 and lastLevelValue 2. Each test
 * starts from the list, then checks the button texts, which levels the keys and taps can choose,
 * and that the selected row stays on screen.
 */
package core;

import static org.junit.Assert.*;

import com.rennolix.efw.game.LevelHolder;
import com.rennolix.efw.io.KeyValuePair;
import com.rennolix.efw.manager.Action;
import com.rennolix.efw.manager.EMidlet;
import com.rennolix.efw.ui.Button;
import com.rennolix.efw.ui.Component;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The level list BoxCanvas shows: texts, locks, trial, choosing a level, sliding. */
public class ListLevelsTest {
	static BoxMidlet midlet;

	@BeforeClass
	public static void start() throws Exception {
		midlet = Phone.start("memory");
		midlet.getSettings().add(new KeyValuePair("scorelevel1", "777"));
		// With this value the test expects only levels 1 and 2 enabled and level 3 onward locked.
		BoxMidlet.lastLevelValue = 2;
	}

	@Before
	public void showList() {
		// Level 0 brings the list back with level 1 focused, since choosing a level leaves it.
		new Action(null, "SETCURRENTLEVEL", "0").doAction();
	}

	@Test
	public void buttonsShowScoresLocksAndBuy() {
		final Vector kids = new Vector();
		synchronized (EMidlet.LOCK) {
			new ListLevels("t") {
				public void addChild(Component c) {
					if (c instanceof Button)
						kids.addElement(c);
					super.addChild(c);
				}
			}.init();
		}
		assertEquals(15, kids.size());
		String[] texts = {"  Level 1 - 777", "  Level 2 - 0", "  Level 3 - 0", "  Level 4 - BUY", "  Level 15 - BUY"};
		int[] at = {0, 1, 2, 3, 14};
		for (int i = 0; i < at.length; i++) {
			Button b = (Button) kids.elementAt(at[i]);
			assertEquals(texts[i], b.getText());
			// Only positions 0 and 1, levels 1 and 2, should accept presses.
			assertEquals(at[i] < 2, b.isEnabled());
		}
	}

	@Test
	public void choosingLevels() {
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		// Focus moved from level 1 to 3, which is locked, so the current level stays 0.
		Phone.press(Phone.FIRE); // level 3: locked
		assertEquals(0, LevelHolder.getInstance().getCurrentLevel());
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		assertEquals(2, LevelHolder.getInstance().getCurrentLevel());
		assertEquals(2, BoxCanvas.level);
		showList();
		Phone.tap(120, 55); // level 1's button
		assertEquals(1, LevelHolder.getInstance().getCurrentLevel());
	}

	@Test
	public void listSlidesWithSelection() {
		int[] rows = borderRows();
		assertTrue(rows[0] >= 25 && rows[1] < 295);
		for (int i = 0; i < 14; i++)
			Phone.display().keyPressed(Phone.DOWN);
		Phone.settle();
		rows = borderRows(); // level 15, laid out at y 745, now in the band
		assertTrue(rows[0] >= 25 && rows[1] < 295);
		assertEquals(0, LevelHolder.getInstance().getCurrentLevel());
	}

	// first and last screen rows of the selected button's border (-1 if none shows)
	private static int[] borderRows() {
		Image img = Image.createImage(240, 320);
		synchronized (EMidlet.LOCK) {
			midlet.myCanvas.paint(img.getGraphics());
		}
		int[] px = new int[240 * 320];
		img.getRGB(px, 0, 240, 0, 0, 240, 320);
		int[] rows = {-1, -1};
		for (int i = 0; i < px.length; i++)
			if ((px[i] & 0xffffff) == 0xffcc99) {
				if (rows[0] < 0)
					rows[0] = i / 240;
				// Dividing the pixel index by the width gives its row, e.g. index 6000 lies in row
				// 25.
				rows[1] = i / 240;
			}
		return rows;
	}
}
