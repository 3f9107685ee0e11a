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
  public int textColor = 16777215;
  /**
   * 16581893 is 0xFD0505.
   */
  public int highlightColor = 16581893;
  /**
   * 0, 2 and 8 are FACE_SYSTEM, STYLE_ITALIC and SIZE_SMALL.
   */
  private final Font font = Font.getFont(0, 2, 8);
  
  public GameOverMenuCanvas(Display d, IxtaRia g)
  {
    display = d;
    game = g;
  }
  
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
  
  protected void paint(Graphics g)
  {
    g.setColor(bgColor);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setFont(font);
    g.setColor(255, 255, 129);
    
    // 68 is BASELINE | LEFT, 64 + 4.
    g.drawString("GAME OVER", 80, 90, 68);
    g.drawString("Press Here", 80, 120, 68);
    g.drawString("Continue TO Play Again...", 50, 150, 68);
  }
}
