/*
 * Opens the info screen from the menu and checks its text wrapping, tap scrolling and back button.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InfoTest {
	@Test
	public void wrapsScrollsWithinTheTextAndGoesBack() throws Exception {
		MainMenuScreen menu = Emulator.startToMenu();
		menu.pointerPressed(130, 200);
		final InfoScreen info = Emulator.await(InfoScreen.class);
		for (int i = 0; i < info.totalLines; i++) {
			// Every wrapped line, trimmed, plus a 20 pixel margin must fit the 240 pixel screen
			// width.
			assertTrue(info.lines[i], 20 + BitmapFont.measureWidth(info.lines[i].trim()) <= 240);
		}
		info.serviceRepaints();
		// After a paint, lastVisibleLine is used as the count of lines that fit on screen.
		int shown = info.lastVisibleLine;
		assertTrue(shown < info.totalLines);

		// A tap high on the screen scrolls up and stops at 0; a tap low on the screen scrolls down
		// one line.
		info.pointerPressed(120, 50);
		assertEquals(0, info.scrollTop);
		info.pointerPressed(120, 340);
		assertEquals(1, info.scrollTop);
		for (int i = 0; i < info.totalLines; i++) {
			info.serviceRepaints();
			info.pointerPressed(120, 340);
		}
		// Tapping down more times than there are lines stops at totalLines minus the visible
		// count, for example 5 for 20 lines with 15 shown.
		assertEquals(info.totalLines - shown, info.scrollTop);
		info.pointerPressed(120, 50);
		assertEquals(info.totalLines - shown - 1, info.scrollTop);

		info.pointerPressed(210, 370);
		assertNotSame(menu, Emulator.await(MainMenuScreen.class));
	}
}
