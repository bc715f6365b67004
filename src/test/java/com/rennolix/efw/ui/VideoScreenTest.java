package com.rennolix.efw.ui;

import static org.junit.Assert.assertEquals;

import com.rennolix.efw.game.LevelHolder;
import com.rennolix.efw.manager.Action;
import com.rennolix.efw.manager.EMidlet;
import com.rennolix.efw.manager.IActionListener;

import core.Phone;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A VideoScreen opened over the game hands on to its action listener at once where the
 * video cannot play (always in MicroEmulator), and when a key is pressed.
 */
public class VideoScreenTest {

	/** Counts its calls; runs its action, as a game would, on each. */
	static class Listener implements IActionListener {
		volatile int calls;
		final Action action;

		Listener(Action action) {
			this.action = action;
		}

		public void actionPerformed() {
			calls++;
			if (action != null)
				action.doAction();
		}

		public void addAction(int index, Action a) {}
		public void onSelected() {}
		public void onDeselected() {}
		public void onValueChange(String newValue) {}
		public void onShown() {}
		public void onClose() {}
		public void onAnimationTimeChange() {}
	}

	@BeforeClass
	public static void start() throws Exception {
		Phone.start("memory");
	}

	/** Opens a VideoScreen with the listener as a menu, then waits for the canvas to paint it. */
	static void open(String id, Listener l) {
		VideoScreen v = new VideoScreen(id, "/video/" + id + ".3gp", EMidlet.getInstance().getCanvas());
		v.setActionListener(l);
		EMidlet.getInstance().addScreen(v);
		new Action(null, "OPENMENU", id).doAction();
		long end = System.currentTimeMillis() + 5000;
		while (l.calls == 0 && System.currentTimeMillis() < end)
			Phone.sleep(50);
		Phone.sleep(300);
	}

	@Test
	public void aVideoThatCannotPlayHandsOnAtOnce() {
		new Action(null, "SETCURRENTLEVEL", "3").doAction();
		Listener l = new Listener(new Action(null, "SETCURRENTLEVEL", "0"));
		open("intro", l);
		assertEquals(1, l.calls);
		assertEquals(0, LevelHolder.getInstance().getCurrentLevel());
		// the menu is closed: keys go to the game again
		Phone.press(Phone.DOWN);
		assertEquals(1, l.calls);
	}

	@Test
	public void aKeyStopsTheVideoAndHandsOn() {
		Listener l = new Listener(null);
		open("outro", l);
		assertEquals(1, l.calls);
		Phone.press(Phone.FIRE);
		assertEquals(2, l.calls);
	}
}
