/*
 * Runs a touch-controlled vertical racing game on a GameCanvas. The constructor loads every image
 * and builds three tiled backgrounds and the sprites. showNotify starts a thread that runs run(),
 * and each pass of run() does three things: it moves the active background stage, calls updateGame
 * for speed, steering, traffic, collisions and score, and then calls renderFrame to draw the
 * background, sprites and HUD and flush the buffer. The pointer handlers only set flags that the
 * loop reads. The race starts once the intro counter passes 100. It ends when progress reaches 150
 * (won) or hitCount reaches 5 (lost); a score screen is then drawn and a GameTickTask is scheduled
 * on the timer.
 */
package unnamed;

import com.ixtaria.IxtaRia;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class RaceCanvas extends GameCanvas implements Runnable {
	
	/**
	 * Drawn once per remaining life, stacked down the right side at x = 200, 20 px apart.
	 */
	private Image lifeImage;
	private Image progressMarkerImage;
	/**
	 * Raised by 10 each time a traffic car lands on y = 300 while accelerating; it is shown on the
	 * end screen.
	 */
	int score = 0;
	/**
	 * Decremented on every collision along with hitCount, so it sets how many life icons
	 * renderFrame draws.
	 */
	private int lives;
	/**
	 * Only used to schedule the delayed GameTickTask after a win or loss; endRace cancels it.
	 */
	private Timer timer = new Timer();

	// 1st layer
	
	private boolean stage1Done = false;	
	// 2nd layer
	private boolean stage2Active = false;
	private boolean idleFlag = false;
	// 3rd layer
	private boolean stage3Active = false;
	// 4th layer
	private boolean stage4Active = false;
	// 5th layer
	private boolean stage5Active = false;
	
	/**
	 * Each manager holds one tiled layer. firstLayers is painted in stage 1, secondLayers in
	 * stages 2 and 3, and thirdLayers in stages 4 and 5.
	 */
	private LayerManager firstLayers;
	private LayerManager secondLayers;
	private LayerManager thirdLayers;

	/**
	 * Each is 1 column by 20 rows of 240×65 tiles, so one copy is 240×1300 px, which is why the
	 * scroll values wrap at 1300.
	 */
	private TiledLayer firstBackground;
	private TiledLayer secondBackground;
	private TiledLayer thirdBackground;

	// Layer scroll positions
	int backgroundX = 0;
	/**
	 * Passed to LayerManager.paint as the screen position of the layer, so a growing Y value moves
	 * the road down the screen.
	 */
	int secondImageX;
	int secondLayersX;
	int thirdLayersX = 0;
	int fourthImageX;
	int fourthLayersX;
	int scrollY = 0;

	// Position for layers on second stage
	int secondImageY = -65;
	/**
	 * The stage 2 image and layer both start above the screen and move down together, keeping a
	 * fixed 1300 px gap between them; stage 2 ends when secondLayersY reaches 0.
	 */
	int secondLayersY = -1365;
	
	// Position for layers on third stage
	int thirdLayersY = 0;
	// Position for layers on fourth stage
	int fourthImageY = -65;
	/**
	 * Stage 4 slides this from −1365 up to 0, and stage 5 keeps adding to the same value and wraps
	 * it at 1300.
	 */
	int fourthLayersY = -1365;

	/**
	 * Counts 1300 px wraps of the stage 1 background; the second wrap switches stage 2 on.
	 */
	int segmentCount = 0;
	
	/**
	 * Incremented once per collision with the player; a value of 5 or more ends the race as lost.
	 */
	private int hitCount = 0;
	/**
	 * Counts 1300 px wraps in stage 3; when it equals 4, stage 4 starts.
	 */
	int segmentCount3 = 0;
	int segmentCount5 = 0;

	// Images
	private Image[] stageImages = new Image[2];

	/**
	 * Index 0 is drawn during stage 2 and index 1 during stage 4.
	 */
	String[] stageImagePaths = { "/second.png", "/fourth.png" };

	// Speed and control
	private boolean accelerating = false;
	private boolean braking = false;
	/**
	 * Braking sets speed straight back to brakeSpeed. Acceleration adds 1 per frame up to
	 * maxSpeed.
	 */
	private int brakeSpeed = 10;
	private int maxSpeed = 21;
	/**
	 * Pixels the active background moves each frame. At 21, a 1300 px segment passes in about 62
	 * frames.
	 */
	private int speed = 10;

	// Game state and intro
	private boolean raceStarted = false;
	/**
	 * Incremented only by renderFrame while the race has not started; it selects which countdown
	 * sprite is drawn.
	 */
	private int introTicks = 0;
	private Sprite[] introSprites = new Sprite[4];
	String[] introImagePaths = { "/s1.png", "/s2.png", "/s3.png", "/s4.png" };
	/**
	 * All four countdown sprites sit at (100, 100), so they replace one another on screen.
	 */
	int[] introX = { 100, 100, 100, 100 };
	int[] introY = { 100, 100, 100, 100 };
	private Image distanceImage;

	// Vehicles and hazards
	private Sprite playerCar;
	/**
	 * Car 0 only ever moves up 10 px per frame. Cars 1–3 are moved, respawned and checked for
	 * collisions by updateGame.
	 */
	private Sprite[] trafficCars = new Sprite[4];
	/**
	 * These hold the last random spawn positions and act as scratch values for the setPosition
	 * calls.
	 */
	int spawnX1, spawnY1, spawnX2, spawnY2, spawnX3, spawnY3;
	int randX1, randY1, randX2, randY2, randX3, randY3;
	Random random; // Random number generator

	// Visual effects
	private Sprite[] crashSprites = new Sprite[7];
	/**
	 * Only index 0 is created and only index 0 is touched by the loops; the other slots stay null.
	 */
	private Sprite[] popupSprites = new Sprite[7];

	int frameCount = 0;

	/**
	 * Every tickPeriod race frames (frameTick == 0), progress and markerX each go up by 1.
	 */
	int frameTick;
	int tickPeriod = 12;
	/**
	 * Reaching 150 wins, which takes 150 × 12 = 1800 race frames, at least about 59 s at 33 ms
	 * each. markerX starts at the bar's left edge, 45, so it always sits at 45 + progress.
	 */
	int progress = 0, markerX = 45;
	/**
	 * Speed shown on the HUD, kept apart from speed. It moves by 1 per frame between 40 and 100,
	 * so going from 40 to 100 takes 60 frames.
	 */
	private int displaySpeed = 40;
	/**
	 * Stays false until the first press or release; until then renderFrame also draws the full
	 * white gauge in the large font.
	 */
	private boolean touched = false;

	public int bgColor = 0x000000;
	public int whiteColor = 0xFFFFFF;
	public int dimColor = 0xFD0505;
	/**
	 * These are RGB ints: barColor is a blue, accentColor a green-blue, and dimColor a red.
	 */
	public int barColor = 0x99;
	public int accentColor = 0xCC66;
	public int darkBlueColor = 0x66;
	public int highlightColor = 0xCC00FF;

	/**
	 * bigFont is set on the shared Graphics in the untouched-HUD branch, and smallFont is used for
	 * the score screen.
	 */
	Font bigFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_LARGE);
	private final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);

	private boolean steerLeft = false;
	private boolean steerRight = false;
	/**
	 * The press coordinates are kept so that pointerReleased can tell which steering zone the
	 * touch started in.
	 */
	int pressX, pressY, releaseX, releaseY;

	private Image dashboardImage;

	IxtaRia game;
	private Display display;
	/**
	 * Volatile because hideNotify, updateGame and endRace write it on other threads while the loop
	 * reads it.
	 */
	private volatile boolean stopped;
	/**
	 * Milliseconds slept after each frame.
	 */
	private long frameDelay;
	private int idleCount;
	/**
	 * Volatile so that an older loop sees the replacement set by showNotify and exits.
	 */
	volatile Thread gameThread;
	/**
	 * Set by updateGame in the frame that ends the race; renderFrame then draws the score screen
	 * instead of leaving the race view.
	 */
	boolean lost=false;
	boolean won=false;

	public RaceCanvas(Display display, IxtaRia game) {

		// Passing true suppresses key events for game keys; this canvas takes input only through
		// the pointer handlers.
		super(true);
		this.display = display;
		this.game = game;
		setFullScreenMode(true);
		random = new Random();

		final int FPS_TARGET = 30;
		// Integer division: 1000 / 30 = 33 ms.
		frameDelay = 1000 / FPS_TARGET;
		lives = 5;
		lost=false;
		idleCount = 0;

		try {
			firstBackground = createFirstLayer();
			// The stage 2–3 background comes from createThirdLayer and the stage 4–5 background
			// from createFifthLayer.
			secondBackground = createThirdLayer();
			thirdBackground = createFifthLayer();
			// Both stage images are loaded in order; if any load in this try fails, the loads
			// after it are skipped and those fields stay null.
			for (int i = 0; i < 2; i++) {
				stageImages[i] = Image.createImage(stageImagePaths[i]);}
			// Layer managers
			firstLayers = new LayerManager();
			firstLayers.append(firstBackground);
			secondLayers = new LayerManager();
			secondLayers.append(secondBackground);
			thirdLayers = new LayerManager();
			thirdLayers.append(thirdBackground);

			// The same image serves as both the life icon and the progress marker.
			lifeImage = Image.createImage("/rcar66.png");
			progressMarkerImage = Image.createImage("/rcar66.png");
		

			// Load intro sprites
			for (int i = 0; i < 4; i++) {
				introSprites[i] = new Sprite(Image.createImage(introImagePaths[i]));
				introSprites[i].setPosition(introX[i], introY[i]); }

			dashboardImage = Image.createImage("/desh.png");
			distanceImage = Image.createImage("/Distance-rip.png");

			// The player sprite is cut into 37×60 frames and starts low on the screen at (100,
			// 260).
			playerCar = new Sprite(Image.createImage("/rcar6.png"), 37, 60);
			playerCar.setPosition(100, 260);
			// The starting grid is two columns (x 50 and 155) by two rows (y 210 and 280).
			trafficCars[0] = new Sprite(Image.createImage("/rcar1.png"));
			trafficCars[0].setPosition(50, 210);
			trafficCars[1] = new Sprite(Image.createImage("/rcar2.png"));
			trafficCars[1].setPosition(155, 210);
			trafficCars[2] = new Sprite(Image.createImage("/rcar3.png"));
			trafficCars[2].setPosition(50, 280);
			trafficCars[3] = new Sprite(Image.createImage("/rcar4.png"));
			trafficCars[3].setPosition(155, 280);

			// Every explosion sprite starts hidden until showExplosion claims it.
			for (int i = 0; i < 7; i++) {
				crashSprites[i] = new Sprite(Image.createImage("/13.png"), 55,
						50);
				crashSprites[i].setVisible(false);

			}

			// popup sprite

			for (int i = 0; i < 1; i++) {
				popupSprites[i] = new Sprite(Image.createImage("/10_copy.png"),
						45, 35);
				popupSprites[i].setVisible(false);

			}


		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void showNotify() {
		System.out.println("shownotify mai");
		stopped = false;
		// Each show starts a new game thread. hideNotify sets stopped, which ends this thread's
		// loop after its current frame; a loop whose thread is no longer gameThread ends too.
		gameThread = new Thread(this);
		gameThread.start();
		// Sound 1 is stopped again in every ending path.
		game.playSound(1);
	}


	/**
	 * Builds the background used for stages 4 and 5 from /fifth.png.
	 */
	private TiledLayer createFifthLayer() {
		Image image = null;
		try {
			image = Image.createImage("/fifth.png");
		} catch (IOException e) {

			e.printStackTrace();
		}
		// One column of 20 rows of 240×65 tiles gives a strip 240×1300 px.
		TiledLayer bg = new TiledLayer(1, 20, image, 240, 65);
		int[] map = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1, };
		for (int i = 0; i < map.length; i++) {
			// With one column, x is always 0 and y equals i; for example, i = 7 sets cell (0, 7)
			// to tile 1.
			int x = i % 1;
			int y = (i - x) / 1;
			bg.setCell(x, y, map[i]);
		}
		return bg;
	}

	/**
	 * Builds the background used for stages 2 and 3 from /third.png, with the same 1×20 layout.
	 */
	private TiledLayer createThirdLayer() {
		Image image = null;
		try {
			image = Image.createImage("/third.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		TiledLayer bg = new TiledLayer(1, 20, image, 240, 65);
		int[] map = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1 };
		for (int i = 0; i < map.length; i++) {
			int x = i % 1;
			int y = (i - x) / 1;
			bg.setCell(x, y, map[i]);
		}
		return bg;
	}

	/**
	 * Builds the stage 1 background from /first.png, with the same 1×20 layout.
	 */
	private TiledLayer createFirstLayer() {
		Image image = null;
		try {
			image = Image.createImage("/first.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		TiledLayer bg = new TiledLayer(1, 20, image, 240, 65);
		int[] map = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1 };
		for (int i = 0; i < map.length; i++) {
			int x = i % 1;
			int y = (i - x) / 1;
			bg.setCell(x, y, map[i]);
		}
		return bg;
	}

	/**
	 * This only stops the loop after its current frame; no sound is stopped and no state is reset,
	 * so the next showNotify resumes where the race left off.
	 */
	protected void hideNotify() {

		stopped = true;
	}

	/**
	 * Scrolls the stage 1 background by the current speed. It is called by run only while stage 1
	 * is unfinished.
	 */
	public void advanceDistance() {

		scrollY += speed;
		// The overshoot is dropped rather than carried: at speed 21, scrollY goes 1281 → 1302 and
		// is then reset to 0, so each wrap counts one segment.
		if (scrollY >= 1300) {
			scrollY = 0;
			segmentCount++;
		}

		// Stays true from the second wrap onward; stage 1 keeps scrolling underneath until stage 2
		// completes and sets stage1Done.
		if (segmentCount == 2)
			stage2Active = true;
	}

	/**
	 * Same shutdown as the win and loss paths, but won and lost stay false. No score screen is
	 * drawn and GameTickTask is not scheduled. The timer is cancelled, so its thread ends once
	 * GameTickTask, which calls this, returns.
	 */
	public void endRace() {
		stopped = true;
		timer.cancel();
		game.stopSound(1);
		game.stopSound(2);
		game.stopSound(3);
		game.resetScreens();
	}

	public void run() {
		// One off-screen Graphics from GameCanvas is reused every frame, so colour and font
		// settings carry over from frame to frame.
		Graphics g = getGraphics();
		while (!stopped && gameThread == Thread.currentThread()) {
			if (raceStarted) {
				frameCount++;
				// For example, frames 12, 24 and 36 give frameTick 0 and advance progress.
				frameTick = (frameCount % tickPeriod);
				if (frameTick == 0) {
					progress++;
					markerX++;
				}

				if (!stage1Done) {
					advanceDistance();
				}
				// second
				if (stage2Active) {
					 // Image and layer move by the same amount, so they slide in as one block
					 // until the layer's top reaches y = 0.
					 secondImageY += speed;
					 secondLayersY += speed; 
					if (secondLayersY >= 0) {
						stage1Done = true;
						stage2Active = false;
						stage3Active = true;
					}
				}
				
				// third
				if (stage3Active) {
					// Loops the stage 2–3 background in 1300 px segments, the same way stage 1
					// does.
					thirdLayersY += speed;
					if (thirdLayersY >= 1300) {
						thirdLayersY = 0;
						segmentCount3++;
					}
				}
				// This is checked outside stage 3 and stage3Active is not cleared here, so stage 3
				// keeps scrolling and being drawn beneath stage 4 until the stage 4 slide ends.
				if (segmentCount3 == 4) {
					stage1Done = true;
					stage2Active = false;
					stage4Active = true;
				}

				// fourth
				if (stage4Active) {
					// Same slide as stage 2, but using the second stage image and the stage 4–5
					// layer.
					fourthImageY += speed;
					fourthLayersY += speed;

					if (fourthLayersY >= 0) {
						stage1Done = true;
						stage2Active = false;
						stage3Active = false;
						stage4Active = false;
						stage5Active = true;
					}
				}
				// fifth
				if (stage5Active) {
					// This runs in the same frame that stage 4 hands over, so fourthLayersY gets
					// one extra step straight away.
					fourthLayersY += speed;
					if (fourthLayersY >= 1300) {
						fourthLayersY = 0;
						segmentCount5++;

					}
				}

				// Only the HUD readout changes here; the real scroll speed is set in updateGame.
				if (braking) {
					if (displaySpeed > 40) {
						displaySpeed--;
					}

				}
				if (accelerating) {
					if (displaySpeed < 100) {
						displaySpeed++;

					}
				}

			}
			// Intro timer logic
			if (introTicks > 100) {
				raceStarted = true;
			}

			updateGame();
			renderFrame(g);

			try {

				// The sleep is fixed, so each frame lasts 33 ms plus the update and render time.
				// An interrupt only cuts one sleep short.
				Thread.sleep(frameDelay);

			} catch (InterruptedException e) {
			}
		}

	}

	/**
	 * Runs once per frame after run's stage logic and does nothing until the race has started.
	 * Both outcome checks come first, so the frame that sets stopped still finishes its update and
	 * render.
	 */
	private void updateGame() {

		if (raceStarted) {
			
			// win condition
			if (progress >= 150) {
				stopped = true;
				game.stopSound(1);
				game.stopSound(2);
				game.stopSound(3);
				game.resetScreens();
				won=true;
			}
		
			// With lives starting at 5 and dropping with each hit, this fires on the fifth
			// collision.
			if (hitCount >= 5) {
				stopped = true;

				game.stopSound(1);
				game.stopSound(2);
				game.stopSound(3);
				game.resetScreens();
				lost=true;
			}

			// explosions
			for (int i = 0; i < 7; i++) {
				if (crashSprites[i].isVisible()) {
					if (crashSprites[i].getFrame() < 7) {

						crashSprites[i].nextFrame();
					} else {
						crashSprites[i].setVisible(false);
					}
				}
			}

			// score pop-up
			for (int i = 0; i < 1; i++) {
				if (popupSprites[i].isVisible() && popupSprites[i].getFrame() < 1) {

					popupSprites[i].setVisible(false);
				}
			}

			// Gains 1 per frame, so going from 10 to 21 takes 11 frames of holding.
			if (accelerating && speed < maxSpeed) {
				speed++;
			}

			// Braking stays on after a release in the middle zone, so speed is held at 10 every
			// frame until the next accelerate press.
			if (braking) {
				speed = brakeSpeed;

			}

			// The car moves 10 px only while x ≥ 50, so it stops at 40 (50 → 40).
			if (steerLeft && playerCar.getX() >= 50) {
				playerCar.move(-10, 0);

			}
		

			// The car moves 10 px only while x ≤ 160, so it stops at 170 (160 → 170).
			if (steerRight && playerCar.getX() <= 160) {
				playerCar.move(10, 0);

			}

			// The player drifts up 2 px per frame from y 260 and settles at 180 after 40 frames.
			if (playerCar.getY() > 180) {
				playerCar.move(0, -2);
			}
			trafficCars[0].move(0, -10);

			if (!accelerating) {

				// Each of the three passes moves all of cars 1–3 up 2 px, so the net change is 6
				// px up per frame while not accelerating.
				for (int i = 1; i < 4; i++) {
					trafficCars[i].setPosition(trafficCars[i].getX(),
							trafficCars[i].getY());
					trafficCars[1].move(0, -2);
					trafficCars[2].move(0, -2);
					trafficCars[3].move(0, -2);
				}

				// Once all three cars are above y −100, they are put back below the screen at x
				// 50–149 and y 600–699 (car 2: 500–599) and rise again; after the first pass the
				// condition is false, so they are repositioned only once.
				for (int i = 0; i < 4; i++) {

					if (trafficCars[1].getY() < -100
							&& trafficCars[2].getY() < -100
							&& trafficCars[3].getY() < -100) {

						randX1 = random.nextInt(100) + 50;
						randY1 = random.nextInt(100) + 600;
						randX2 = random.nextInt(100) + 50;
						randY2 = random.nextInt(100) + 500;
						randX3 = random.nextInt(100) + 50;
						randY3 = random.nextInt(100) + 600;

						trafficCars[1].setPosition(randX1, randY1);
						trafficCars[2].setPosition(randX2, randY2);
						trafficCars[3].setPosition(randX3, randY3);
						trafficCars[i].setVisible(true);
					}
				}

				// Uses pixel-level overlap. Overlapping pairs are moved above the screen, one into
				// y −200 to −101 and the other into −300 to −201, so the pair separates
				// vertically.
				for (int i = 1; i < 4; i++) {

					if (trafficCars[1].collidesWith(trafficCars[2], true)) {

						randX1 = random.nextInt(100) + 50;
						randY1 = random.nextInt(100) - 200;
						randX2 = random.nextInt(100) + 50;
						randY2 = random.nextInt(100) - 300;
						trafficCars[1].setPosition(randX1, randY1);
						trafficCars[2].setPosition(randX2, randY2);
						trafficCars[i].setVisible(true);
					}

					if (trafficCars[1].collidesWith(trafficCars[3], true)) {
						randX1 = random.nextInt(100) + 50;
						randY1 = random.nextInt(100) - 200;
						randX3 = random.nextInt(100) + 50;
						randY3 = random.nextInt(100) - 300;
						trafficCars[1].setPosition(randX1, randY1);
						trafficCars[3].setPosition(randX3, randY3);
						trafficCars[i].setVisible(true);

					}

					if (trafficCars[2].collidesWith(trafficCars[3], true)) {
						randX2 = random.nextInt(100) + 50;
						randY2 = random.nextInt(100) - 200;
						randX3 = random.nextInt(100) + 50;
						randY3 = random.nextInt(100) - 300;
						trafficCars[2].setPosition(randX2, randY2);
						trafficCars[3].setPosition(randX3, randY3);
						trafficCars[i].setVisible(true);
					}
				}

				// On a hit, the car is moved into negative y, far from the player at y ≥ 180, so
				// later passes of this loop do not count the same car again. Stopping sound 2
				// before playing it restarts the crash sound.
				for (int i = 1; i < 4; i++) {
					if (playerCar.collidesWith(trafficCars[1], true)) {
						randX1 = random.nextInt(100) + 50;
						randY1 = random.nextInt(100) - 300;
						showExplosion(playerCar);
						hitCount++;
						lives--;
						game.stopSound(2);
						game.playSound(2);

						trafficCars[1].setPosition(randX1, randY1);
						trafficCars[1].setVisible(true);
					}

					if (playerCar.collidesWith(trafficCars[2], true)) {
						randX2 = random.nextInt(100) + 50;
						randY2 = random.nextInt(100) - 200;
						showExplosion(playerCar);
						hitCount++;
						lives--;
						game.stopSound(2);
						game.playSound(2);
						trafficCars[2].setPosition(randX2, randY2);
						trafficCars[2].setVisible(true);
					}

					if (playerCar.collidesWith(trafficCars[3], true)) {
						randX3 = random.nextInt(100) + 50;
						randY3 = random.nextInt(100) - 300;

						showExplosion(playerCar);
						hitCount++;
						lives--;
						game.stopSound(2);
						game.playSound(2);

						trafficCars[3].setPosition(randX3, randY3);
						trafficCars[3].setVisible(true);
					}

				}
			}

			if (accelerating) {
				System.out.println("score" + score);
				// Three passes of 2 px move cars 1–3 down 6 px per frame. Scoring tests for
				// exactly y == 300 after each step, so only cars on even y score: a car at 294
				// reaches 300 on the third pass, while one at 295 never does.
				for (int i = 1; i < 4; i++) {
					trafficCars[i].setPosition(trafficCars[i].getX(),
							trafficCars[i].getY());

					trafficCars[1].move(0, 2);
					trafficCars[2].move(0, 2);
					trafficCars[3].move(0, 2);

					if (trafficCars[0].getY() == 300) {
						showScorePopup(playerCar);
						score += 10;
					}
					if (trafficCars[1].getY() == 300) {
						showScorePopup(playerCar);
						score += 10;
					}
					if (trafficCars[2].getY() == 300) {
						showScorePopup(playerCar);
						score += 10;
					}
					if (trafficCars[3].getY() == 300) {
						showScorePopup(playerCar);
						score += 10;
					}
				}

				// Once all three cars are below y 500, they are respawned above the screen between
				// y −300 and −101, ready to come down again.
				for (int i = 1; i < 4; i++) {
					if (trafficCars[1].getY() > 500
							&& trafficCars[2].getY() > 500
							&& trafficCars[3].getY() > 500) {
						spawnX1 = random.nextInt(100) + 50;
						spawnY1 = random.nextInt(100) - 300;
						spawnX2 = random.nextInt(100) + 50;
						spawnY2 = random.nextInt(100) - 200;
						spawnX3 = random.nextInt(100) + 50;
						spawnY3 = random.nextInt(100) - 300;

						trafficCars[1].setPosition(spawnX1, spawnY1);
						trafficCars[2].setPosition(spawnX2, spawnY2);
						trafficCars[3].setPosition(spawnX3, spawnY3);
						trafficCars[i].setVisible(true);
					}
				}

				for (int i = 1; i < 4; i++) {

					if (trafficCars[1].collidesWith(trafficCars[2], true)) {
						spawnX1 = random.nextInt(100) + 50;
						spawnY1 = random.nextInt(100) - 200;
						spawnX2 = random.nextInt(100) + 50;
						spawnY2 = random.nextInt(100) - 300;
						trafficCars[1].setPosition(spawnX1, spawnY1);
						trafficCars[2].setPosition(spawnX2, spawnY2);
						trafficCars[i].setVisible(true);
					}

					if (trafficCars[1].collidesWith(trafficCars[3], true)) {
						spawnX1 = random.nextInt(100) + 50;
						spawnY1 = random.nextInt(100) - 200;
						spawnX3 = random.nextInt(100) + 50;
						spawnY3 = random.nextInt(100) - 300;
						trafficCars[1].setPosition(spawnX1, spawnY1);
						trafficCars[3].setPosition(spawnX3, spawnY3);
						trafficCars[i].setVisible(true);
					}

					if (trafficCars[2].collidesWith(trafficCars[3], true)) {
						spawnX2 = random.nextInt(100) + 50;
						spawnY2 = random.nextInt(100) - 200;
						spawnX3 = random.nextInt(100) + 50;
						spawnY3 = random.nextInt(100) - 300;
						trafficCars[2].setPosition(spawnX2, spawnY2);
						trafficCars[3].setPosition(spawnX3, spawnY3);
						trafficCars[i].setVisible(true);
					}
				}
				// Same hit handling as the not-accelerating branch, using the spawn fields for the
				// new positions.
				for (int i = 1; i < 4; i++) {
					if (playerCar.collidesWith(trafficCars[1], true)) {
						spawnX1 = random.nextInt(100) + 50;
						spawnY1 = random.nextInt(100) - 300;
						showExplosion(playerCar);
						hitCount++;
						lives--;
						game.stopSound(2);
						game.playSound(2);

						trafficCars[1].setPosition(spawnX1, spawnY1);
						trafficCars[i].setVisible(true);
					}

					if (playerCar.collidesWith(trafficCars[2], true)) {
						spawnX2 = random.nextInt(100) + 50;
						spawnY2 = random.nextInt(100) - 300;
						showExplosion(playerCar);
						hitCount++;
						lives--;
						game.stopSound(2);
						game.playSound(2);

						trafficCars[2].setPosition(spawnX2, spawnY2);
						trafficCars[i].setVisible(true);
					}

					if (playerCar.collidesWith(trafficCars[3], true)) {
						spawnX3 = random.nextInt(100) + 50;
						spawnY3 = random.nextInt(100) - 300;

						showExplosion(playerCar);
						hitCount++;
						lives--;
						game.stopSound(2);
						game.playSound(2);
						
						
						trafficCars[3].setPosition(spawnX3, spawnY3);
						trafficCars[i].setVisible(true);
					}

				}
			}
		}
	}

	/**
	 * Places the single popup 50 px above the given sprite; if the popup is already visible, the
	 * call does nothing.
	 */
	private void showScorePopup(Sprite carSprite) {
		for (int i = 0; i < 1; i++) {
			if (!popupSprites[i].isVisible()) {
				popupSprites[i].setPosition(carSprite.getX(),
						carSprite.getY() - 50);
				popupSprites[i].setVisible(true);

				break;
			}
		}

	}

	// Always places the explosion at the player's car, whatever sprite is passed
	private void showExplosion(Sprite carSprite) {
		// Claims the first hidden sprite of the seven and restarts it at frame 0; if all seven are
		// visible, no explosion is shown.
		for (int i = 0; i < 7; i++) {
			if (!crashSprites[i].isVisible()) {
				crashSprites[i].setFrame(0);
				crashSprites[i].setPosition(playerCar.getX(), playerCar.getY());

				crashSprites[i].setVisible(true);
				break;
			}
		}
	}

	/**
	 * Draws one frame into the off-screen buffer: either the intro or the active stage
	 * backgrounds, then sprites, HUD and the end screen if one applies, and finally flushes.
	 */
	private void renderFrame(Graphics g) {

		if (!raceStarted) {

			firstLayers.paint(g, backgroundX, scrollY);

			g.drawImage(distanceImage, 50, 230, 0);

			paintSprites(g);

			introTicks++;

			// The countdown shows sprite 0 for ticks 0–30, sprite 1 for 31–59, sprite 2 for 61–89
			// and sprite 3 for 91–99; ticks 60 and 90 show none.
			if (introTicks >= 0 && introTicks <= 30) {
				introSprites[0].paint(g);
			}
			if (introTicks > 30 && introTicks < 60) {
				introSprites[1].paint(g);
			}
			if (introTicks > 60 && introTicks < 90) {
				introSprites[2].paint(g);
			}
			if (introTicks > 90 && introTicks < 100) {
				introSprites[3].paint(g);
			}
			g.setColor(216, 0, 1);
			g.drawString("Level One", 90, 50, Graphics.TOP | Graphics.LEFT);

		}

		if (raceStarted) {

			// Stage 1
			if (!stage1Done) {
				firstLayers.paint(g, backgroundX, scrollY);
				// The second copy, 1300 px higher, fills the space above the first: at scrollY 400
				// the copies cover 400–1700 and −900–400.
				firstLayers.paint(g, backgroundX, scrollY - 1300);
			}

			// Stage 2
			if (stage2Active) {
				// 2nd stage image

				g.drawImage(stageImages[0], secondImageX, secondImageY,
						Graphics.TOP | Graphics.LEFT);
				// 2nd layer
				secondLayers.paint(g, secondLayersX, secondLayersY);
				// The second copy sits 2665 px above the first, past the 1365 px start offset plus
				// one 1300 px strip.
				secondLayers.paint(g, secondLayersX, secondLayersY - 2665);

			}

			// Stage 3
			if (stage3Active) {
				// Stage 3 reuses the stage 2 layer manager at the stage 3 scroll values.
				secondLayers.paint(g, thirdLayersX, thirdLayersY);
				secondLayers.paint(g, thirdLayersX, thirdLayersY - 1300);
			}

			// Stage 4
			if (stage4Active) {

				g.drawImage(stageImages[1], fourthImageX, fourthImageY,
						Graphics.TOP | Graphics.LEFT);

				// 5th layer
				thirdLayers.paint(g, fourthLayersX, fourthLayersY);
				thirdLayers.paint(g, fourthLayersX, fourthLayersY - 2665);

			}
			// Stage 5
			if (stage5Active) {

				thirdLayers.paint(g, fourthLayersX, fourthLayersY);
				thirdLayers.paint(g, fourthLayersX, fourthLayersY - 1300);
			}

			paintSprites(g);
			
			// lives and progress bar
						

			for (int i = 0; i < lives; i++)
						g.drawImage(lifeImage, 200, i*20, Graphics.TOP | Graphics.LEFT );
					
					// The bar is 150 px wide, the same as the win threshold, so the green fill of
					// width progress reaches the end exactly when the race is won.
					g.setColor(barColor);
					g.fillRect(45, 0, 150, 10);
					g.setColor(accentColor);
					g.fillRect(45, 0, progress, 10);
					// The marker's left edge follows the end of the fill at 45 + progress.
					g.drawImage(progressMarkerImage, markerX, 0,
							Graphics.TOP | Graphics.LEFT );

					// speedometer
					if (accelerating) {
						// Ten bars, 4 px apart, grow from 2 to 20 px tall and share a bottom edge
						// at y 22; all ten are first drawn white.
						g.setColor(whiteColor);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);

						// Each 5-point band turns one more bar red, from the left: 41–44 gives 1,
						// 61–64 gives 5, 81–89 gives 9 and 91–100 gives all 10. Exact values 45,
						// 50, …, 80 and 90 match no band, so they stay all white.
						if (displaySpeed > 40 && displaySpeed < 45) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.setColor(whiteColor);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 45 && displaySpeed < 50) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.setColor(whiteColor);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 50 && displaySpeed < 55) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.setColor(whiteColor);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 55 && displaySpeed < 60) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.setColor(whiteColor);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 60 && displaySpeed < 65) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.setColor(whiteColor);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 65 && displaySpeed < 70) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.setColor(whiteColor);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 70 && displaySpeed < 75) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.setColor(whiteColor);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 75 && displaySpeed < 80) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.setColor(whiteColor);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 80 && displaySpeed < 90) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.setColor(whiteColor);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 90 && displaySpeed <= 100) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						}

						// The readout uses whatever font is currently set on the shared Graphics.
						g.setColor(dimColor);
						g.drawString(displaySpeed + " KM/H", 90, 20,
								Graphics.TOP | Graphics.LEFT);
					}
					if (!accelerating) {
						// At the floor value of 40 all bars are white. The bands below match the
						// accelerating ones, but here nothing white is drawn first, so the values
						// 45, 50, …, 80 and 90 draw no bars.
						if (displaySpeed==40)
								{
							g.setColor(whiteColor);
					g.fillRect(0, 20, 3, 2);
				g.fillRect(4, 18, 3, 4);
			g.fillRect(8, 16, 3, 6);
		g.fillRect(12, 14, 3, 8);
	g.fillRect(16, 12, 3, 10);
g.fillRect(20, 10, 3, 12);
g.fillRect(24, 8, 3, 14);
g.fillRect(28, 6, 3, 16);
g.fillRect(32, 4, 3, 18);
g.fillRect(36, 2, 3, 20);
								}
						if (displaySpeed > 40 && displaySpeed < 45) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.setColor(whiteColor);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 45 && displaySpeed < 50) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.setColor(whiteColor);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 50 && displaySpeed < 55) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.setColor(whiteColor);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 55 && displaySpeed < 60) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.setColor(whiteColor);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 60 && displaySpeed < 65) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.setColor(whiteColor);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 65 && displaySpeed < 70) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.setColor(whiteColor);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 70 && displaySpeed < 75) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.setColor(whiteColor);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 75 && displaySpeed < 80) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.setColor(whiteColor);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 80 && displaySpeed < 90) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.setColor(whiteColor);
							g.fillRect(36, 2, 3, 20);
						} else if (displaySpeed > 90 && displaySpeed <= 100) {
							g.setColor(dimColor);
							g.fillRect(0, 20, 3, 2);
							g.fillRect(4, 18, 3, 4);
							g.fillRect(8, 16, 3, 6);
							g.fillRect(12, 14, 3, 8);
							g.fillRect(16, 12, 3, 10);
							g.fillRect(20, 10, 3, 12);
							g.fillRect(24, 8, 3, 14);
							g.fillRect(28, 6, 3, 16);
							g.fillRect(32, 4, 3, 18);
							g.fillRect(36, 2, 3, 20);
						}

						g.setColor(dimColor);
						g.drawString(displaySpeed + " KM/H", 90, 20,
								Graphics.TOP | Graphics.LEFT);

					}
					
					// Before the first touch, accelerating is false, so the block above has
					// already drawn the gauge; this redraws it and the readout in the large font.
					if (!touched) {

						g.setColor(whiteColor);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
						// The large font then stays set on g for later frames, until the score
						// screen switches to smallFont.
						g.setFont(bigFont);
						g.setColor(dimColor);
						g.drawString(displaySpeed + " KM/H", 90, 20,
								Graphics.TOP | Graphics.LEFT);
					}

				}
		// Covers the whole screen in black and shows the score; this happens only in the frame
		// where updateGame set won.
		if (won == true) {
			g.setColor(bgColor);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			// game over
			g.setFont(smallFont);
			g.setColor(0xff,0xff,0x81);
			g.drawString("SCORE:"+score,100, 120,Graphics.BASELINE | Graphics.LEFT);
			// Scheduled at most once per race, because stopped is already set and the loop exits
			// after this frame. GameTickTask then runs on the Timer thread 3 s later.
			timer.schedule(new GameTickTask(this),3000);
			
		}
		// Same end screen as a win, including the delayed GameTickTask.
		if (lost == true) {
			g.setColor(bgColor);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			// game over
			g.setFont(smallFont);
			g.setColor(0xff,0xff,0x81);
			g.drawString("SCORE:"+score,100, 120,Graphics.BASELINE | Graphics.LEFT);
			timer.schedule(new GameTickTask(this),3000);
			
		}

		// Copies the off-screen buffer to the display. Nothing appears on screen until this call.
		flushGraphics();
	}
	
	/**
	 * The drawing order decides overlap: traffic first, then the player, explosions, the popup and
	 * finally the dashboard on top.
	 */
	private void paintSprites(Graphics g2) {
		
		
		// Only the traffic paint is inside this loop; the player car is painted once, after it.
		for (int i = 0; i < 4; i++)
													
			trafficCars[i].paint(g2);
		
			playerCar.paint(g2);
			
		for (int i = 0; i < 7; i++){
			crashSprites[i].paint(g2);
		}

		for (int i = 0; i < 1; i++){
			popupSprites[i].paint(g2);
		}

		// Anchor 0 acts as TOP|LEFT. The dashboard starts at y 337 and hides any sprite below that
		// line.
		g2.drawImage(dashboardImage, 0, 337, 0);
	}

	/**
	 * Touch controls the game through three zones in the band y 310–400. Presses outside them only
	 * set touched.
	 */
	protected void pointerPressed(int x, int y) {

		super.pointerPressed(x, y);
		pressX = x;
		pressY = y;
		touched = true;

		// Middle zone accelerates
		if (x <= 150 && y <= 400 && y >= 310 && x >= 90) {
			// The middle zone covers x 90–150. Pressing it clears braking, so speed can climb
			// again.
			braking = false;
			accelerating = true;
		}

		// Left and right zones steer

		if (pressX <= 70 && pressY <= 400 && pressY >= 310 && pressX >= 0) {
			// The left zone covers x 0–70.
			steerLeft = true;

		}

		// The right zone covers x 170–240.
		if (pressX <= 240 && pressY <= 400 && pressY >= 310 && pressX >= 170) {
			steerRight = true;
		}

	}

	/**
	 * Acceleration stops only when the finger is lifted inside the middle zone; lifting it
	 * elsewhere leaves accelerating on.
	 */
	protected void pointerReleased(int x, int y) {

		super.pointerReleased(x, y);
		releaseX = x;
		releaseY = y;
		touched = true;

		// This switches to braking, which updateGame applies every frame until the next press in
		// the middle zone.
		if (x <= 150 && y <= 400 && y >= 310 && x >= 90) {
			accelerating = false;
			braking = true;
		}

		// These tests use the stored press position, so steering stops on any release after a
		// press that started in the zone, wherever the finger is lifted.
		if (pressX <= 70 && pressY <= 400 && pressY >= 310 && pressX >= 0) {
			steerLeft = false;

		}

		if (pressX <= 240 && pressY <= 400 && pressY >= 310 && pressX >= 170) {
			steerRight = false;

		}

	}

}
