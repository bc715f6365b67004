/*
 * Sends key codes and pointer presses through a Screen to a TextBox child and checks the text that
 * results. The pointer positions are rebuilt from the TextBox grid, using its character set, the
 * width of the widest key and the text height. A separate test checks that the screen's timer
 * calls the action listener exactly once.
 */
package com.rennolix.efw.ui;

import static org.junit.Assert.*;

import com.rennolix.efw.manager.Action;
import com.rennolix.efw.manager.IActionListener;
import com.rennolix.efw.text.TextWriter;

import core.Phone;

import org.junit.BeforeClass;
import org.junit.Test;

/** A TextBox typed into inside a Screen, and the screen timer. */
public class ScreenTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start("memory");
	}

	@Test
	public void textBoxTyping() {
		Screen s = new Screen("s");
		TextBox tb = new TextBox("tb");
		tb.setSize(145, 0);
		tb.setMaxTextSize(3);
		s.addChild(tb);
		char[] cs = tb.getCharSet();
		// the grid as TextBox lays it out: column width, columns, left margin, row height
		TextWriter tw = TextWriter.getInstance();
		int w = 0;
		for (int i = 0; i < cs.length; i++)
			w = Math.max(w, tw.getTextWidth(String.valueOf(cs[i])));
		// A cell is w + 5 wide, and the leftover width is split evenly as a margin. For w = 10:
		// cols = 145 / 15 = 9 and x0 = (145 - 8 * 15 - 10) / 2 = 7.
		int cols = 145 / (w + 5), x0 = (145 - (cols - 1) * (w + 5) - w) / 2, rh = tw.getTextHeight("A") + 5;

		s.keyPressed(225); // fire takes focus
		assertTrue(tb.isFocused());
		s.keyPressed(225);
		s.keyPressed(224);
		s.keyPressed(225);
		// 224 moved one cell right (to B) and 222 moved one row down, to index 1 + cols.
		s.keyPressed(222);
		s.keyPressed(225);
		s.keyPressed(225); // over the limit
		assertEquals("AB" + cs[1 + cols], tb.getText());
		// The grid holds the character set, then a space, then "c", so "c" is at index cs.length +
		// 1.
		int del = cs.length + 1; // "c"
		s.pointerPressed(x0 + del % cols * (w + 5) + 2, 41 + del / cols * rh);
		s.pointerReleased(0, 0);
		assertEquals("AB", tb.getText());
		s.pointerPressed(x0 + 2 * (w + 5) + 2, 41);
		assertEquals("ABC", tb.getText());
		s.keyPressed(223);
		s.keyPressed(223);
		s.keyPressed(223); // OK
		s.keyPressed(225);
		// Firing on OK gives focus back, so the next right key goes to the screen and leaves the
		// text as it is.
		assertFalse(tb.isFocused());
		s.keyPressed(224);
		assertEquals("ABC", tb.getText());
	}

	@Test
	public void customSetKeepsEveryCharacterAndDeleteWorksAtARowEnd() {
		Screen s = new Screen("s");
		TextBox tb = new TextBox("tb");
		tb.setCharSet(new String[] {"A", "B", "C", "D"});
		String[] keys = {"A", "B", "C", "D", " ", "c"};
		int w = 0;
		for (int i = 0; i < keys.length; i++)
			w = Math.max(w, TextWriter.getInstance().getTextWidth(keys[i]));
		// six columns: "c" ends the first row, "OK" stands alone in the second
		tb.setSize(6 * (w + 5), 0);
		s.addChild(tb);
		s.keyPressed(225);
		s.keyPressed(224);
		s.keyPressed(224);
		s.keyPressed(224);
		s.keyPressed(225);
		assertEquals("D", tb.getText());
		// With six columns x0 = (6(w + 5) - 5(w + 5) - w) / 2 = 2, so this press hits column 5,
		// the "c" key.
		s.pointerPressed(2 + 5 * (w + 5) + 2, 41);
		assertEquals("", tb.getText());
	}

	@Test
	public void timerFiresOnceAfterDelay() {
		final int[] fired = new int[1];
		Screen s = new Screen("t");
		s.setActionListener(new IActionListener() {
			public void addAction(int index, Action a) {}
			public void actionPerformed() { fired[0]++; }
			public void onSelected() {}
			public void onDeselected() {}
			public void onValueChange(String v) {}
			public void onShown() {}
			public void onClose() {}
			public void onAnimationTimeChange() {}
		});
		s.setTimer(400);
		Phone.sleep(200);
		assertEquals(0, fired[0]);
		// The 400 ms delay has passed by 800 ms, and the extra 500 ms that follows checks the
		// timer does not fire a second time.
		Phone.sleep(600);
		assertEquals(1, fired[0]);
		Phone.sleep(500);
		assertEquals(1, fired[0]);
	}
}
