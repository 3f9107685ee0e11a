/*
 * Runs one timed level of a top-down racing game on a MIDP GameCanvas. A worker thread started in
 * showNotify calls updateGame and then render on each pass, and sleeps frameDelay milliseconds
 * between passes. Render counts down the start. Once the race runs, the road scrolls through five
 * stages chosen by boolean flags, and the traffic sprites move and respawn. Pointer callbacks set
 * the accelerate, brake and steer flags that the game thread reads. The run ends at distance 150
 * or after five crashes, and then render draws a score screen and schedules a TrackTickTask.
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

public class RaceCanvas3 extends GameCanvas implements Runnable {

	/**
	 * Raised by 10 while accelerating each time a traffic car's Y lands exactly on 300 after a
	 * step. It is shown on the end screen.
	 */
	int score = 0;
	//hud

	private int lives;
	/**
	 * lifeIcon is drawn once per remaining life down the right edge at x=200, 20 pixels apart.
	 * progressIcon uses the same picture but slides along the progress bar with iconX.
	 */
	private Image lifeIcon;
	private Image progressIcon;

	//game over timer
	private Timer timer = new Timer();
	/**
	 * Used for the score line on the end screen.
	 */
	private final Font smallFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_ITALIC, Font.SIZE_SMALL);

	//scrolling mechanic
	private boolean stageOneDone = false;
	/**
	 * Stage flags for the scrolling road. stageOneDone stops advanceScroll, and the others choose
	 * which strips run() advances and render() paints. More than one can be true at once; for
	 * example, stage three keeps scrolling through stage four.
	 */
	private boolean stageTwoStarted = false;
	private boolean stageThreeStarted = false;
	private boolean stageFourStarted = false;
	private boolean stageFiveStarted = false;

	/**
	 * One LayerManager per road strip, so each strip can be painted at its own offset. Each holds
	 * a single 240×1300 tiled layer.
	 */
	private LayerManager layersOne, layersTwo, layersThree;
	private TiledLayer roadOne, roadTwo, roadThree;
	/**
	 * These horizontal paint offsets are never assigned in this class, so they stay at 0.
	 */
	int bgOffsetOne,roadXOne,roadXTwo;
	int roadXThree = 0;
	int roadXFour, roadXFive ;
	/**
	 * Vertical scroll positions in pixels. A start of -1365 puts a strip one full 1300-pixel layer
	 * plus one 65-pixel row above the screen top, so it reaches 0 after 1365 pixels of travel.
	 * That is 91 frames at the minimum speed of 15.
	 */
	int scrollYOne = 0, scrollYTwo = -65, scrollYThree = -1365;
	int scrollYFour = 0, scrollYFive = -65, scrollYSix = -1365;
	/**
	 * Counts 1300-pixel wraps of the first strip. Reaching 2 starts stage two.
	 */
	int lapCount = 0;

	// crash mechanic
	private int crashCount = 0;
	// laps of the looping stages three and five
	int stageThreeLaps = 0;
	int stageFiveLaps = 0;
	//scroll sprites
	private Image[] backgroundImages=new Image[2];
	// location of scrolling backgrounds
	String[] backgroundPaths ={
		"/second.png",
		"/fourth.png"
	};
	//gameplay logic
	private boolean accelerating = false;
	private boolean braking = false;
	/**
	 * speed is how many pixels the road scrolls per racing frame. It climbs by 1 per frame while
	 * accelerating, up to maxSpeed, and drops straight back to minSpeed when braking.
	 */
	private int minSpeed = 15;
	private int maxSpeed = 30;
	private int speed = minSpeed;
	/**
	 * raceStarted stays false until introTicks, counted by render during the countdown, passes
	 * 100.
	 */
	private boolean raceStarted = false;
	private int introTicks = 0;
	/**
	 * Countdown pictures, all placed at (100,100). render paints one at a time according to the
	 * introTicks range.
	 */
	private Sprite [] introSprites = new Sprite[4];
	String[] introPaths ={
		"/s1.png",
		"/s2.png",
		"/s3.png",
		"/s4.png",
	};
	int  [] introX ={100,100,100,100};
	int  [] introY ={100,100,100,100};
	//distance banner
	private Image distanceBanner;
	//screen elements
	private Sprite playerCar;
	/**
	 * Index 0 only climbs the screen and is never repositioned. Indices 1 to 3 form the traffic
	 * that respawns.
	 */
	private Sprite[] trafficCars = new Sprite[4];
	/**
	 * tempX/Y hold respawn spots picked while accelerating, and spawnX/Y hold those picked
	 * otherwise. Each value is used only between its nextInt call and the following setPosition.
	 */
	int tempX1, tempY1, tempX2, tempY2, tempX3, tempY3;
	int spawnX1, spawnY1, spawnX2, spawnY2, spawnX3, spawnY3;
	Random random;
	//explosions
	private Sprite[] explosions = new Sprite[7];
	//score
	private Sprite[] scorePopups = new Sprite[7];
	//progress bar
	int frameCount = 0, frameTick, framesPerTick = 16, distance = 0,iconX = 45;
	//speedometer
	private int speedKmh = 40;
	/**
	 * False until the first pointer press or release. While it is false, the HUD draws the fully
	 * lit gauge in speedFont.
	 */
	private boolean touched = false;
	
	public int colorBackground = 0x000000;		// BLACK
	public int colorSpeedLit = 0xFFFFFF;		// WHITE
	public int colorSpeedDim = 0xFD0505;		// RED
	/**
	 * Evaluates to 0x000099.
	 */
	public int colorBarBack = 0x00 << 16 | 0x00 << 8 | 0x99; // dark blue for the progress bar
	/**
	 * Same value as 0x00CC66.
	 */
	public int colorBarFill = 0xCC66;		// GREEN, the progress bar fill
	public int colorDarkBlue = 0x000066;			
	public int colorText = 0xCC00FF;			
	Font speedFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

	//tap input mechanic
	private boolean steerLeft = false;  // Flag for left tap
	/**
	 * updateGame moves the car 10 pixels per frame while a steering flag holds.
	 */
	private boolean steerRight = false; // Flag for right tap
	//trackscreen results
	int pressX,pressY,releaseX,releaseY;
	private Image dashImage;
	//core components
	IxtaRia game;
	private Display display;
	/**
	 * Declared volatile because hideNotify and stopGame write it outside the game thread, and the
	 * loop reads it on every pass.
	 */
	private volatile boolean stopped;
	private long frameDelay;
	/**
	 * Holds the thread that owns the loop. A thread whose reference has been replaced leaves the
	 * loop at its next check.
	 */
	volatile Thread gameThread;
	/**
	 * updateGame sets one of these at the end of the run, and either one makes render cover the
	 * screen with the score.
	 */
	boolean crashedOut = false;
	boolean finished = false;
	public RaceCanvas3(Display display, IxtaRia game) {
		super(true); // suppress key events
		this.display = display;
		this.game = game;
		setFullScreenMode(true);
		random = new Random();
		// A 33 ms sleep between passes caps the loop at about 30 frames a second, before drawing
		// time is added.
		frameDelay = 33;
		lives = 5;
		crashedOut = false;
		// An IOException stops loading at the failing image and leaves that field and every later
		// one null. The exception is only printed.
		try {
			roadOne = createLayerFirst();
			roadTwo = createLayerThird();
			roadThree = createLayerFifth();

			for (int i = 0; i < backgroundPaths.length; i++) {
				backgroundImages[i] = Image.createImage(backgroundPaths[i]);
			}
			layersOne = new LayerManager();
			layersOne.append(roadOne);
			layersTwo = new LayerManager();
			layersTwo.append(roadTwo);
			layersThree = new LayerManager();
			layersThree.append(roadThree);
			// progress bar icons
			lifeIcon = Image.createImage("/rcar66.png");
			progressIcon = Image.createImage("/rcar66.png");
			// Each countdown sprite gets its picture and its position from the arrays at the same
			// index.
			for (int i = 0; i < introPaths.length; i++) {
				introSprites[i] = new Sprite(Image.createImage(introPaths[i]));
				introSprites[i].setPosition(introX[i],introY[i]);
			}
			dashImage = Image.createImage("/desh.png");
			distanceBanner = Image.createImage("/Distance-rip.png");
			// main car
			playerCar = new Sprite(Image.createImage("/rcar6.png"),37, 60);
			playerCar.setPosition(100, 260);
			// traffic Cars
			trafficCars[0] = new Sprite(Image.createImage("/rcar1.png"));
			trafficCars[0].setPosition(50, 210);
			trafficCars[1] = new Sprite(Image.createImage("/rcar2.png"));
			trafficCars[1].setPosition(155, 210);
			trafficCars[2] = new Sprite(Image.createImage("/rcar3.png"));
			trafficCars[2].setPosition(50, 280);
			trafficCars[3] = new Sprite(Image.createImage("/rcar4.png"));
			trafficCars[3].setPosition(155, 280);
			// collision explosion 
			for (int i = 0; i < explosions.length; i++) {
				explosions[i] = new Sprite(Image.createImage("/13.png"), 55, 50);
				explosions[i].setVisible(false); // Initially hidden
			}
			// score popup, only the first slot is used
			for (int i = 0; i < 1; i++) {
				scorePopups[i] = new Sprite(Image.createImage("/10_copy.png"), 45, 35);
				scorePopups[i].setVisible(false); 
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// =============================
	// Game Lifecycle
	// =============================
	protected void showNotify() {
		System.out.println("shownotify mai");
		stopped = false;
		//start the thread
		gameThread = new Thread(this);
		gameThread.start();
		// Sound 1 starts with the thread. stopGame and both end-of-race paths stop it.
		game.playSound(1);
	}
	private TiledLayer createLayerFifth() {
		Image img = null;
		try {
			img = Image.createImage("/fifth.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// One column of twenty 240×65 tiles gives a strip 240 pixels wide and 1300 tall. That
		// height is the wrap length run() uses.
		TiledLayer layer = new TiledLayer(1, 20, img, 240, 65);

		int[] levelData = {
			1, 1, 1, 1, 1,
			1, 1, 1, 1, 1,
			1, 1, 1, 1, 1,
			1, 1, 1, 1, 1
		};
		// With one column, i % 1 is always 0 and row equals i, so the twenty entries fill rows 0
		// to 19 with tile 1.
		for (int i = 0; i < levelData.length; i++) {
			int column = i % 1;
			int row = (i - column) / 1;
			layer.setCell(column, row, levelData[i]);
		}
		return layer;
	}

	/**
	 * Same layout as createLayerFifth, built from the third image. It backs the second and third
	 * stages.
	 */
	private TiledLayer createLayerThird() {
		Image img = null;
		try {
			img = Image.createImage("/third.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		TiledLayer layer = new TiledLayer(1, 20, img, 240, 65);

		int[] levelData = {
			1,1,1,1,1,
			1, 1, 1, 1, 1,
			1,1,1,1,1,
			1,1,1,1,1
		};
		for (int i = 0; i < levelData.length; i++) {
			int column = i % 1;
			int row = (i - column) / 1;
			layer.setCell(column, row, levelData[i]);
		}
		return layer;
	}

	/**
	 * Same layout, built from the first image. It backs the countdown screen and stage one.
	 */
	private TiledLayer createLayerFirst() {
		Image img = null;
		try {
			img = Image.createImage("/first.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		TiledLayer layer = new TiledLayer(1, 20, img, 240, 65);

		int[] levelData = {
			1, 1, 1, 1, 1,
			1, 1, 1, 1, 1,
			1, 1, 1, 1, 1,
			1, 1, 1, 1, 1
		};
		for (int i = 0; i < levelData.length; i++) {
			int column = i % 1;
			int row = (i - column) / 1;
			layer.setCell(column, row, levelData[i]);
		}
		return layer;
	}
	/**
	 * Only raises stopped. The loop ends at its next check, and a later showNotify starts a new
	 * thread.
	 */
	protected void hideNotify() {
		stopped = true;
	}
	/**
	 * Advances stage one. At speed 15, scrollYOne reaches 1305 on its 87th frame, resets to 0
	 * (dropping the 5-pixel overshoot) and counts a lap. The second lap starts stage two.
	 */
	public void advanceScroll() {
		scrollYOne += speed;
		if (scrollYOne >= 1300) {
			scrollYOne = 0;
			lapCount++;
		}
		if (lapCount == 2) {
			stageTwoStarted = true;
		}
	}
	public void stopGame(){
		stopped=true;
		timer.cancel();
		game.stopSound(1);
		game.stopSound(2);
		game.stopSound(3);
		game.resetScreens();
	}
	// =============================
	// Main Game Loop
	// =============================
	public void run() {
		// This is the GameCanvas off-screen buffer. render draws into it, and its flushGraphics
		// call shows the result.
		Graphics g = getGraphics();

		while (!stopped && gameThread == Thread.currentThread()) {
			if (raceStarted) {
				frameCount++;
				// With framesPerTick 16, frames 16, 32, 48 and so on each add one unit of
				// distance.
				frameTick = frameCount % framesPerTick;
				if (frameTick == 0) {
					distance ++;
					iconX ++;
				}
				//progress Points
				if (!stageOneDone) {
					// advanceScroll keeps running through stage two, because stageOneDone is only
					// set when stage two ends.
					advanceScroll();
				}
				// Stage two moves a background picture and the second strip down together. The
				// strip started at -1365, and when it reaches 0 stage three takes over.
				if (stageTwoStarted) {
					scrollYTwo += speed;
					scrollYThree += speed;
					if (scrollYThree >= 0) {
						stageOneDone = true;
						stageTwoStarted = false;
						stageThreeStarted = true;
					}
				}
				// Stage three loops the second strip the same way stage one looped the first,
				// counting each 1300-pixel wrap.
				if (stageThreeStarted) {
					scrollYFour += speed;
					if (scrollYFour >= 1300) {
						scrollYFour = 0;
						stageThreeLaps++;
					}
				}
				// Stage four starts once four laps are counted. stageThreeStarted is not cleared
				// here, so the third-stage strip keeps scrolling under the fourth until stage four
				// ends.
				if (stageThreeLaps == 4) {
					stageOneDone = true;
					stageTwoStarted = false;
					stageFourStarted = true;
				}
				// Stage four repeats the stage-two entry pattern with the second background and
				// the third strip. Reaching 0 clears the earlier flags and starts stage five.
				if (stageFourStarted) {
					scrollYFive += speed;
					scrollYSix += speed;
					if (scrollYSix >= 0) {
						stageOneDone = true;
						stageTwoStarted = false;
						stageThreeStarted = false;
						stageFourStarted = false;
						stageFiveStarted = true;
					}
				}
				// Stage five loops the third strip.
				if (stageFiveStarted) {
					scrollYSix += speed;
					if (scrollYSix >= 1300) {
						scrollYSix = 0;
						stageFiveLaps++;
					}
				}
				// The displayed speed follows the input flags only after the race has started.
				if (braking && speedKmh > 40) {
					speedKmh --; 
				}
				if (accelerating && speedKmh < 100) {
					speedKmh ++;	
				}
				}
				// render advances introTicks during the countdown. The first pass after it exceeds
				// 100 starts the race, about 3.3 seconds of sleeps.
				if (introTicks > 100) {
					raceStarted = true;
				}
				// Update comes before render in each pass, so a state change made at the end of
				// the race is drawn once before the loop sees stopped.
				updateGame();
				render(g);
				try {
					Thread.sleep(frameDelay);
				} catch (InterruptedException e) {}
			}
		}
		// =============================
		// Game Logic
		// =============================

		private void updateGame() {

			if (raceStarted) {
				// Both end checks run on every racing frame. The flags they set are read by render
				// in the same pass.
				if (distance >= 150) {
					stopped=true;
					game.stopSound(1);
					game.stopSound(2);
					game.stopSound(3);
					game.resetScreens();
					finished = true;
				}
				// lives starts at 5 and drops with every crash, so this check fires on the frame
				// the last life is lost.
				if (crashCount >= 5) {
					stopped=true;
					game.stopSound(1);
					game.stopSound(2);
					game.stopSound(3);
					game.resetScreens();
					crashedOut = true;
				}
				// Each visible explosion steps one frame per update and is hidden once it shows
				// frame 7. The image must therefore split into at least eight 55×50 frames.
				for (int i = 0; i < explosions.length; i++) {
					if (explosions[i].isVisible()) {
						if (explosions[i].getFrame() < 7) {
							explosions[i].nextFrame();
						} else {
							explosions[i].setVisible(false);
						}
					}
				}
				// The popup never changes frame, so it is hidden on the first update after
				// showPopup and appears in exactly one rendered frame.
				for (int i = 0; i < 1; i++) {
					if (scorePopups[i].isVisible() && scorePopups[i].getFrame() < 1) {
						scorePopups[i].setVisible(false);
					}
				}
				// Scroll speed rises by 1 per frame while the pedal is held. Braking resets it at
				// once.
				if (accelerating && speed < maxSpeed){
					speed ++;	
				}
				if (braking){
					speed = minSpeed;
				}
				// Move car left/right
				if (steerLeft && playerCar.getX() >= 50){
					playerCar.move(-10, 0);
				}
				if (steerRight && playerCar.getX() <= 160){
					playerCar.move(10, 0);
				}
				// From y=260 the car rises 2 pixels per frame and stops at 180 after 40 frames.
				if (playerCar.getY() > 180){
					playerCar.move(0, -2);  // Move up into position
				}
				// Move traffic cars
				trafficCars[0].move(0, -15);
				if (!accelerating){
					// The three moves sit inside a loop that runs three times, so each of cars 1
					// to 3 rises 12 pixels per frame. The setPosition call leaves the car where it
					// already is.
					for(int i = 1; i < 4; i++){
						trafficCars[i].setPosition(trafficCars[i].getX(), trafficCars[i].getY());
						trafficCars[1].move(0, -4);
						trafficCars[2].move(0, -4);
						trafficCars[3].move(0, -4);
					}
					// A new wave is placed below the screen only once all three cars are above
					// y=-100. x is 50 to 149, y is 600 to 699 for cars 1 and 3, and 500 to 599 for
					// car 2.
					for(int i = 0; i < 4; i++){
						if(trafficCars[1].getY() < -100 && trafficCars[2].getY() < -100 && trafficCars[3].getY() < -100){
							spawnX1 = random.nextInt(100) + 50;  // Random X between 50-149
							spawnY1 = random.nextInt(100) + 600; // Random Y between 600-700
							spawnX2 = random.nextInt(100) + 50;  // Same logic for car 2
							spawnY2 = random.nextInt(100) + 500; // Stagger spawn locations
							spawnX3 = random.nextInt(100) + 50;  // Car 3
							spawnY3 = random.nextInt(100) + 600;
							trafficCars[1].setPosition(spawnX1, spawnY1);
							trafficCars[2].setPosition(spawnX2, spawnY2);
							trafficCars[3].setPosition(spawnX3, spawnY3);
							trafficCars[i].setVisible(true);
						}	
					}
					// Respawn traffic cars that overlap each other
					for (int i = 1; i < 4; i++) { 
						if (trafficCars[1].collidesWith(trafficCars[2], true)){
							spawnX1 = random.nextInt(100) + 50;
							spawnY1 = random.nextInt(100) - 200;
							spawnX2 = random.nextInt(100) + 50;
							spawnY2 = random.nextInt(100) - 300; 		
							trafficCars[1].setPosition(spawnX1, spawnY1);
							trafficCars[2].setPosition(spawnX2, spawnY2);
							trafficCars[i].setVisible(true);
						}
						if (trafficCars[1].collidesWith(trafficCars[3], true)){
							spawnX1 = random.nextInt(100) + 50;
							spawnY1 = random.nextInt(100) - 200;
							spawnX3 = random.nextInt(100) + 50;
							spawnY3 = random.nextInt(100) - 300; 
							trafficCars[1].setPosition(spawnX1, spawnY1);
							trafficCars[3].setPosition(spawnX3, spawnY3);
							trafficCars[i].setVisible(true);
						}
						if (trafficCars[2].collidesWith(trafficCars[3], true)){
							spawnX2 = random.nextInt(100) + 50;
							spawnY2 = random.nextInt(100) - 200;
							spawnX3 = random.nextInt(100) + 50;
							spawnY3 = random.nextInt(100) - 300; 
							trafficCars[2].setPosition(spawnX2, spawnY2);
							trafficCars[3].setPosition(spawnX3, spawnY3);
							trafficCars[i].setVisible(true);
						}
					}
					// Respawn traffic cars if player collides
					for (int i = 1; i < 4; i++) {
						if (playerCar.collidesWith(trafficCars[1], true)) {
							spawnX1 = random.nextInt(100) + 50;
							spawnY1 = random.nextInt(100) - 300; 
							spawnExplosion(playerCar);
							crashCount ++ ;
							lives -- ;
							game.stopSound(2);
							game.playSound(2);
							trafficCars[1].setPosition(spawnX1, spawnY1);
							trafficCars[1].setVisible(true);
							}
						if (playerCar.collidesWith(trafficCars[2], true)) {
							spawnX2 = random.nextInt(100) + 50;
							spawnY2 = random.nextInt(100) - 200; 
							spawnExplosion(playerCar);
							crashCount ++ ;
							lives -- ;
							game.stopSound(2);
							game.playSound(2);
							trafficCars[2].setPosition(spawnX2, spawnY2);
							trafficCars[2].setVisible(true);
							}
						if (playerCar.collidesWith(trafficCars[3], true)) {
							spawnX3 = random.nextInt(100) + 50;
							spawnY3 = random.nextInt(100) - 300;
							spawnExplosion(playerCar);
							crashCount ++ ;
							lives -- ;
							game.stopSound(2);
							game.playSound(2);
							trafficCars[3].setPosition(spawnX3, spawnY3);
							trafficCars[3].setVisible(true);
						}
					}
				}
				// Traffic falls behind while accelerating
				if (accelerating){
					System.out.println("score" + score);
					for(int i = 1; i < 4; i++){
						trafficCars[i].setPosition(trafficCars[i].getX(), trafficCars[i].getY());
						trafficCars[1].move(0, 4);
						trafficCars[2].move(0, 4);
						trafficCars[3].move(0, 4);

						// Scoring needs a Y of exactly 300 after a 4-pixel step. A car at 284
						// passes 288, 292 and 296 in one frame and scores on the next. A car whose
						// Y is not a multiple of 4 never lands on 300.
						if (trafficCars[0].getY() == 300) { 
							showPopup(playerCar);
							score = score +10 ;
						}
						if (trafficCars[1].getY() == 300) { 
							showPopup(playerCar);
							score = score +10 ;
						}
						if (trafficCars[2].getY() == 300) { 
							showPopup(playerCar);
							score = score +10 ;
						}
						if (trafficCars[3].getY() == 300) { 
							showPopup(playerCar);
							score = score +10 ;
						}
					}
					// Once all three cars have passed y=500 they return above the screen: cars 1
					// and 3 to -300 to -201, car 2 to -200 to -101.
					for(int i = 1; i < 4; i++){
						if(trafficCars[1].getY() > 500 && trafficCars[2].getY() > 500 && trafficCars[3].getY() > 500){
							tempX1 = random.nextInt(100) + 50;
							tempY1 = random.nextInt(100) - 300; 
							tempX2 = random.nextInt(100) + 50;
							tempY2 = random.nextInt(100) - 200;
							tempX3 = random.nextInt(100) + 50;
							tempY3 = random.nextInt(100) - 300; 
							trafficCars[1].setPosition(tempX1, tempY1);
							trafficCars[2].setPosition(tempX2, tempY2);
							trafficCars[3].setPosition(tempX3, tempY3);
							trafficCars[i].setVisible(true);
						}	
					}
					// Check for crashes among traffic cars
					for (int i = 1; i < 4; i++) { 
						if (trafficCars[1].collidesWith(trafficCars[2], true)){
							tempX1 = random.nextInt(100) + 50;
							tempY1 = random.nextInt(100) - 200;
							tempX2 = random.nextInt(100) + 50;
							tempY2 = random.nextInt(100) - 300;
							trafficCars[1].setPosition(tempX1, tempY1);
							trafficCars[2].setPosition(tempX2, tempY2);
							trafficCars[i].setVisible(true);
						}
						if (trafficCars[1].collidesWith(trafficCars[3], true)){
							tempX1 = random.nextInt(100) + 50;
							tempY1 = random.nextInt(100) - 200;
							tempX3 = random.nextInt(100) + 50;
							tempY3 = random.nextInt(100) - 300;
							trafficCars[1].setPosition(tempX1, tempY1);
							trafficCars[3].setPosition(tempX3, tempY3);
							trafficCars[i].setVisible(true);
						}
						if (trafficCars[2].collidesWith(trafficCars[3], true)){
							tempX2 = random.nextInt(100) + 50;
							tempY2 = random.nextInt(100) - 200;
							tempX3 = random.nextInt(100) + 50;
							tempY3 = random.nextInt(100) - 300;
							trafficCars[2].setPosition(tempX2, tempY2);
							trafficCars[3].setPosition(tempX3, tempY3);
							trafficCars[i].setVisible(true);
						}
					}
					// Respawn traffic cars if player collides
					for (int i = 1; i < 4; i++) {
						if (playerCar.collidesWith(trafficCars[1], true)) {
							tempX1 = random.nextInt(100) + 50;
							tempY1 = random.nextInt(100) - 300; 
							spawnExplosion(playerCar);
							crashCount ++ ;
							lives -- ;
							game.stopSound(2);
							game.playSound(2);
							trafficCars[1].setPosition(tempX1, tempY1);
							trafficCars[i].setVisible(true);
							}
						if (playerCar.collidesWith(trafficCars[2], true)) {
							tempX2 = random.nextInt(100) + 50;
							tempY2 = random.nextInt(100) - 300; 
							spawnExplosion(playerCar);
							crashCount ++ ;
							lives -- ;
							game.stopSound(2);
							game.playSound(2);
							trafficCars[2].setPosition(tempX2, tempY2);
							trafficCars[i].setVisible(true);
							}
						if (playerCar.collidesWith(trafficCars[3], true)) {
							tempX3 = random.nextInt(100) + 50;
							tempY3 = random.nextInt(100) - 300; 
							spawnExplosion(playerCar);
							crashCount ++ ;
							lives -- ;
							game.stopSound(2);
							game.playSound(2);
							trafficCars[3].setPosition(tempX3, tempY3);
							trafficCars[i].setVisible(true);		
						}
					}
				}
			}
		}
		/**
		 * Places the single popup 50 pixels above the given sprite when it is hidden. A call while
		 * it is already showing does nothing.
		 */
		private void showPopup(Sprite sprite) {
			for (int i = 0; i < 1; i++) {
				if (!scorePopups[i].isVisible()) {
					scorePopups[i].setPosition(sprite.getX(), sprite.getY() - 50);
					scorePopups[i].setVisible(true);
					break;
				}
			}
		}
		// =============================
		// collision mechanic
		// =============================
		private void spawnExplosion(Sprite sprite) {
			for (int i = 0; i < explosions.length; i++) {
				if (!explosions[i].isVisible()) {
					explosions[i].setFrame(0); 
					explosions[i].setPosition(playerCar.getX(), playerCar.getY());
					explosions[i].setVisible(true);
					break;
				}
			}
		}	
		// =============================
		// Render Game
		// =============================

		private void render(Graphics g){
			// The countdown screen shows the first strip at its start offset, the distance banner,
			// all sprites and one countdown picture per tick range.
			if (!raceStarted) {
				layersOne.paint(g, bgOffsetOne, scrollYOne);
				g.drawImage(distanceBanner,50,230,0);
				drawSprites(g);
				introTicks++;
				// Each countdown picture covers about 30 ticks: 0 to 30, 31 to 59, 61 to 89 and 91
				// to 99.
				if (introTicks >= 0 && introTicks <= 30){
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

				g.setColor(0xD80001);
				g.drawString("Level Three", 90, 50, Graphics.TOP | Graphics.LEFT);
			}
			if (raceStarted) {
				// Each strip is painted twice, 1300 pixels apart. As the upper copy scrolls down,
				// the second one fills the space above it until the wrap brings the offset back to
				// 0.
				if (!stageOneDone) {
					layersOne.paint(g,bgOffsetOne, scrollYOne);
					layersOne.paint(g, bgOffsetOne, scrollYOne - 1300);
				}
				// The entry strip is painted a second time 2665 pixels higher, which is 1365 plus
				// 1300.
				if (stageTwoStarted){
					g.drawImage(backgroundImages[0], roadXOne, scrollYTwo, Graphics.TOP | Graphics.LEFT);
					layersTwo.paint(g, roadXTwo, scrollYThree);
					layersTwo.paint(g, roadXTwo, scrollYThree - 2665);
				}
				if (stageThreeStarted){
					layersTwo.paint(g, roadXThree, scrollYFour);
					layersTwo.paint(g, roadXThree, scrollYFour - 1300);
				}
				if (stageFourStarted){
					g.drawImage(backgroundImages[1], roadXFour, scrollYFive, Graphics.TOP | Graphics.LEFT);
					layersThree.paint(g,roadXFive, scrollYSix);
					layersThree.paint(g, roadXFive, scrollYSix - 2665);
				}
				if (stageFiveStarted){
					layersThree.paint(g,roadXFive, scrollYSix);
					layersThree.paint(g, roadXFive, scrollYSix - 1300);
				}
				// draw hud
				drawSprites(g);
				// One icon per remaining life, stacked from the top at 20-pixel steps.
				for (int i = 0; i < lives; i++) {
					g.drawImage(lifeIcon, 200, i * 20, Graphics.TOP | Graphics.LEFT);
				}			
				// The bar is 150 wide, so a fill width equal to distance reaches the end exactly
				// when the race finishes at 150.
				g.setColor(colorBarBack);
				g.fillRect(45, 0,150, 10);
				g.setColor(colorBarFill);
				g.fillRect(45, 0, distance, 10);
				g.drawImage(progressIcon,iconX,0, Graphics.TOP | Graphics.LEFT);	
				//draw hud
				if (accelerating) {
					g.setColor(colorSpeedLit);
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
					if (speedKmh > 40 && speedKmh < 45){
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.setColor(colorSpeedLit);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 45 && speedKmh < 50) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.setColor(colorSpeedLit);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 50 && speedKmh < 55) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.setColor(colorSpeedLit);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 55 && speedKmh < 60) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.setColor(colorSpeedLit);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 60 && speedKmh < 65) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.setColor(colorSpeedLit);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 65 && speedKmh < 70) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.setColor(colorSpeedLit);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 70 && speedKmh < 75) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.setColor(colorSpeedLit);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 75 && speedKmh < 80) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.setColor(colorSpeedLit);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 80 && speedKmh < 90) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.setColor(colorSpeedLit);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 90 && speedKmh <= 100) {
						g.setColor(colorSpeedDim);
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
					g.setColor(colorSpeedDim);
					g.drawString(speedKmh +" KM/H", 90, 20, Graphics.TOP | Graphics.LEFT);
				}
				// At exactly 40 all ten bars are drawn lit. The other bands paint every bar
				// themselves, dim bars first, using the same banding as above.
				if (!accelerating){
					if (speedKmh== 40) {
						g.setColor(colorSpeedLit);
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
					if (speedKmh > 40 && speedKmh < 45){
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.setColor(colorSpeedLit);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 45 && speedKmh < 50) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.setColor(colorSpeedLit);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 50 && speedKmh < 55) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.setColor(colorSpeedLit);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 55 && speedKmh < 60) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.setColor(colorSpeedLit);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 60 && speedKmh < 65) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.setColor(colorSpeedLit);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 65 && speedKmh < 70) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.setColor(colorSpeedLit);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 70 && speedKmh < 75) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.setColor(colorSpeedLit);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 75 && speedKmh < 80) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.setColor(colorSpeedLit);
						g.fillRect(32, 4, 3, 18);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 80 && speedKmh < 90) {
						g.setColor(colorSpeedDim);
						g.fillRect(0, 20, 3, 2);
						g.fillRect(4, 18, 3, 4);
						g.fillRect(8, 16, 3, 6);
						g.fillRect(12, 14, 3, 8);
						g.fillRect(16, 12, 3, 10);
						g.fillRect(20, 10, 3, 12);
						g.fillRect(24, 8, 3, 14);
						g.fillRect(28, 6, 3, 16);
						g.fillRect(32, 4, 3, 18);
						g.setColor(colorSpeedLit);
						g.fillRect(36, 2, 3, 20);
					} else if (speedKmh > 90 && speedKmh <= 100) {
						g.setColor(colorSpeedDim);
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
					g.setColor(colorSpeedDim);
					g.drawString(speedKmh +" KM/H", 90, 20, Graphics.TOP | Graphics.LEFT);
				}
				// Before the first touch, the lit gauge and the speed text are drawn over whatever
				// the branches above painted.
				if (!touched) {
					g.setColor(colorSpeedLit);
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
					g.setFont(speedFont);
					g.setColor(colorSpeedDim);
					g.drawString(speedKmh +" KM/H", 90, 20, Graphics.TOP | Graphics.LEFT);
				}
			} if (finished){
					// Clear screen // Draw message							
					g.setColor(colorBackground); // Black color							
					// This runs on every render call after the race ends. The loop normally exits
					// after this pass because updateGame has already set stopped.
					g.fillRect(0, 0, getWidth(), getHeight());
					g.setFont(smallFont);
					g.setColor(0xFF, 0xFF, 0x81); //light yellow
					g.drawString("SCORE:" + score, 100, 120, Graphics.BASELINE | Graphics.LEFT);
					// Schedules a TrackTickTask for this canvas to run once, 3000 ms after this
					// frame.
					timer.schedule(new TrackTickTask(this), 3000); //3000ms delay
			}
			// The crash ending draws the same score screen and schedules the same task as the
			// finish ending.
			if (crashedOut) {
					// Clear screen // Draw message							
					g.setColor(colorBackground); // Black color							
					g.fillRect(0, 0, getWidth(), getHeight());
					g.setFont(smallFont);
					g.setColor(0xFF, 0xFF, 0x81); //light yellow
					g.drawString("SCORE:" + score, 100, 120, Graphics.BASELINE | Graphics.LEFT);
					timer.schedule(new TrackTickTask(this), 3000); //3000ms delay
			}
			// Pushes the off-screen buffer to the display. Nothing drawn above is visible until
			// this call.
			flushGraphics();
		}

		/**
		 * Paint order sets the stacking: traffic first, then the player car, explosions, the
		 * popup, and last the dashboard picture at y=337.
		 */
		private void drawSprites(Graphics g) {
			for (int i = 0; i < trafficCars.length; i++) {
				trafficCars[i].paint(g);
			}
			playerCar.paint(g);
			for (int i = 0; i < explosions.length; i++) {
				explosions[i].paint(g);
			}
			for (int i = 0; i < 1; i++) {
				scorePopups[i].paint(g);
			}
			g.drawImage(dashImage, 0, 337, 0);
		}
		// =============================
		// Tap Input Controls
		// =============================
		protected void pointerPressed(int x, int y) {
			super.pointerPressed(x, y);
			pressX = x;
			pressY = y;
			touched = true;
			// All touch zones lie in the band y 310 to 400. x 0 to 70 steers left, 90 to 150
			// accelerates and 170 to 240 steers right, so a press between zones sets no flag.
			if (pressX <= 150 && pressY <= 400  && pressY >=310 && pressX >= 90){
				braking = false;
				accelerating = true;
			}
			if (pressX <= 70 && pressY <= 400 && pressY >=310 && pressX >= 0){
				steerLeft = true;
			}
			if (pressX <= 240 && pressY <= 400 && pressY >=310 && pressX >= 170){
				steerRight = true;
			}
		}
		protected void pointerReleased(int x, int y) {
			super.pointerReleased(x, y);
			releaseX = x ;
			releaseY = y ;
			touched = true;
			// The pedal zone is tested at the release point, so lifting there ends accelerating
			// and turns braking on.
			if (releaseX <= 150 && releaseY <= 400  && releaseY >=310 && releaseX >= 90){
				accelerating = false;
				braking = true;
			}
			// Steering flags are cleared using the press point, so a turn stops wherever the
			// finger lifts.
			if (pressX <= 70 && pressY <= 400 && pressY >=310 && pressX >= 0){
				steerLeft = false;
			}
			if (pressX <= 240 && pressY <= 400 && pressY >=310 && pressX >= 170){
				steerRight = false;
			}
		}
	}
