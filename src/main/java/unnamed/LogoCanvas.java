/*
 * Logo screen: paints an image centred on the canvas. Each time the canvas is shown it schedules
 * an IntroTask two seconds later. finishLogo cancels the timer and asks the game to show the
 * splash screen.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LogoCanvas
  extends Canvas
{
  private Timer timer = new Timer();
  private Image logo = null;
  private Command menuCommand = null;
  private IxtaRia game;
  
  public LogoCanvas(Display disp, IxtaRia g)
  {
    game = g;
    try
    {
      logo = Image.createImage("/New_logo.png");
    }
    catch (IOException e)
    {
      
      e.printStackTrace();
    }
  }
  
  /**
   * If the logo failed to load, nothing is drawn.
   */
  protected void paint(Graphics g)
  {
    g.setColor(16777215);
    
    if (logo != null)
    {
      g.setColor(16777215);
      // The logo is centred on the screen midpoint.
      g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
  }
  
  /**
   * Cancelling the timer drops any task still pending before control moves to the splash screen.
   */
  void finishLogo()
  {
    timer.cancel();
    game.showSplash();
  }
  
  /**
   * Schedules one run, 2000 ms after each showing.
   */
  protected void showNotify()
  {
    timer.schedule(new IntroTask(this), 2000L);
  }
}
