package core;

import static org.junit.Assert.*;

import com.rennolix.efw.game.LevelHolder;
import com.rennolix.efw.manager.Action;
import com.rennolix.efw.manager.EMidlet;

import hero.Box;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Playing with keys: every level won in order up to the you-win screen, game over, and the box rules. */
public class GameTest {
	// winning keys of levels 1..15 (2 up, 4 left, 6 right, 8 down, 5 take/drop), each ends as the last portal fills
	static final String[] WIN = {"8888888885666666666666", "6888888888566666666666644422222254444444444666",
		"68566222222566666666222222222566", "666888888546", "6888888885666666666", "666888888566",
		"66666688566666644422254444", "66666885444462222256666666664222222254444",
		"666685446666222544466666666662222566", "666666688544444446666666666622254",
		"68888885666644225646666666", "8566666666666644222256644444442222222256666666664444444",
		"66666666566622222222564", "66666668888546666666662222254", "666856666666256666444444222222544444"};
	// colours of the placeholder art
	static final int WHITE = 0xffffff, BACK = 0x202838, SOLID = 0x8b5a2b, GREEN = 0x00b000,
		RED_PORTAL = 0xff9090, BANNER = 0xffcc00;
	static BoxMidlet midlet;

	@BeforeClass
	public static void start() throws Exception {
		midlet = Phone.start("memory");
	}

	@Before
	public void showList() {
		new Action(null, "SETCURRENTLEVEL", "0").doAction();
		Phone.settle();
	}

	@Test
	public void everyLevelWonInOrder() {
		Phone.press(Phone.FIRE); // level 1, the first button of the list
		for (int n = 1; n < 15; n++) {
			assertEquals(n, level());
			Phone.play(WIN[n - 1]);
			assertEquals("level " + n + " complete", BANNER, screen()[30 * 240 + 120]);
			Phone.press(Phone.FIRE);
			assertTrue(BoxCanvas.getScore(n) > 0);
			assertEquals(Integer.toString(n + 1), midlet.getSettings().get("lastlevel"));
		}
		assertEquals(15, level());
		Phone.play(WIN[14]);
		// saved at once, with the you-win screen over the game taking the pointer
		assertTrue(BoxCanvas.getScore(15) > 0);
		assertEquals(WHITE, screen()[10 * 240 + 120]);
		// and the game no longer ticks: a tick would set this again, green boxes resting
		synchronized (EMidlet.LOCK) {
			Box.activeGravitationGreen = false;
		}
		Phone.sleep(300);
		assertFalse(Box.activeGravitationGreen);
		Box.activeGravitationGreen = true;
		Phone.tap(120, 160);
		assertEquals(0, level());
	}

	@Test
	public void fixingTheOnlyBoxEndsTheGame() {
		Phone.press(Phone.FIRE);
		Phone.play("8888888885"); // take level 1's box, away from its portal
		assertEquals(BACK, screen()[10 * 240 + 120]);
		Phone.play("#");
		assertEquals(WHITE, screen()[10 * 240 + 120]); // the game-over screen
		assertEquals(1, level());
		Phone.press(Phone.FIRE); // goes to its button
		assertEquals(0, level());
	}

	@Test
	public void heldBoxFallsStopsAndMissesOtherPortal() {
		new Action(null, "SETCURRENTLEVEL", "2").doAction();
		Phone.play("68888888885"); // level 2's green box, at column 2 row 10
		assertEquals(GREEN, cell(2, 10));
		Phone.play("4"); // over the gap: falls to the floor of row 14
		assertEquals(BACK, cell(2, 10));
		assertEquals(GREEN, cell(1, 13));
		Phone.play("666"); // rests on the red portal
		assertEquals(GREEN, cell(4, 13));
		assertEquals(BACK, cell(3, 13));
		Phone.play("6"); // off its edge: falls one row more, the portal still open
		assertEquals(GREEN, cell(5, 14));
		assertEquals(RED_PORTAL, cell(4, 13));
		Phone.play("4"); // the solid cell on its left stops it
		assertEquals(GREEN, cell(5, 14));
		assertEquals(SOLID, cell(4, 14));
		assertEquals(2, level());
	}

	static int level() {
		return LevelHolder.getInstance().getCurrentLevel();
	}

	// what the phone shows, as 240x320 RGB pixels
	static int[] screen() {
		Image img = Image.createImage(240, 320);
		Phone.display().paint(img.getGraphics());
		int[] px = new int[240 * 320];
		img.getRGB(px, 0, 240, 0, 0, 240, 320);
		for (int i = 0; i < px.length; i++)
			px[i] &= 0xffffff;
		return px;
	}

	// colour at the centre of a map cell (16x20); the view's left is 0 here, its top follows from the map's solid bottom row
	static int cell(int col, int row) {
		int[] px = screen();
		int bottom = 319;
		while (px[bottom * 240 + 120] == WHITE)
			bottom--;
		return px[(row * 20 + 10 - 319 + bottom) * 240 + col * 16 + 8];
	}
}
