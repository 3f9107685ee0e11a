/*
 * Plays level one through: accelerates and steers the player car by touch, forces a loss,
 * restarts, forces a win and follows the level complete screen on to level two.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class LevelOneTest {
	@Test
	public void drivesLosesRestartsWinsAndGoesOnToLevelTwo() throws Exception {
		RaceCanvas race = Emulator.playLevelOne();
		Emulator.waitUntil(() -> (Boolean) Emulator.get(race, "raceStarted"));
		race.pointerPressed(120, 350);
		// Holding the lower middle accelerates until the shown speed passes 45.
		Emulator.waitUntil(() -> (Integer) Emulator.get(race, "displaySpeed") > 45);
		race.pointerReleased(120, 350);
		Sprite car = (Sprite) Emulator.get(race, "playerCar");
		race.pointerPressed(30, 350);
		// Holding the left side moves the car until its x reaches 40, and the right side until it
		// reaches 170.
		Emulator.waitUntil(() -> car.getX() == 40);
		race.pointerReleased(30, 350);
		race.pointerPressed(200, 350);
		Emulator.waitUntil(() -> car.getX() == 170);
		race.pointerReleased(200, 350);

		// Five hits end the race; tapping the game over screen restarts level one on a new canvas.
		Emulator.set(race, "hitCount", 5);
		Emulator.await(GameOverScreen.class).pointerReleased(80, 120);
		assertTrue(race.lost);
		RaceCanvas again = Emulator.await(RaceCanvas.class);
		assertNotSame(race, again);

		// Setting progress to 149 lets the race reach its win without further input.
		again.progress = 149;
		Emulator.waitUntil(() -> again.won);
		long won = System.currentTimeMillis();
		// The race stays current at the moment of winning, and at least 2.5 seconds pass before
		// the level complete screen has been shown and tapped.
		assertSame(again, Emulator.current());
		Emulator.await(LevelCompleteCanvas.class).pointerReleased(100, 200);
		assertTrue(System.currentTimeMillis() - won >= 2500);
		Emulator.await(RaceCanvas2.class);
	}
}
