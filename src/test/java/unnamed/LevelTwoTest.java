/*
 * Skips level one by setting its progress to 149, then on level two forces a loss, restarts and
 * wins on to level three.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class LevelTwoTest {
	@Test
	public void losesRestartsWinsAndGoesOnToLevelThree() throws Exception {
		Emulator.playLevelOne().progress = 149;
		Emulator.await(LevelCompleteCanvas.class).pointerReleased(100, 200);
		RaceCanvas2 race = Emulator.await(RaceCanvas2.class);

		// Five crashes end the race, and the game over tap restarts level two on a new canvas.
		Emulator.set(race, "crashes", 5);
		Emulator.await(GameOverMenuCanvas.class).pointerReleased(80, 120);
		RaceCanvas2 again = Emulator.await(RaceCanvas2.class);
		assertNotSame(race, again);

		again.distance = 149;
		Emulator.await(LevelCompleteMenuCanvas.class).pointerReleased(100, 200);
		Emulator.await(RaceCanvas3.class);
	}
}
