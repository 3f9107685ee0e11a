/*
 * Game-over screen that leads on to level two. It paints the same black screen and three text
 * lines as the level-three version. When a touch is released inside x 50..120, y 100..150, it
 * resets the game's screens and then shows level two.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameOverMenuCanvas
  extends Canvas
{
   Display display;
  IxtaRia game;
  public int bgColor = 0;
  /**
   * Decimal form of 0xFFFFFF.
   */
  public int textColor = 16777215;
  /**
   * Decimal form of 0xFD0505.
   */
  public int highlightColor = 16581893;
  private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
  
  public GameOverMenuCanvas(Display d, IxtaRia g)
  {
    display = d;
    game = g;
  }
  
  /**
   * Presses do nothing; the screen changes only on release.
   */
  protected void pointerPressed(int x, int y) {}
  
  protected void pointerReleased(int x, int y)
  {
    // Same 50..120 by 100..150 hit box as GameOverCanvas, but this one leads to level two.
    if (x >= 50) {
      if (x <= 120) {
        if ((y >= 100) && (y <= 150)) {
          game.resetScreens();
          game.showLevelTwo();
        }
      }
    }
  }
  
  /**
   * The background is filled from the bgColor field, but the text colour is given directly as RGB
   * 255, 255, 129. The strings are placed at fixed coordinates anchored on their baselines.
   */
  protected void paint(Graphics g)
  {
    g.setColor(bgColor);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setFont(font);
    g.setColor(255, 255, 129);
    
    g.drawString("GAME OVER", 80, 90, Graphics.BASELINE | Graphics.LEFT);
    g.drawString("Press Here", 80, 120, Graphics.BASELINE | Graphics.LEFT);
    g.drawString("Continue TO Play Again...", 50, 150, Graphics.BASELINE | Graphics.LEFT);
  }
}
