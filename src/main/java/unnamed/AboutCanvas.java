/*
 * Shows a fixed about screen: a background image, a text image drawn over it, and a back-button
 * sprite at (200, 360). A touch inside x 180..240, y 340..400 resets the game's screens and
 * returns to the main menu. All three images are loaded once in the constructor. If one fails to
 * load, the stack trace is printed and the images after it stay unset.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AboutCanvas
  extends Canvas
{
  Image aboutBackground;
  Image aboutText;
  IxtaRia game;
  
  /**
   * Holds exactly one sprite, the back button; paint walks this array.
   */
  private Sprite[] backSprites = new Sprite[1];
  private final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
  private final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  private final Font headerFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
  
  public AboutCanvas(Display d, IxtaRia g)
  {
    game = g;
    try
    {
      aboutBackground = Image.createImage("/Info_About_bg.jpg");
      aboutText = Image.createImage("/F3Ultimate_About_Screen_Information.png");
      
      backSprites[0] = new Sprite(Image.createImage("/back_button.png"));
      backSprites[0].setPosition(200, 360);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * The hit box starts 20 px left of and above the button's position. For example, a touch at
   * (210, 370) passes all three tests and leaves the screen, while one at (170, 370) is ignored.
   */
  protected void pointerPressed(int x, int y)
  {
    if (x >= 180) {
      if (x <= 240) {
        if ((y >= 340) && (y <= 400)) {
          System.out.println(x + "," + y);
          goBack();
          game.resetScreens();
          game.showMainMenu();
        }
      }
    }
  }
  
  private void goBack() {}
  
  protected void paint(Graphics g)
  {
    g.drawImage(aboutBackground, 0, 0, 0);
    g.drawImage(aboutText, 0, 0, 0);
    // The bound of 1 matches the length of backSprites.
    for (int i = 0; i < 1; i++) {
      backSprites[i].paint(g);
    }
  }
}
