/*
 * Skips levels one and two by setting their progress and distance to 149. It then forces a loss on
 * level three, restarts, and wins back to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class LevelThreeTest {
	@Test
	public void losesRestartsWinsAndGoesBackToTheMenu() throws Exception {
		Emulator.playLevelOne().progress = 149;
		Emulator.await(LevelCompleteCanvas.class).pointerReleased(100, 200);
		Emulator.await(RaceCanvas2.class).distance = 149;
		Emulator.await(LevelCompleteMenuCanvas.class).pointerReleased(100, 200);
		RaceCanvas3 race = Emulator.await(RaceCanvas3.class);

		// Five crashes end the race; tapping the game over screen gives a new level three canvas.
		Emulator.set(race, "crashCount", 5);
		Emulator.await(GameOverCanvas.class).pointerReleased(80, 120);
		RaceCanvas3 again = Emulator.await(RaceCanvas3.class);
		assertNotSame(race, again);

		again.distance = 149;
		Emulator.await(WinScreen.class).pointerReleased(100, 100);
		Emulator.await(MainMenuScreen.class);
	}
}
