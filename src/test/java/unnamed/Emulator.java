/*
 * Boots the game MIDlet through MicroEmulator's headless launcher on a 240 by 400 screen, keeps
 * the running MIDlet in a static field, and lets tests poll the current displayable until a wanted
 * screen class appears. start or startToMenu must run first, since current reads the stored game's
 * display; get and set reach private fields by reflection.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.ixtaria.IxtaRia;

/**
 * Starts the game in MicroEmulator, headless and in this JVM, as the README's start command does
 * with a window, and waits for what the game shows.
 */
final class Emulator {
	static IxtaRia game;

	static void start() {
		// Set before the launcher runs so no window is opened.
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "400",
				"com.ixtaria.IxtaRia" });
		game = (IxtaRia) MIDletBridge.getCurrentMIDlet();
	}

	static MainMenuScreen startToMenu() throws Exception {
		start();
		return await(MainMenuScreen.class);
	}

	static RaceCanvas playLevelOne() throws Exception {
		startToMenu().pointerPressed(130, 160);
		return await(RaceCanvas.class);
	}

	static Displayable current() {
		return game.display.getCurrent();
	}

	static <T> T await(Class<T> screen) throws Exception {
		// isInstance is false for null, so the wait also covers the time before any screen is
		// shown.
		waitUntil(() -> screen.isInstance(current()));
		return screen.cast(current());
	}

	static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 15 seconds; the assertion fails the test once the deadline
		// passes.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static Object get(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}
}
