/*
 * Level-complete screen that leads to level three. It paints the same two centred text lines on
 * black as the level-two version. When a touch is released inside x 70..170, y 180..220, it resets
 * the game's screens and shows level three.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class LevelCompleteMenuCanvas
  extends Canvas
{
  Display display;
  IxtaRia game;
  
  public int bgColor 				= 0x000000; 
  public int textColor 			= 0xffffff; 
  public int highlightColor 		= 0xfd0505; 
  
  private final 	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
  
  public LevelCompleteMenuCanvas(Display d, IxtaRia g)
  {
    display = d;
    game = g;
    
  }
  
  protected void pointerPressed(int x, int y) {}
  
  /**
   * The hit box is fixed in pixels, so on a canvas of a different size it can drift away from the
   * text, which is placed from getWidth and getHeight.
   */
  protected void pointerReleased(int x, int y)
  {
    if (x >= 70) {
      if (x <= 170) {
        if ((y >= 180) && (y <= 220)) {
          // Screens are reset before level three is shown.
          game.resetScreens();
          game.showLevelThree();
        }
      }
    }
  }
  
  protected void paint(Graphics g)
  {
    g.setColor(bgColor);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setFont(font);
    g.setColor(255, 255, 129);
    
    // Text starts 50 px left of centre, with the second line 30 px lower.
    g.drawString(" level complete", getWidth() / 2 -50, getHeight() / 2, Graphics.BASELINE | Graphics.LEFT);
    g.drawString("Press to Continue...", getWidth() / 2 -50, getHeight()/2 +30, Graphics.BASELINE | Graphics.LEFT);
   
  }
}
