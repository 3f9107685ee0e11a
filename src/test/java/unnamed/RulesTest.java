/*
 * Runs checks on the game's helpers inside one emulator session started once for the class: bitmap
 * font measuring and anchoring, info text wrapping, touch zones of the three race canvases, and
 * the settings record store. drawn renders to an off-screen image and returns the lit bounding
 * box, and touch calls the canvas's protected pointer handlers by reflection.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
	@BeforeClass
	public static void start() throws Exception {
		// The running game supplies the display and owner for the race canvases and the open
		// settings store.
		Emulator.startToMenu();
	}

	@Test
	public void bitmapFontMeasuresAndAnchors() {
		assertEquals(4, BitmapFont.charAdvance(' '));
		assertEquals(8, BitmapFont.charAdvance('\t'));
		assertEquals(10, BitmapFont.charAdvance('A'));
		assertEquals(0, BitmapFont.charAdvance('\u00e9'));
		// Widths add per character: A is 10, space 4, B 9 and é, which has no glyph, 0, for 23 in
		// total.
		assertEquals(10 + 4 + 9 + 0, BitmapFont.measureWidth("A B\u00e9"));

		// With LEFT and RIGHT together the box starts at x 100 as for left alignment; AB lights 19
		// columns and 14 rows.
		assertArrayEquals(new int[] { 100, 20, 118, 33 }, drawn("AB", Graphics.LEFT | Graphics.RIGHT | Graphics.BASELINE));
		// RIGHT with BOTTOM puts the box just left of and above the point, ending at x 99 and y
		// 19.
		assertArrayEquals(new int[] { 81, 6, 99, 19 }, drawn("AB", Graphics.RIGHT | Graphics.BOTTOM));
		// Centred anchors put the box around the point: x 91 to 109 and y 13 to 26.
		assertArrayEquals(new int[] { 91, 13, 109, 26 }, drawn("AB", Graphics.HCENTER | Graphics.VCENTER));
	}

	/** Draws text at 100,20 on black and gives the first and last x and y of what it lit. */
	private static int[] drawn(String text, int anchor) {
		Image image = Image.createImage(240, 60);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 240, 60);
		BitmapFont.drawAligned(g, text, 100, 20, anchor, 1);
		int[] rgb = new int[240 * 60];
		image.getRGB(rgb, 0, 240, 0, 0, 240, 60);
		// Starts inverted so any lit pixel shrinks the minimums and grows the maximums; with
		// nothing lit it comes back as 240, 60, -1, -1.
		int[] box = { 240, 60, -1, -1 };
		for (int i = 0; i < rgb.length; i++) {
			// Alpha is masked off so only a non-black colour counts; index i is column i % 240 and
			// row i / 240.
			if ((rgb[i] & 0xffffff) != 0) {
				box[0] = Math.min(box[0], i % 240);
				box[1] = Math.min(box[1], i / 240);
				box[2] = Math.max(box[2], i % 240);
				box[3] = Math.max(box[3], i / 240);
			}
		}
		return box;
	}

	@Test
	public void wrapTextBreaksLongWordsAndNewlinesAndGrows() {
		InfoScreen info = new InfoScreen(null, " ", null);
		String word = "WWWWWWWWW";
		// Nine W glyphs measure 117 pixels, and two words do not share a line. Each line keeps a
		// trailing space, and the newline starts a b on a line of its own.
		assertEquals(117, BitmapFont.measureWidth(word));
		info.wrapText(word + " " + word + "\na b");
		assertEquals(3, info.totalLines);
		assertEquals(word + " ", info.lines[0]);
		assertEquals(word + " ", info.lines[1]);
		assertEquals("a b ", info.lines[2]);

		// All seven newline-separated lines are kept, the last as "7 ".
		info.wrapText("1\n2\n3\n4\n5\n6\n7");
		assertEquals(7, info.totalLines);
		assertEquals("7 ", info.lines[6]);
	}

	@Test
	public void raceTouchZones() throws Exception {
		// Each canvas is paired with the name of its braking flag, which differs on level two.
		Object[] races = { new RaceCanvas(Emulator.game.display, Emulator.game), "braking",
				new RaceCanvas2(Emulator.game.display, Emulator.game), "decelerating",
				new RaceCanvas3(Emulator.game.display, Emulator.game), "braking" };
		for (int i = 0; i < races.length; i += 2) {
			Canvas race = (Canvas) races[i];
			String braking = (String) races[i + 1];
			// A press on the lower middle keeps accelerating after a release at y 200, while a
			// release at y 390 stops it and sets the braking flag.
			touch(race, "pointerPressed", 120, 350);
			touch(race, "pointerReleased", 120, 200);
			assertTrue((Boolean) Emulator.get(race, "accelerating"));
			touch(race, "pointerPressed", 120, 350);
			touch(race, "pointerReleased", 140, 390);
			assertFalse((Boolean) Emulator.get(race, "accelerating"));
			assertTrue((Boolean) Emulator.get(race, braking));

			// A side press steers that way, and a release clears steering even when it lands
			// outside the pressed zone.
			touch(race, "pointerPressed", 30, 350);
			assertTrue((Boolean) Emulator.get(race, "steerLeft"));
			touch(race, "pointerReleased", 200, 100);
			assertFalse((Boolean) Emulator.get(race, "steerLeft"));
			touch(race, "pointerPressed", 200, 350);
			assertTrue((Boolean) Emulator.get(race, "steerRight"));
			touch(race, "pointerReleased", 30, 350);
			assertFalse((Boolean) Emulator.get(race, "steerRight"));
			assertFalse((Boolean) Emulator.get(race, "steerLeft"));
		}
	}

	private static void touch(Canvas canvas, String event, int x, int y) throws Exception {
		// Looked up on Canvas itself because getDeclaredMethod does not search superclasses, and
		// the handlers are protected there.
		Method m = Canvas.class.getDeclaredMethod(event, int.class, int.class);
		m.setAccessible(true);
		m.invoke(canvas, x, y);
	}

	@Test
	public void settingsStoreSeedsOnceAndOverwrites() throws Exception {
		// Writes 0, closes the game's store and deletes its record store, so the next
		// SettingsStore must create it again.
		SettingsStore old = (SettingsStore) Emulator.get(Emulator.game, "settingsStore");
		old.updateRecord("sound", "0", 1);
		((RecordStore) Emulator.get(old, "rs")).closeRecordStore();
		RecordStore.deleteRecordStore("pm");
		SettingsStore store = new SettingsStore();
		// A fresh store reads 1; after an update a second new instance reads 0, so reopening an
		// existing store does not seed it again.
		assertEquals("1", store.readRecord());
		store.updateRecord("sound", "0", 1);
		assertEquals("0", new SettingsStore().readRecord());
	}
}
