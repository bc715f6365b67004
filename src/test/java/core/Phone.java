package core;

import com.rennolix.efw.manager.EMidlet;

import hero.Box;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts BoxMidlet in MicroEmulator, headless, and presses its keys as a player would,
 * each key once the game takes keys again (no box falling).
 */
public final class Phone {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	private Phone() {
	}

	/** Starts the game with RMS "memory" or "file" (kept under user.home) and returns it. */
	public static BoxMidlet start(String rms) throws Exception {
		Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "--resizableDevice", "240", "320", "core.BoxMidlet"});
		return (BoxMidlet) EMidlet.getInstance();
	}

	public static void stop() throws Exception {
		MIDletBridge.getMIDletAccess().destroyApp(true);
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses a raw key, then waits for the game to settle. */
	public static void press(int rawKey) {
		display().keyPressed(rawKey);
		settle();
	}

	/** Presses keypad keys: '0'..'9', '*', '#'. */
	public static void play(String keys) {
		for (int i = 0; i < keys.length(); i++)
			press(keys.charAt(i));
	}

	public static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	/** Waits a few ticks, then until no box falls. */
	public static void settle() {
		long end = System.currentTimeMillis() + 20000;
		sleep(200);
		while (!(Box.activeGravitationGreen && Box.activeGravitationRed && Box.activeGravitationBlue)
				&& System.currentTimeMillis() < end)
			sleep(50);
		sleep(100);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
