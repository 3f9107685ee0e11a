/*
 * Turns sound off and then on through the settings screen. Each time it checks that the game flag
 * and the stored record follow the choice and that the menu returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundTest {
	@Test
	public void offAndOnAreAppliedStoredAndReturnToTheMenu() throws Exception {
		MainMenuScreen menu = Emulator.startToMenu();
		menu.pointerPressed(130, 240);
		SettingsCanvas sound = Emulator.await(SettingsCanvas.class);
		// The row at y 200 switches sound off and stores 0; the row at y 160 later switches it on
		// and stores 1.
		sound.pointerPressed(130, 200);
		assertFalse(Emulator.game.soundEnabled);
		assertEquals("0", new SettingsStore().readRecord());
		long tapped = System.currentTimeMillis();
		menu = Emulator.await(MainMenuScreen.class);
		// The menu comes back only after about a second.
		assertTrue(System.currentTimeMillis() - tapped >= 900);

		menu.pointerPressed(130, 240);
		sound = Emulator.await(SettingsCanvas.class);
		sound.pointerPressed(130, 160);
		assertTrue(Emulator.game.soundEnabled);
		assertEquals("1", new SettingsStore().readRecord());
		Emulator.await(MainMenuScreen.class);
	}
}
