/*
 * Draws the animated main menu on its own loop thread and turns taps into screen changes through a
 * one-second timer. showMenu makes the canvas current and starts run, which paints a frame,
 * advances the animation state, steps the sprites and sleeps 30 ms, over and over. The labels
 * appear in cascade: PLAY slides in from the right, and each later label appears some frames after
 * the one above it has been drawn. A tap highlights an item, sets its pending flag and schedules a
 * SelectionTask. That task calls the matching open method, which stops the loop, cancels the
 * timer, clears the app's screens and shows the target.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MainMenuScreen extends GameCanvas implements Runnable {
	private Timer timer = new Timer();
	private Sprite[] logoSprites = new Sprite[1];
	private int[] spriteXs = new int[1];
	private int[] spriteYs = new int[1];
	private Image carImage;
	int frameCount = 0;
	int frameTick;
	int frameInterval = 5;
	/**
	 * Y of the scrolling car image; run moves it up from 330 and wraps it back once it reaches
	 * 150.
	 */
	int scrollY = 330;
	int menuOffset = 45;
	private Sprite[] animSprites = new Sprite[2];
	private Sprite[] copLights = new Sprite[2];
	private String playLabel = "PLAY";
	private String infoLabel = "INFO";
	private String soundLabel = "SOUND";
	private String aboutLabel = "ABOUT";
	private String exitLabel = "EXIT";
	private boolean ready = false;
	private boolean playDrawn = false;
	private boolean soundDrawn = false;
	private boolean infoDrawn = false;
	private boolean aboutDrawn = false;
	private boolean playHighlighted = false;
	private boolean infoHighlighted = false;
	private boolean soundHighlighted = false;
	private boolean aboutHighlighted = false;
	private boolean exitHighlighted = false;
	private int lastTick = 0;
	/**
	 * Frame counters that gate the lower labels. Each one starts counting once the label above has
	 * been drawn, and its label appears once the count passes 8.
	 */
	private int infoDelay = 0;
	private int aboutDelay = 0;
	private int soundDelay = 0;
	private int exitDelay = 0;
	/**
	 * PLAY starts off to the right at 250 and updateAnimation slides it left.
	 */
	private int playX = 250;
	private int playY = 150;
	private int infoX = 130;
	private int infoY = 190;
	private int soundX = 130;
	private int soundY = 230;
	private int aboutX = 130;
	private int aboutY = 270;
	private int exitX = 130;
	private int exitY = 310;
	boolean canSelect;
	boolean playPending;
	boolean soundPending;
	boolean infoPending;
	boolean aboutPending;
	boolean exitPending;

	public int bgColor = 0x000000;
	public int textColor = 0xffffff;
	public int highlightColor = 0xfd0505;

	int animFrame = 0;
	private Command command = null;
	private Display display;
	private IxtaRia game;
	/**
	 * stopMenu sets this, possibly from the timer thread, while the loop thread reads it; volatile
	 * makes the change visible so run exits.
	 */
	volatile boolean stopped;
	boolean started = false;

	public MainMenuScreen(Display display, IxtaRia game) {
		super(true);
		this.display = display;
		this.game = game;
		setFullScreenMode(true);

		try {
			logoSprites[0] = new Sprite(Image.createImage("/F3_ultimaterace.png"));
			logoSprites[0].setPosition(-50, 20);

			for (int i = 0; i < 2; i++) {
				// Both copies use the same image cut into 16 by 198 pixel frames at the same
				// position; run steps each one frame per loop.
				animSprites[i] = new Sprite(Image.createImage("/Untitled_1.png"), 16, 198);
				animSprites[i].setPosition(70, 150);
			}

			for (int i = 0; i < 2; i++) {
				copLights[0] = new Sprite(Image.createImage("/cop_light_blue.png"));
				copLights[0].setPosition(0, 270);
				copLights[1] = new Sprite(Image.createImage("/cop_light_red.png"));
				copLights[1].setPosition(100, 270);
				carImage = Image.createImage("/rcarf1.png");
			}
		} catch (IOException ex) {
			System.err.println("our of memory to load Menu Backgroud");
		}
	}

	/**
	 * Paints the whole frame into the off-screen buffer and pushes it with flushGraphics. It also
	 * sets the drawn flags that start the next label's counter, so painting and updateAnimation
	 * together drive the cascade.
	 */
	protected void drawFrame(Graphics g) {
		g.setColor(bgColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		logoSprites[0].paint(g);//logo image
		for (int i = 0; i < 2; i++) {
			animSprites[i].paint(g);
		}
		g.drawImage(carImage, 72, scrollY, Graphics.TOP | Graphics.LEFT);
		g.setColor(textColor);
		g.drawString(playLabel, playX, playY, Graphics.TOP | Graphics.LEFT);
		// Example: once PLAY is highlighted and drawn, infoDelay rises by one per frame and INFO
		// first appears on the frame after it reaches 9. SOUND follows nine frames after INFO, and
		// so on down the list.
		if (infoDelay > 8) {
			g.drawString(infoLabel, infoX, infoY, Graphics.TOP | Graphics.LEFT);
			infoDrawn = true;
		}
		if (soundDelay > 8) {
			g.drawString(soundLabel, soundX, soundY, Graphics.TOP | Graphics.LEFT);
			soundDrawn = true;
		}
		if (aboutDelay > 8) {
			g.drawString(aboutLabel, aboutX, aboutY, Graphics.TOP | Graphics.LEFT);
			aboutDrawn = true;
		}
		if (exitDelay > 8) {
			g.drawString(exitLabel, exitX, exitY, Graphics.TOP | Graphics.LEFT);
		}
		// The highlight boxes all start at x 120 but grow wider for lower items, from 140 to 420
		// pixels.
		if (playHighlighted) { //selection
			g.setColor(highlightColor);
			g.drawRect(120, 145, 140, 30);
			g.drawString(playLabel, playX, playY, Graphics.TOP | Graphics.LEFT);
			playDrawn = true;
		}
		if (infoHighlighted) {
			g.setColor(highlightColor);
			g.drawString(infoLabel, infoX, infoY, Graphics.TOP | Graphics.LEFT);
			g.drawRect(120, 185, 210, 30);
			// Moving PLAY to 129 leaves it neither above nor equal to 130, so updateAnimation
			// neither slides it nor turns its highlight back on.
			playX = 129;
		}
		if (soundHighlighted) {
			g.setColor(highlightColor);
			g.drawString(soundLabel, soundX, soundY, Graphics.TOP | Graphics.LEFT);
			g.drawRect(120, 220, 280, 30);
			playX = 129;
		}
		if (aboutHighlighted) {
			g.setColor(highlightColor);
			g.drawString(aboutLabel, aboutX, aboutY, Graphics.TOP | Graphics.LEFT);
			g.drawRect(120, 265, 350, 30);
			playX = 129;
		}
		if (exitHighlighted) {
			g.setColor(highlightColor);
			g.drawString(exitLabel, exitX, exitY, Graphics.TOP | Graphics.LEFT);
			g.drawRect(120, 300, 420, 30);
			playX = 129;
		}
		// The cop lights alternate in blocks of three frames: blue on frames 0 to 2, 6 to 8, 12 to
		// 14 and 18 to 20, red on the blocks in between.
		if (animFrame == 0 ||
				animFrame == 1 ||
				animFrame == 2 ||
				animFrame == 6 ||
				animFrame == 7 ||
				animFrame == 8 ||
				animFrame == 12 ||
				animFrame == 13 ||
				animFrame == 14 ||
				animFrame == 18 ||
				animFrame == 19 ||
				animFrame == 20) {
			copLights[0].paint(g);
		}
		if (animFrame == 3 ||
				animFrame == 4 ||
				animFrame == 5 ||
				animFrame == 9 ||
				animFrame == 10 ||
				animFrame == 11 ||
				animFrame == 15 ||
				animFrame == 16 ||
				animFrame == 17 ||
				animFrame == 21 ||
				animFrame == 22 ||
				animFrame == 23) {
			copLights[1].paint(g);
		}
		this.flushGraphics();
	}

	/**
	 * The logo moves 5 pixels per frame from x -50 and stops at 40 after 18 frames. PLAY moves 10
	 * pixels per frame from 250 and lands exactly on 130 after 12 frames, which is the only value
	 * that turns its highlight on.
	 */
	private void updateAnimation() {
		if (logoSprites[0].getX() < 40) {
			logoSprites[0].move(5, 0);
		}
		if (playX > 130) {
			playX -= 10;
		}
		if (playX == 130) {
			playHighlighted = true;
		}
		if (playDrawn) {
			infoDelay++;
		}
		if (infoDrawn) {
			soundDelay++;
		}
		if (soundDrawn) {
			aboutDelay++;
		}
		if (aboutDrawn) {
			exitDelay++;
		}
	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		System.out.println("X =" + x + "and" + "y ="+ y);
		handleTap(x, y);
	}

	/**
	 * The hit boxes span x 123 to 239 and about 20 pixels of height at each label; only the exit
	 * box includes its edges. A tap clears the other highlights, lights the chosen one and arms
	 * selection; taps outside every box do nothing.
	 */
	private void handleTap(int x, int y) {
		if (x > 122 && x < 240 && y > 150 && y < 170) {
			infoHighlighted = false;
			aboutHighlighted = false;
			soundHighlighted = false;
			exitHighlighted = false;
			playHighlighted = true;
			canSelect = true;
			selectPlay();
		}
		if (x > 122 && x < 240 && y > 192 && y < 210) {
			playHighlighted = false;
			soundHighlighted = false;
			aboutHighlighted = false;
			exitHighlighted = false;
			infoHighlighted = true;
			canSelect = true;
			selectInfo();
		}
		if (x > 122 && x < 240 && y > 230 && y < 250) {
			playHighlighted = false;
			aboutHighlighted = false;
			infoHighlighted = false;
			exitHighlighted = false;
			soundHighlighted = true;
			canSelect = true;
			selectSound();
		}
		if (x > 122 && x < 240 && y > 270 && y < 290) {
			playHighlighted = false;
			soundHighlighted = false;
			infoHighlighted = false;
			exitHighlighted = false;
			aboutHighlighted = true;
			canSelect = true;
			selectAbout();
		}
		if (x >= 122 && x <= 240 && y >= 310 && y <= 330) {
			playHighlighted = false;
			soundHighlighted = false;
			infoHighlighted = false;
			aboutHighlighted = false;
			exitHighlighted = true;
			canSelect = true;
			selectExit();
		}
	}

	// Called when play button is selected
	public void selectPlay() {
		if (canSelect) {
			// The action is scheduled one second out and the pending flag is set at once, so the
			// flag is in place before SelectionTask reads it and the highlight stays visible in
			// the meantime.
			timer.schedule(new SelectionTask(this), 1000);
			playPending = true;
		} 
	}

	// Called when Info button is selected
	public void selectInfo() {
		if (canSelect) {
			timer.schedule(new SelectionTask(this), 1000);
			infoPending = true;
		} 
	}

	// Called when sound button is selected
	public void selectSound() {
		if (canSelect) {
			timer.schedule(new SelectionTask(this), 1000);
			soundPending = true;
		} 
	}
	// Called when about button is selected
	public void selectAbout() {
		if (canSelect) {
			timer.schedule(new SelectionTask(this), 1000);
			aboutPending = true;
		}
	}
	
	// Called when EXIT button is selected
	public void selectExit() {
		if (canSelect) {
			timer.schedule(new SelectionTask(this), 1000);
			exitPending = true;
		} 
	}

	void openLevelOne() {
		// Each open method stops the menu first, so its loop and timer end before the next screen
		// takes over; stopMenu also clears the app's screen fields, so the target is built fresh.
		stopMenu();
		game.showLevelOne();
	}

	void openDisclaimer() {
		stopMenu();
		game.showDisclaimer();
	}

	void openSettings() {
		stopMenu();
		game.showSettings();
	}

	void openAbout() {
		stopMenu();
		game.showAbout();
	}

	void exitGame() {
		stopMenu();
		game.resetScreens();
		// Ends the MIDlet with notifyDestroyed directly, without calling destroyApp.
		game.notifyDestroyed();
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);

	}

	protected void showNotify() {
		// Each time the canvas is shown, a SelectionTask is queued three seconds out. It opens a
		// screen only if a pending flag is set by then, and stopMenu's timer.cancel discards it if
		// a selection fired first.
		timer.schedule(new SelectionTask(this), 3000);
	}

	public void showMenu() {
		display.setCurrent(this);
		// stopped is cleared before the loop thread starts, so run does not exit at once.
		stopped = false;
		new Thread(this).start();
	}

	public void stopMenu() {
		stopped = true;
		// A cancelled java.util.Timer cannot schedule again; resetScreens drops the app's
		// reference to this menu, so the next showMainMenu builds a new one.
		timer.cancel();
		game.resetScreens();
	}

	public void run() {
		Graphics g = getGraphics();
		while (!stopped) {
			frameCount++;
			frameTick = frameCount % frameInterval;
			if (frameTick == 0) {
				// The car climbs 2 pixels on every fifth frame: from 330 it hits 150 after 90
				// steps, about 450 frames or at least 13.5 seconds at 30 ms sleeps, then snaps
				// back to 330.
				scrollY = scrollY - 2;
			}
			if (scrollY == 150) {
				scrollY = 330;
			}
			drawFrame(g);
			updateAnimation();
			for (int j = 0; j < 2; j++) {
				animSprites[j].nextFrame();
			}
			animFrame++;
			if (animFrame == 23) {
				animFrame = 0;
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException ex) {
			}
		}
	}

}
