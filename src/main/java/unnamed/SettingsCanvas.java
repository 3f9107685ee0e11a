/*
 * Sound on/off screen that runs its own draw loop and records the choice. showSettings makes it
 * current and starts run; each frame paints the logo and both labels, outlines the option matching
 * the app's soundEnabled and slides the logo in. A tap on ON or OFF updates soundEnabled, passes
 * "1" or "0" to SettingsStore.updateRecord and schedules a CountdownTask one second later.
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

public class SettingsCanvas extends GameCanvas implements Runnable {
	IxtaRia game;
	/**
	 * Starts true; showSettings clears it just before launching the loop thread.
	 */
	volatile boolean stopped = true;
	boolean ready = true;
	Thread loopThread;
	private Sprite[] sprites = new Sprite[1];
	private int[] xCoords = new int[1];
	private int[] yCoords = new int[1];
	private String onLabel = "ON";
	private String offLabel = "OFF";
	private boolean initialized = false;
	private boolean onHighlighted = false;
	private boolean onSelected = false;
	private boolean offSelected = false;
	private int offsetX = 0;
	private int offsetY = 0;
	private int onX = 130;
	private int onY = 150;
	private int offX = 130;
	private int offY = 190;
	public int bgColor = 0x000000;
	public int textColor = 0xffffff;
	public int highlightColor = 0xfd0505;
	private Timer timer = new Timer();
	SettingsStore settings;
	boolean selectable;
	boolean soundOnChosen;
	boolean soundOffChosen;
	private Display display;

	public SettingsCanvas(Display display, IxtaRia game) {
		super(true);
		this.display = display;
		this.game = game;
		this.settings = new SettingsStore();

		try {
			sprites[0] = new Sprite(Image.createImage("/F3_ultimaterace.png"));
			sprites[0].setPosition(-50, 20);
		} catch (IOException ex) {
			System.err.println("Failed loading images!");
			System.out.println("our of memory to load Backgroud");

		}
	}

	/**
	 * Ends the loop and timer; resetScreens also drops the app's reference to this canvas, so the
	 * next showSettings builds a new one with a live timer.
	 */
	private void stopLoop() {
		stopped = true;
		timer.cancel();
		game.resetScreens();
	}

	protected void pointerPressed(int x, int y) {
		handleTap(x, y);
	}

	protected void drawFrame(Graphics g) {
		g.setColor(bgColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		sprites[0].paint(g);
		g.setColor(textColor);
		g.drawString(onLabel, onX, onY, Graphics.TOP | Graphics.LEFT);
		g.drawString(offLabel, offX, offY, Graphics.TOP | Graphics.LEFT);

		// The outline follows flags set at the end of the previous frame, so a change to
		// soundEnabled shows one frame, about 30 ms, later.
		if (onSelected) {
			g.setColor(highlightColor);
			g.drawRect(120, 145, 140, 30);
			g.drawString(onLabel, onX, onY, Graphics.TOP | Graphics.LEFT);
			onHighlighted = true;
		}
		if (offSelected) {
			g.setColor(highlightColor);
			g.drawString(offLabel, offX, offY, Graphics.TOP | Graphics.LEFT);
			g.drawRect(120, 185, 210, 30);

		}
		if (game.soundEnabled) {  // sound on or off
			offSelected = false;
			onSelected = true;
		}
		if (!game.soundEnabled) {
			onSelected = false;
			offSelected = true;
		}

		this.flushGraphics();
	}

	public void showSettings() {
		display.setCurrent(this);
		stopped = false;
		loopThread = new Thread(this);
		loopThread.start();
	}

	private void handleTap(int x, int y) {
		// The ON hit box covers x 123 to 219 and y 151 to 169; OFF covers the same x range and y
		// 193 to 209.
		if (x > 122 && x < 220 && y > 150 && y < 170) {
			selectable = true;
			selectSoundOn();
		}
		if (x > 122 && x < 220 && y > 192 && y < 210) {
			selectable = true;
			selectSoundOff();
		}
	}

	// sound on selected
	public void selectSoundOn() {
		if (selectable) {
			timer.schedule(new CountdownTask(this), 1000);
			soundOnChosen = true;
			game.setSoundEnabled(true);
			// "1" and "0" are the values the app's constructor checks for when it parses the
			// stored record.
			settings.updateRecord("sound", "1", 1);
		}
	}

	// sound off selected
	public void selectSoundOff() {
		if (selectable) {
			timer.schedule(new CountdownTask(this), 1000);
			soundOffChosen = true;
			game.setSoundEnabled(false);
			settings.updateRecord("sound", "0", 1);
		}
	}

	// main menu par loat jao
	void exitToMainMenu() {
		// Stopping first ends this loop before the menu starts its own; the menu is rebuilt
		// because stopLoop cleared the app's screen fields.
		stopLoop();
		game.showMainMenu();
	}

	// back jao main de present page se
	void backToMainMenu() {
		stopLoop();
		game.showMainMenu();
	}

	// slide the logo in
	private void slideLogo() {
		// The logo moves 5 pixels per frame from x -50 and rests at 40.
		if (sprites[0].getX() < 40) {
			sprites[0].move(5, 0);
		}
	}

	// screen loop
	public void run() {
		Graphics g = getGraphics();

		while (!stopped) {
			drawFrame(g);
			slideLogo();
			try {
				Thread.sleep(30);
			} catch (InterruptedException ex) {
			}
		}
	}
}
