/*
 * Starts the game and waits for the logo, then the splash, then the main menu.
 */
package unnamed;

import org.junit.Test;

public class StartTest {
	@Test
	public void showsLogoThenSplashThenMenu() throws Exception {
		Emulator.start();
		Emulator.await(LogoCanvas.class);
		Emulator.await(SplashCanvas.class);
		Emulator.await(MainMenuScreen.class);
	}
}
