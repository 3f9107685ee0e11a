/*
 * Taps the about row of the main menu, then the about screen's lower right corner, and expects a
 * new menu screen.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class AboutTest {
	@Test
	public void opensAndGoesBackToTheMenu() throws Exception {
		MainMenuScreen menu = Emulator.startToMenu();
		menu.pointerPressed(130, 280);
		AboutCanvas about = Emulator.await(AboutCanvas.class);
		about.pointerPressed(210, 370);
		assertNotSame(menu, Emulator.await(MainMenuScreen.class));
	}
}
