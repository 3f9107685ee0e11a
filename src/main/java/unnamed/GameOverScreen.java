/*
 * Full-screen game-over canvas that paints three fixed text lines and restarts the game from level
 * one when tapped near them.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameOverScreen extends Canvas {

	Display display;
	IxtaRia game;
	public int bgColor = 0x000000;
	public int textColor = 0xffffff;
	public int highlightColor = 0xfd0505;

	private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
			Font.SIZE_SMALL);

	public GameOverScreen(Display display, IxtaRia game) {
		this.display = display;
		this.game = game;
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
		// tap to play again
		if (x >= 50 && x <= 120 && y >= 100 && y <= 150) {
			game.resetScreens();
			game.showLevelOne();
		}
	}

	protected void paint(Graphics g) {
		g.setColor(bgColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font);
		g.setColor(255, 255, 129);
		g.drawString("GAME OVER", 80, 90, Graphics.LEFT | Graphics.BASELINE);
		g.drawString("Press Here", 80, 120, Graphics.LEFT | Graphics.BASELINE);
		g.drawString("Continue TO Play Again...", 50, 150, Graphics.LEFT
				| Graphics.BASELINE);
	}
}
