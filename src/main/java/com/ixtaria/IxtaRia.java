/*
 * Runs the game as a MIDlet and serves as the hub that screens call back into to change what is on
 * the display. The constructor loads the stored sound flag and shows the logo screen. After that,
 * screens move the player along by calling the show methods here. Most show methods build their
 * screen only while its field is null and switch to it only then. The menu, settings, splash and
 * disclaimer screens are instead reused and shown on every call. Sound uses two lazily created
 * players, background and crash, which soundEnabled gates and stopSound releases.
 */
package com.ixtaria;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutCanvas;
import unnamed.BitmapFont;
import unnamed.GameOverCanvas;
import unnamed.GameOverMenuCanvas;
import unnamed.GameOverScreen;
import unnamed.InfoScreen;
import unnamed.LevelCompleteCanvas;
import unnamed.LevelCompleteMenuCanvas;
import unnamed.LogoCanvas;
import unnamed.MainMenuScreen;
import unnamed.RaceCanvas;
import unnamed.RaceCanvas2;
import unnamed.RaceCanvas3;
import unnamed.SettingsCanvas;
import unnamed.SettingsStore;
import unnamed.SplashCanvas;
import unnamed.WinScreen;

public class IxtaRia extends MIDlet implements CommandListener {
	private MainMenuScreen mainMenu;
	private RaceCanvas levelOneScreen;
	private RaceCanvas2 levelTwoScreen;
	private RaceCanvas3 levelThreeScreen;
	public Display display;
	public AboutCanvas aboutScreen;
	public SplashCanvas splashScreen;
	public SettingsCanvas settingsScreen;
	/**
	 * Read by playSound and by SettingsCanvas to pick the highlighted option; it stays at its
	 * default of true unless the stored record says otherwise.
	 */
	public boolean soundEnabled = true;
	public LogoCanvas introScreen;
	private SettingsStore settingsStore;
	public InfoScreen disclaimerScreen = null;
	protected Player backgroundPlayer;
	protected Player crashPlayer;
	
	private LevelCompleteCanvas levelOneCompleteScreen;
	private LevelCompleteMenuCanvas levelTwoCompleteScreen;
	private WinScreen winScreen;
	private GameOverScreen gameOverScreen;
	private GameOverMenuCanvas levelTwoGameOverScreen;
	private GameOverCanvas levelThreeGameOverScreen;
	

	public IxtaRia() {
		try {
			BitmapFont.init();
			settingsStore = new SettingsStore();
			// The stored record is parsed as an integer: 1 turns sound on, 0 turns it off, and any
			// other number leaves the default. Everything here sits in one try block, so a read or
			// parse failure ends it at this point and the display and logo screen are not set up.
			int soundFlag = Integer.parseInt(settingsStore.readRecord());

			if (soundFlag == 1) {
				setSoundEnabled(true);
			}
			if (soundFlag == 0) {
				setSoundEnabled(false);
			}
			
		    display = Display.getDisplay(this);
		    introScreen = new LogoCanvas(display,this);
			introScreen.setFullScreenMode(true);
			// startApp adds nothing, so this call is what first puts a screen on the display.
			display.setCurrent(introScreen);
			// The splash built here has neither full-screen mode nor a command listener, because
			// showSplash only configures one when the field is null.
			splashScreen = new SplashCanvas(display, this);
		} catch (Exception e) {
		}
	}

	public void startApp() {
	}
	
	//level competed samne pase hote hay
	public void showLevelOneComplete() {
		// Built and made current only while the field is null, so a second call before
		// resetScreens leaves the display unchanged; the same guard applies to every end screen
		// and level below.
		if (levelOneCompleteScreen == null) {
			levelOneCompleteScreen = new LevelCompleteCanvas(display, this);
			levelOneCompleteScreen.setFullScreenMode(true);
			display.setCurrent(levelOneCompleteScreen);
		}
	}

	public void showLevelTwoComplete() {
		if (levelTwoCompleteScreen == null) {
			levelTwoCompleteScreen = new LevelCompleteMenuCanvas(display, this);
			levelTwoCompleteScreen.setFullScreenMode(true);
			display.setCurrent(levelTwoCompleteScreen);
		}
	}
	public void showWinScreen() {
		if (winScreen == null) {
			winScreen = new WinScreen(display, this);
			winScreen.setFullScreenMode(true);
			display.setCurrent(winScreen);
		}
	}
	public void showGameOverScreen() {
		if (gameOverScreen == null) {
			gameOverScreen = new GameOverScreen(display, this);
			gameOverScreen.setFullScreenMode(true);
			display.setCurrent(gameOverScreen);
		}
	}
	public void showLevelTwoGameOver() {
		if (levelTwoGameOverScreen == null) {
			levelTwoGameOverScreen = new GameOverMenuCanvas(display, this);
			levelTwoGameOverScreen.setFullScreenMode(true);
			display.setCurrent(levelTwoGameOverScreen);
		}
	}

	public void showLevelThreeGameOver() {
		if (levelThreeGameOverScreen == null) {
			levelThreeGameOverScreen = new GameOverCanvas(display, this);
			levelThreeGameOverScreen.setFullScreenMode(true);
			display.setCurrent(levelThreeGameOverScreen);
		}
	}

	public void showAbout() {
		if (aboutScreen == null) {
			aboutScreen = new AboutCanvas(display, this);
			aboutScreen.setFullScreenMode(true);
			display.setCurrent(aboutScreen);
		}
	}
	// show disclaimer
	public void showDisclaimer() {
		if (disclaimerScreen == null) {
			// Built once and kept; unlike the guarded screens, its text is rewrapped and it is
			// made current on every call.
			disclaimerScreen = new InfoScreen(this, " ", this);
		}
		disclaimerScreen.wrapText("By Run our application F3 Ultimate Race you do acknowledge that you have read and accepted this disclaimer. this application is developed  with the sole aim "
						+ "to entertain our gaming application are  exclusive, innovative and creative endowers of ours. Any resemblance with our application should be considered as merely coincidental and unintentional. ");
		display.setCurrent(disclaimerScreen);
	}

