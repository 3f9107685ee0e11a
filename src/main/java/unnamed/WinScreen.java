/*
 * Full-screen win message that sends the player back to a freshly built main menu when tapped near
 * its text.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class WinScreen extends Canvas {

	Display display;
	IxtaRia game;
	public int bgColor = 0x000000;
	public int textColor = 0xffffff;
	public int highlightColor = 0xfd0505;

	private final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	private final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	private final Font italicFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
			Font.SIZE_SMALL);
	public WinScreen(Display display, IxtaRia game) {
		this.display = display;
		this.game = game;
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
		// The tap box covers x 0 to 150 and y 70 to 150, spanning both text baselines at 90 and
		// 120. resetScreens runs first, so showMainMenu builds a new menu instead of reusing the
		// old one.
		if (x >= 0 && x <= 150 && y >= 70 && y <= 150) {
			game.resetScreens();
			game.showMainMenu();
		}
	}

	protected void paint(Graphics g) {
		g.setColor(bgColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(italicFont);
		// The text colour is set directly by RGB components, not from textColor.
		g.setColor(255, 255, 129);
		g.drawString("Congratulation you Win", 60, 90, Graphics.LEFT
				| Graphics.BASELINE);
		g
				.drawString("press Here to Go Main Menu", 50, 120, Graphics.LEFT
						| Graphics.BASELINE);
	}
}
