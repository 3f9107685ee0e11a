/*
 * Checks that a tap left of the info row does nothing, and that a tap on it highlights it at once
 * and opens the info screen only after about a second.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest {
	@Test
	public void tappedRowIsHighlightedAndOpensASecondLater() throws Exception {
		MainMenuScreen menu = Emulator.startToMenu();
		menu.pointerPressed(60, 200);
		Thread.sleep(1500);
		assertSame(menu, Emulator.current());

		long tapped = System.currentTimeMillis();
		menu.pointerPressed(130, 200);
		assertTrue((Boolean) Emulator.get(menu, "infoHighlighted"));
		Emulator.await(InfoScreen.class);
		assertTrue(System.currentTimeMillis() - tapped >= 900);
	}
}