	public void showSettings() {
		if (settingsScreen == null) {
			settingsScreen = new SettingsCanvas(display, this);
			settingsScreen.setFullScreenMode(true);
			settingsScreen.setCommandListener(this);
		}
		// The same SettingsCanvas is reused, and showSettings makes it current again and starts a
		// new loop thread each time.
		settingsScreen.showSettings();
	}

	public void showSplash() {
		if (splashScreen == null) {
			splashScreen = new SplashCanvas(display, this);
			splashScreen.setFullScreenMode(true);
			splashScreen.setCommandListener(this);
		}
		// After resetScreens has cleared the field, a fresh splash is built here with full-screen
		// mode and this listener set.
		splashScreen.start();
	}

	public void showMainMenu() {
		if (mainMenu == null) {
			mainMenu = new MainMenuScreen(display, this);
			mainMenu.setFullScreenMode(true);
			mainMenu.setCommandListener(this);
		}
		// The menu is reused until resetScreens drops it; showMenu makes it current and starts its
		// animation thread.
		mainMenu.showMenu();
	}

	// sound on/off flag
	public void setSoundEnabled(boolean value) {
		soundEnabled = value;
	}

	// game reset
	public void resetScreens() {
		// Every screen reference is dropped, including the one now showing, so each later show
		// call builds a fresh instance. The menu and settings screens call this when they stop, so
		// their cancelled timers are never scheduled again. The players and soundEnabled are left
		// as they are.
		levelTwoScreen = null;
		levelOneScreen = null;
		levelThreeScreen = null;
		levelOneCompleteScreen = null;
		levelTwoCompleteScreen = null;
		winScreen = null;
		gameOverScreen = null;
		levelTwoGameOverScreen = null;
		levelThreeGameOverScreen = null;
		mainMenu = null;
		settingsScreen = null;
		disclaimerScreen = null;
		aboutScreen = null;
		introScreen =null;
		splashScreen =null;   
	}

	public void showLevelOne() {
		if (levelOneScreen == null) {
			levelOneScreen = new RaceCanvas(display, this);
			// Level canvases are made current without setFullScreenMode; because of the null
			// guard, a level only starts over after resetScreens.
			display.setCurrent(levelOneScreen);
		}
	}

	public void showLevelTwo() {
		if (levelTwoScreen == null) {
			levelTwoScreen = new RaceCanvas2(display, this);
			display.setCurrent(levelTwoScreen);
		}
	}

	public void showLevelThree() {
		if (levelThreeScreen == null) {
			levelThreeScreen = new RaceCanvas3(display, this);
			display.setCurrent(levelThreeScreen);
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command c, Displayable d) {
		// Only EXIT commands do anything; all other command types are ignored.
		if (c.getCommandType() == Command.EXIT) {
			destroyApp(true);
			notifyDestroyed();
		}
	}

	// Start a sound
	public void playSound(int type) {
		try {
			// With sound off nothing is created or started; a type other than 1 or 2 also does
			// nothing.
			if (soundEnabled) {
				switch (type) {
				case 1:
					if (backgroundPlayer == null) {
						InputStream is = new DataInputStream(getClass()
								.getResourceAsStream("/background 2.mp3"));

						backgroundPlayer = Manager.createPlayer(is,
								"audio/mpeg");
					}
					// A loop count of -1 repeats the clip without end. The STARTED check keeps
					// repeat calls from restarting music that is already playing, while a player
					// that is held but stopped is started again.
					if (backgroundPlayer.getState() != Player.STARTED) {
						backgroundPlayer.setLoopCount(-1);
						backgroundPlayer.prefetch();
						backgroundPlayer.realize();
						backgroundPlayer.start();
					}
					System.out.println(" play bg sound ");
					break;

				case 2:
					// The crash clip plays once and only when no crash player exists, so a second
					// call before stopSound(2) plays nothing; clearing the field in stopSound lets
					// the next call play again.
					if (crashPlayer == null) {
						InputStream am = new DataInputStream(getClass()
								.getResourceAsStream("/car blasting.mp3"));

						crashPlayer = Manager.createPlayer(am, "audio/mpeg");
						crashPlayer.setLoopCount(1);
						crashPlayer.prefetch();
						crashPlayer.realize();
						crashPlayer.start();
					}
					System.out.println("play crash sound  sound");
					break;

				}
			}
		} catch (Exception e) {
			System.out.println("play sound ki problem" + e);
		}
	}

	// stop a sound
	public void stopSound(int type) {
		try {
			// Runs whether or not sound is enabled. Each branch stops, releases and closes its
			// player, then nulls the field so the next playSound of that type reloads the clip
			// from the resource.
			switch (type) {
			case 1:
				if (backgroundPlayer != null) {
					backgroundPlayer.stop();
					backgroundPlayer.deallocate();
					backgroundPlayer.close();
					backgroundPlayer = null;
					System.out.println("stop bg sound ");
					System.gc();
				}
				break;

			case 2:
				if (crashPlayer != null) {
					crashPlayer.stop();
					crashPlayer.deallocate();
					crashPlayer.close();
					crashPlayer = null;
					System.out.println("stop collide sound ");
					System.gc();
				}
				break;

			}
		} catch (Exception e) {
			System.out.println("sound stop ki problem");
		}

	}
}
