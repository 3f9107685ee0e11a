/*
 * Game-over screen that continues to level three. It paints a black background with three lines of
 * yellowish text in a small italic system font. When a touch is released inside x 50..120, y
 * 100..150, it resets the game's screens and shows level three.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameOverCanvas extends Canvas {

	Display display;
	IxtaRia game;
	public int bgColor 				= 0x000000; 
	public int textColor 			= 0xffffff; 
	public int highlightColor 		= 0xfd0505; 

	private final 	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);

	public GameOverCanvas(Display d, IxtaRia g) {
		display = d;
		game = g;
	}
	
	/**
	 * Presses do nothing; only pointerReleased reacts.
	 */
	protected void pointerPressed(int x, int y) {
	}
	protected void pointerReleased(int x, int y) {
		if (x >= 50 && x <= 120){
			if (y >= 100 && y <= 150) {
				// Screens are reset before level three is shown.
				game.resetScreens();
				game.showLevelThree();
			}
		}
	}
	
	/**
	 * With BASELINE anchors each y is the text's baseline. The hit box therefore begins just below
	 * "GAME OVER" at 90 and covers the lines whose baselines are at 120 and 150.
	 */
	protected void paint(Graphics g) {
		g.setColor(bgColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font);
		g.setColor(255, 255, 129);
		g.drawString("GAME OVER", 80, 90, Graphics.BASELINE | Graphics.LEFT);
		g.drawString("Press Here", 80, 120, Graphics.BASELINE | Graphics.LEFT);
		g.drawString("Continue TO Play Again...", 50, 150, Graphics.BASELINE | Graphics.LEFT);
	}


}
