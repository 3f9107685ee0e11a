/*
 * Scrollable text page with a title, up and down arrows, and a back button. wrapText breaks a
 * string into the lines array using bitmap-font widths. paint draws the lines from scrollTop until
 * the space above the bottom controls runs out, and records where it stopped in lastVisibleLine.
 * Touches in the arrow zones and the UP/DOWN game actions move scrollTop, bounded by that record.
 * A touch on the back box resets the game's screens and shows the main menu.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class InfoScreen extends Canvas {

	String noDataText = "No Data ";
	String title;
	/**
	 * Starts with 5 slots and grows by 5 through growLines.
	 */
	String[] lines;
	/**
	 * Number of wrapped lines; paint draws indices below it.
	 */
	int lineCount;
	/**
	 * Index of the first line drawn; it never goes below 0.
	 */
	int scrollTop;
	/**
	 * Scrolling down is allowed only while totalLines is greater than lastVisibleLine, that is,
	 * while some line lies below the last one drawn.
	 */
	int totalLines, lastVisibleLine;
	int screenWidth, screenHeight;
	/**
	 * The vertical step between text rows: the system font height plus the 6 px margin.
	 */
	int lineSpacing;

	int textMargin = 6;

	int[] bgRgb = {  255, 255, 255  };
	int[] textRgb = {  0xFF, 0xFF, 0xFF 	};
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

	Command leftCommand, rightCommand;
	CommandListener listener;

	Image background;

	Sprite upArrow, downArrow;
	private Image backButton;

	IxtaRia game;

	public InfoScreen(CommandListener cl, String text,IxtaRia g) {

		game =g;

		title = text;

		// Holds the wrapped lines, filled by wrapText.
		lines = new String[5];

		screenWidth = 240;
		screenHeight = 400;

		
		lineSpacing = font.getHeight() + textMargin;

		listener = cl;
		// Full-screen mode lets the fixed 240 by 400 layout use the whole display.
		setFullScreenMode(true);
		try {
			background = Image.createImage("/Info_About_bg.jpg");
			backButton = Image.createImage("/back_button.png");
		} catch (Exception e) {

		}
		try {
			upArrow =  new Sprite (Image.createImage("/Up_arrow.png"));
			upArrow.setPosition(90, 50);

			// The down arrow reuses the up-arrow image; paint turns it 180 degrees.
			downArrow = new Sprite (Image.createImage("/Up_arrow.png"));
			downArrow.setPosition(130, 350);

		} catch (IOException e) {

		}
	}

	/**
	 * Overridden as a no-op, so key commands always go to the listener given to the constructor.
	 */
	public void setCommandListener(CommandListener l) {
		//NOP
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
		
	/**
	 * Draws in layers: the background or a white fill, the arrows, the title, the visible lines or
	 * the no-data text, then the command labels.
	 */
	public void paint(Graphics g) {
		int y = 0;
		g.setFont(font);

		if (background == null) {
			g.setColor(bgRgb[0], bgRgb[1], bgRgb[2]);
			g.fillRect(0, y, screenWidth, screenHeight);
		} else {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(backButton, 200, 360, Graphics.TOP | Graphics.LEFT);
		}
		upArrow.paint(g);

		downArrow.setTransform(Sprite.TRANS_ROT180);
		downArrow.paint(g);

		// set text color
		g.setColor(255, 255, 255);


		// draw the title
		if (title != null) {
			// The x position is centred using the system font's width of the title, then passed
			// with a LEFT anchor.
			BitmapFont.drawAligned(g, title, (screenWidth - font.stringWidth(title)) / 2, 20, Graphics.TOP | Graphics.LEFT, 1);
			// With a title, y becomes 14 + 3 = 17, and the next step adds 85 to make 102. Without
			// a title the text starts at 85.
			y = BitmapFont.getLineHeight() + textMargin / 2;
		}
		y +=85;

		// draw text
		if ( lineCount != 0) {
			g.setColor(255, 255, 255);
			int i = scrollTop;
			
			// A row is drawn only while y + lineSpacing < 325 (400 - 75), which keeps text above
			// the lower arrow and the back button.
			for (; i < lineCount && y + lineSpacing < (screenHeight-75) ; y += lineSpacing, i++) {
				 
				System.out.println("aform"+lines[i]);
				if (title=="HIGH SCORE") {
					BitmapFont.drawAligned(g, lines[i], getWidth()/2, y-7, Graphics.TOP | Graphics.HCENTER, 1);
				}
				else{
					BitmapFont.drawAligned(g, lines[i], 20, y-7, Graphics.TOP | Graphics.LEFT, 1);
				}
			}		
			// i is one past the last drawn index; the scroll-down checks compare totalLines
			// against it.
			lastVisibleLine = i;
		} else {
			g.setColor(255, 255, 255);
			g.drawString(noDataText, (screenWidth - font.stringWidth(noDataText)) / 2-20, y + textMargin/2, Graphics.TOP | Graphics.LEFT);
		}

		// draw commands
		g.setColor(0,0,0);
		// With a BOTTOM anchor and y = 401, each label is lifted one line height, so its top lands
		// at 387.
		if (leftCommand != null)
			BitmapFont.drawAligned(g, leftCommand.getLabel(), 0, screenHeight+1, Graphics.BOTTOM | Graphics.LEFT, 1);
		if (rightCommand != null)
			BitmapFont.drawAligned(g, rightCommand.getLabel(), screenWidth - BitmapFont.measureWidth(rightCommand.getLabel()), screenHeight+1, Graphics.BOTTOM | Graphics.LEFT, 1);

	}


	/**
	 * The text gets a trailing space so the last word is closed. Each space or newline ends a
	 * word, whose width is measured with the bitmap font. A word that does not fit in screenWidth
	 * - linewidth - 20 opens a new line, and each placed word adds its width + 10. For example,
	 * after a 100 px word linewidth is 110, so a 120 px word fails the test 120 > 240 - 110 - 20
	 * and moves down.
	 */
	public void wrapText(String text) {
		
		//force line wrap
		int wordLength = 0;
		scrollTop =0;
		lineCount = 0;
		lines[lineCount] = "";
		int linewidth = 0;
		char[] words = (text + " ").toCharArray();
		for (int t = 0; t < words.length; ) {
			if (words[t] != ' '&& words[t] != '\n'); else {
				// wordLength counts the characters of the current word, which ends just before index
				// t.
				String str = String.valueOf(words, t - wordLength, wordLength);
				int width = BitmapFont.measureWidth(str);
				if (width > screenWidth - linewidth-20) {
					linewidth = 0;
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";
				}
				lines[lineCount] = lines[lineCount] + str + " ";
				linewidth += width + 10;
				if (words[t] == '\n') {     
					linewidth = 0;
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";
				}

				t++;
				wordLength = 0;
				continue;
			}
			t++;
			wordLength++;
		}
		// Counts the last line only if a word was placed on it, so a text ending in a newline does
		// not add an empty line.
		if (linewidth > 0)
			lineCount++;
		growLines(lineCount);
		totalLines=lineCount;

	}

	/**
	 * lineCount goes up by one at a time and this is called after each step, so growing exactly
	 * when the index equals the length keeps every index in range.
	 */
	public void growLines(int number) {
		if (number == lines.length) {
			String[] temp = new String[lines.length + 5];
			System.arraycopy(lines, 0, temp, 0, lines.length);
			lines = temp;
			System.gc();     
		}
	}

	/**
	 * The arrow zone is x 71..169. Within it, y 16..99 scrolls up and y 301..379 scrolls down.
	 * Every touch repaints.
	 */
	public void pointerPressed(int x, int y) {
		System.out.println("Info X"+x+"Info Y"+y);
		if (x  > 70 && x < 170) {
			if(y> 15 && y<100){
				if (scrollTop > 0) scrollTop--;
				}
				else if(y>300 && y<380){
					if (totalLines > lastVisibleLine) scrollTop++;
				}
			}

			if (x >= 180 && x <= 240){
				if (y >= 340 && y <= 400) {
					System.out.println(x +","+y);
					onBackPressed();
					game.resetScreens();
					game.showMainMenu();
				}
			}

			repaint();
		}

		private void onBackPressed() {
		}

		/**
		 * The UP and DOWN game actions scroll with the same bounds as the arrows. Raw key codes -6
		 * and -7 send leftCommand or rightCommand to the listener, but only when that command is
		 * set.
		 */
		public void keyPressed(int keyCode) {
			if (getGameAction(keyCode) == DOWN) {
				if (totalLines > lastVisibleLine) scrollTop++;
			} else if (getGameAction(keyCode) == UP) {
				if (scrollTop > 0) scrollTop--;
			} else if (keyCode == -6) {
				if (leftCommand != null)
					listener.commandAction(leftCommand, this);
			} else if (keyCode == -7) 
				if (rightCommand != null)
					listener.commandAction(rightCommand, this);
			repaint();
		}

			public void showNotify() {
				repaint();
			}

		}
