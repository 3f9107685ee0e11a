/*
 * Draws ASCII text from a horizontal strip image in which each printable glyph sits next to the
 * one before it. glyphWidths gives each glyph's advance, and init turns these widths into start
 * offsets inside the strip. drawChar then clips to one glyph cell and shifts the whole strip so
 * only that glyph shows. drawAligned converts an LCDUI anchor into an offset and then calls
 * drawText. init must run before any drawing, because drawChar reads both strips and glyphOffsets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont {

	/**
	 * Has 94 entries, one for each character from 33 to 126, indexed by ch - 33.
	 */
	static byte[] glyphWidths = { 0x04, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x03, 
	0x04, 0x04, 0x06, 0x09, 0x03, 0x05, 0x03, 0x05, 0x08, 0x05, 0x08, 0x08, 
	0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x03, 0x03, 0x08, 0x08, 0x08, 0x09, 
	0x10, 0x0A, 0x09, 0x09, 0x09, 0x08, 0x08, 0x0A, 0x09, 0x03, 0x08, 0x09, 
	0x08, 0x0C, 0x09, 0x0A, 0x08, 0x0A, 0x0A, 0x08, 0x09, 0x09, 0x0A, 0x0D, 
	0x09, 0x09, 0x09, 0x05, 0x05, 0x05, 0x07, 0x09, 0x04, 0x08, 0x08, 0x07, 
	0x08, 0x08, 0x06, 0x08, 0x08, 0x03, 0x05, 0x07, 0x03, 0x0B, 0x08, 0x08, 
	0x08, 0x08, 0x06, 0x07, 0x06, 0x08, 0x08, 0x0C, 0x07, 0x08, 0x06, 0x06, 
	0x02, 0x06, 0x08,  };

	static int lineHeight		= 14;
	/**
	 * Running sums of glyphWidths: entry i is the total width of glyphs 0..i-1, so it is where
	 * glyph i starts in the strip.
	 */
	static short[] glyphOffsets;
	/**
	 * Both slots load the same image; style 1 selects slot 1 and every other style selects slot 0.
	 */
	static Image[] strips;
	
	static int spaceWidth = 4;
	static int tabWidth = spaceWidth * 2;

	static int baseStyle = 1;
	static int highlightStyle = 1;

	static int stripIndex = 0;
	/**
	 * Builds glyphOffsets as prefix sums starting from 0. A failure to load the strip images is
	 * swallowed, which leaves the missing slots null.
	 */
	public static void init() {
		glyphOffsets = new short[glyphWidths.length];
		for (int i = 1; i < glyphWidths.length; i++)
			glyphOffsets[i] = (short)(glyphOffsets[i - 1] + glyphWidths[i - 1]);
		
		try {
			strips = new Image[2];
			strips[0] = Image.createImage("/strip_14.png");
			strips[1] = Image.createImage("/strip_14.png");
		} catch (Exception e) {
		}
		
	}
	
	static int getLineHeight() {
		return lineHeight;
	}

	/**
	 * Characters 33..126 use the table, a space advances 4 and a tab 8. Any other character,
	 * including newline and non-ASCII, advances 0 and draws nothing.
	 */
	static int charAdvance(char ch) {
		if (ch > 32 && ch < 127) 
			return glyphWidths[ch - 33];
		else if (ch == ' ')
			return spaceWidth;
		else if (ch == '\t')
			return tabWidth;
		else
			return 0;
	}

	/**
	 * Adds up charAdvance over the string, so the result matches the distance drawText moves the
	 * pen.
	 */
	static int measureWidth(String string) {
		int w = 0, strLen = string.length();
		for (int i = 0; i < strLen; i++)
			w += charAdvance(string.charAt(i));
		return w;
	}

	/**
	 * An anchor with no horizontal bit is treated as left, and one with no vertical bit as top.
	 * For example, with RIGHT, x = 100 and a string of width w, drawing starts at 100 - w. BOTTOM
	 * lifts y by one line height of 14, and VCENTER lifts it by 7.
	 */
	static void drawAligned(Graphics g, String string, int x, int y, int anchor, int style) {
		int hAlign = 0, vAlign = 0;
		
		// LEFT wins if several horizontal bits are set.
		if ((anchor & Graphics.LEFT) != 0)
			hAlign = 1;
		else if ((anchor & Graphics.RIGHT) != 0)
			hAlign = 2;
		else if ((anchor & Graphics.HCENTER) != 0)
			hAlign = 3;
		// BASELINE is not tested, so it lands like TOP.
		if ((anchor & Graphics.TOP) != 0)
			vAlign = 1;
		else if ((anchor & Graphics.BOTTOM) != 0)
			vAlign = 2;
		else if ((anchor & Graphics.VCENTER) != 0)
			vAlign = 3;

		switch (hAlign) {
			case 0: case 1: break;
			case 2: x -= measureWidth(string); break;
			case 3: x -= measureWidth(string) / 2; break;
		}
		

		switch (vAlign) {
			case 0: case 1: break;
			case 2: y -= getLineHeight(); break;
			case 3: y -= getLineHeight() / 2; break;
		}
		
		drawText(g, string, x, y, style);
	}

	/**
	 * Each drawChar call returns its advance, which moves the pen along. Afterwards the clip is
	 * set to the fixed box 0,0,240,320, not to whatever clip the caller had.
	 */
	public static void drawText(Graphics g, String string, int x, int y, int style) {
		int drawX = x, strLen = string.length();
		for (int i = 0; i < strLen; i++)
			drawX += drawChar(g, string.charAt(i), drawX, y, style);

		g.setClip(0, 0, 240, 320);
	}
	
	/**
	 * The clip is one glyph wide and 14 px high. The strip is drawn starting at x minus the
	 * glyph's offset, so only that glyph falls inside the clip. Characters outside 33..126 only
	 * return their advance.
	 */
	static int drawChar(Graphics g, char ch, int x, int y, int style) {
		if (ch > 32 && ch < 127) {
			g.setClip(x, y, glyphWidths[ch - 33], lineHeight);
			switch (style) {
				case 1: g.drawImage(strips[1], x - glyphOffsets[ch - 33], y, Graphics.TOP | Graphics.LEFT); break;
				default : g.drawImage(strips[0], x - glyphOffsets[ch - 33], y, Graphics.TOP | Graphics.LEFT); break;
			}
			return glyphWidths[ch - 33]; 
		} else 
			return charAdvance(ch);

	}
	
}
