/*
 * Splash screen built on GameCanvas. After start, a background thread redraws one sprite about
 * every 30 ms until stopped is set. Each showing schedules a SplashTask three seconds later, which
 * calls finishSplash. finishSplash stops the drawing loop and cancels the timer, then shows the
 * main menu.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SplashCanvas
        extends GameCanvas
        implements Runnable {
    private Timer timer = new Timer();
    private Sprite[] sprites;
    private int[] spriteXs;
    private int[] spriteYs;
    private Display display;
    private IxtaRia game;
    /**
     * Written by stop from the timer thread and read by the drawing thread, so volatile makes the
     * change visible to the loop.
     */
    volatile boolean stopped;

    public SplashCanvas(Display disp, IxtaRia theGame) {
        super(true);

        sprites = new Sprite[2];
        spriteXs = new int[2];
        spriteYs = new int[2];
        display = disp;
        game = theGame;
        setFullScreenMode(true);
        try {
            sprites[0] = new Sprite(Image.createImage("/final_F3.jpg"));

        } catch (IOException e) {
            System.err.println("our of memory to load Menu Backgroud");
        }
    }

    /**
     * Paints into the GameCanvas off-screen buffer, then flushGraphics copies it to the display.
     */
    protected void paintSplash(Graphics g) {
    	sprites[0].paint(g);
    	flushGraphics();
    }

    void finishSplash() {
        stop();
        game.showMainMenu();
    }

    protected void showNotify() {
        timer.schedule(new SplashTask(this), 3000L);
    }

    /**
     * The canvas is made current and stopped is cleared before the thread starts, so the loop does
     * not exit at once.
     */
    public void start() {
        display.setCurrent(this);
        stopped = false;
        new Thread(this).start();
    }

    public void stop() { 
    	stopped = true;
    	timer.cancel();
    }

    /**
     * getGraphics is called once, and that same Graphics is reused for every frame.
     */
    public void run() {
        Graphics g = this.getGraphics();
        while (!stopped) {
        	paintSplash(g);
        	try { Thread.sleep(30); } catch (InterruptedException e) { }
        }

    }
}
