/*
 * Taps the menu's exit row and waits until the emulator's current MIDlet is no longer the started
 * game.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitDestroysTheMidlet() throws Exception {
		MainMenuScreen menu = Emulator.startToMenu();
		menu.pointerPressed(130, 320);
		Emulator.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != Emulator.game);
	}
}
