/*
 * Runs one race level on a full-screen GameCanvas: a loop thread alternates updateGame, which
 * moves the player and traffic, counts crashes, score and distance and checks for a win or loss,
 * with renderFrame, which paints the roads, sprites and HUD and then flushes the buffer. The touch
 * handlers only set flags (accelerating, decelerating, steerLeft, steerRight) that the loop reads
 * on its next pass. Road scrolling moves through a first road and four further stages, each
 * switched on by run() from the offsets of the one before. When distance reaches 150 or crashes
 * reach 5, the loop ends, sounds stop through game, and a MenuTickTask built from this canvas is
 * scheduled three seconds later.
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

/**
 * Full-screen level canvas with its own loop thread. The loop starts in showNotify, runs while
 * stopped is false, and hands on to the level-complete or game-over screen after a win or loss.
 */
public class RaceCanvas2 extends GameCanvas implements Runnable {

    private Image lifeIcon;              // Icon for lives
    private Image progressIcon;          // Icon for progress bar
    /**
     * Raised by 10 in updateGame each time a traffic car's Y equals exactly 300 while
     * accelerating; shown on the win and loss screens.
     */
    int score = 0;                       // Current score
    
    /**
     * Starts at 5 and drops with every crash together with crashes; it only sets how many lifeIcon
     * copies renderFrame draws, while the loss check reads crashes.
     */
    private int lives;                   // Number of lives remaining
    /**
     * stopGame cancels this timer, which also drops an end-of-race task that is scheduled but not
     * yet run; a cancelled java.util.Timer throws on any later schedule call.
     */
    private Timer timer = new Timer();   // Timer for the delayed end-of-race screen
    
    /**
     * Set only for the score text on the win and loss screens.
     */
    private final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
   
    // ---------- Level Control Flags ----------
    private boolean layerLocked = false;       // Stops the first road scrolling
    /**
     * The stages run in the order two, three, four, five after the first road; run() switches each
     * one on from the previous one's offsets, and renderFrame picks which roads and pictures to
     * paint from these flags.
     */
    private boolean stageFiveActive = false;      // Final road looping
    private boolean stageTwoActive = false;    // Transition into the second road
    private boolean stageThreeActive = false;    // Second road looping
    private boolean stageFourActive = false;   // Transition into the third road

    // ---------- Tile Layers ----------
    private LayerManager firstRoadLayers;
    /**
     * Each manager holds a single road layer, so the offsets passed to its paint call shift that
     * whole road on screen.
     */
    private LayerManager secondRoadLayers;
    private LayerManager thirdRoadLayers;

    /**
     * Each layer is one column of 20 cells of 240 by 65 pixels, so a road is 240 wide and 1300
     * tall; that height is the wrap distance used for the scroll offsets.
     */
    private TiledLayer firstRoadTiles;
    private TiledLayer secondRoadTiles;
    private TiledLayer thirdRoadTiles;

    // ---------- Scroll Offsets ----------
    int firstLayerX = 0, secondPicX, roadXB, roadXC = 0, fourthPicX, roadXD;
    /**
     * roadYB and roadYD start at -1365, which is the 1300 road height plus one 65-pixel tile, so
     * at speed 15 an incoming road needs 91 frames to reach 0; the two picture offsets start one
     * tile above the screen at -65.
     */
    int firstLayerY = 0, secondPicY = -65, roadYB = -1365, roadYC = 0, fourthPicY = -65, roadYD = -1365;
    /**
     * Counts wraps of the first road; advanceScroll starts stage two when it reaches 2.
     */
    int firstLoops = 0;
    /**
     * updateGame ends the race as a loss once this reaches 5.
     */
    private int crashes = 0;             // Number of collisions with traffic
    /**
     * loopCount2 counts wraps of the second road in stage three, and reaching 4 starts stage four;
     * loopCount3 counts wraps of the third road in stage five.
     */
    int loopCount2 = 0, loopCount3 = 0;

    // ---------- Background Images ----------
    private Image[] backgroundPics = new Image[2];
    /**
     * Index 0 is painted ahead of the second road during stage two, index 1 ahead of the third
     * road during stage four.
     */
    String[] pictureFiles = {"/second.png", "/fourth.png"};

    // ---------- Game State Flags ----------
    private boolean accelerating = false;
    /**
     * Set when a release lands in the accelerate zone; it drops speed straight to minSpeed and
     * lowers speedKmh by 1 per frame down to 40.
     */
    private boolean decelerating = false;

    // ---------- Speed Control ----------
    private int minSpeed = 15;
    private int maxSpeed = 30;
    /**
     * Pixels added to every active road offset per frame; it rises by 1 per frame to maxSpeed
     * while accelerating, so full speed comes 15 frames after the minimum.
     */
    private int speed = 15;

    // ---------- Intro & Countdown ----------
    private boolean raceStarted = false;
    /**
     * Counted up in renderFrame only before the race starts; run() starts the race once it passes
     * 100, so the intro lasts about 101 frames.
     */
    private int introTimer = 0;

    /**
     * All four countdown images share one position, and renderFrame paints at most one of them per
     * frame by introTimer range.
     */
    private Sprite[] introSprites = new Sprite[4];
    String[] introImageFiles = {"/s1.png", "/s2.png", "/s3.png", "/s4.png"};
    int[] introX = {100, 100, 100, 100};
    int[] introY = {100, 100, 100, 100};

    /**
     * Painted only during the intro, below the countdown images.
     */
    private Image distanceBanner;

    // ---------- Player Car ----------
    private Sprite playerCar;

    // ---------- Traffic Cars ----------
    private Sprite[] trafficCars = new Sprite[4];
    /**
     * The temp values hold respawn spots picked while accelerating and the spawn values those
     * picked otherwise; each is drawn from random just before use, so none carries meaning between
     * frames.
     */
    int tempX1, tempY1, tempX2, tempY2, tempX3, tempY3;
    int spawnX1, spawnY1, spawnX2, spawnY2, spawnX3, spawnY3;
  
    Random random;

    // ---------- VFX ----------
    private Sprite[] explosions = new Sprite[7];
    /**
     * Only slot 0 is created in the constructor and every loop over this array stops at 1, so the
     * other slots stay null.
     */
    private Sprite[] scorePopups = new Sprite[7];

    /**
     * tickPeriod sets how many race frames make one distance step: frameTick is 0 on every 16th
     * frame.
     */
    int frameCount = 0, frameTick, tickPeriod = 16;
    /**
     * distance runs from 0 to the win at 150 and also sets the progress fill width; progressX
     * starts at the bar's left edge, 45, and rises with distance, so the icon sits at 45 plus
     * distance, e.g. x 105 at distance 60.
     */
    int distance = 0, progressX = 45;
    /**
     * Shown speed, kept between 40 and 100 by run(); it drives only the speedometer bars and text,
     * while movement uses speed.
     */
    private int speedKmh = 40;
    /**
     * Stays false until the first press or release; until then renderFrame draws the default
     * speedometer on top.
     */
    private boolean touched = false;

    // ---------- UI Colors ----------
    public int colorBlack = 0x000000, colorWhite = 0xffffff, colorDim = 0xFD0505;
    /**
     * colorBar and colorAccent paint the progress bar background and fill; colorDim marks lit
     * speedometer bars and the speed text.
     */
    public int colorBar = 0x99, colorAccent = 0xCC66, colorShade = 0x66, colorHighlight = 0xCC00FF;

    /**
     * Set on the Graphics only by the default speedometer; run() reuses one Graphics, so later
     * speed text keeps this font until a score screen sets smallFont.
     */
    Font speedFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    // ---------- Controls ----------
    private boolean steerLeft = false;
    private boolean steerRight = false;

    /**
     * pointerReleased tests the steering zones against these press coordinates, not the release
     * point.
     */
    int pressX, pressY;
    int releaseX, releaseY;

    // ---------- UI & Screens ----------
    private Image dashboard;

    private Display display;
    /**
     * Used here to play and stop sounds 1 to 3 and to call resetScreens when a race ends.
     */
    IxtaRia game;

    /**
     * volatile so a value written by hideNotify or stopGame on another thread is seen by the loop
     * thread at its next check.
     */
    private volatile boolean stopped;   // Game loop control
    /**
     * Sleep after each frame; with update and paint time added, a frame takes at least 33 ms, so
     * at most about 30 frames per second.
     */
    private long frameDelay;            // Frame delay in milliseconds

    /**
     * run() keeps looping only while this names the running thread, so assigning a new thread in
     * showNotify ends the old loop after its current pass.
     */
    volatile Thread gameThread;          // Main game loop thread
    /**
     * won and lost are set together with stopped in updateGame; renderFrame then draws the score
     * screen and schedules the end-of-race task.
     */
    boolean lost = false;                // Player has lost
    boolean won = false;                 // Player has won

    public RaceCanvas2(Display d, IxtaRia g) {
        // Passing true suppresses key events for the game keys; input for this canvas comes from
        // the pointer handlers.
        super(true);
        display = d;
        game = g;
        setFullScreenMode(true);

        random = new Random(); // Random number generator

        // 33 ms between frames; see frameDelay.
        frameDelay = 33;              // ~30 FPS
        lives = 5;
        lost = false;

        // All loading shares one try block, so the first IOException is printed and every later
        // step of the block is skipped, leaving the sprites after it null.
        try {

            // Create tiled layers for scrolling backgrounds
            firstRoadTiles = createFirstLayer();
            secondRoadTiles = createThirdLayer();
            thirdRoadTiles = createFifthLayer();

            // Load background images
            for (int i = 0; i < 2; i++) {
                // Both pictures are full images drawn with drawImage, not tiled layers.
                backgroundPics[i] = Image.createImage(pictureFiles[i]);
            }

            // Add layers to their respective layer managers
            firstRoadLayers = new LayerManager();
            firstRoadLayers.append(firstRoadTiles);

            secondRoadLayers = new LayerManager();
            secondRoadLayers.append(secondRoadTiles);

            thirdRoadLayers = new LayerManager();
            thirdRoadLayers.append(thirdRoadTiles);

            // Load life and progress icons
            lifeIcon = Image.createImage("/rcar66.png");
            progressIcon = Image.createImage("/rcar66.png");

            // Create countdown/intro sprites
            for (int i = 0; i < 4; i++) {
                // A Sprite made from a whole image has a single frame.
                introSprites[i] = new Sprite(Image.createImage(introImageFiles[i]));
                introSprites[i].setPosition(introX[i], introY[i]);
            }

            // Load dashboard and distance banner
            dashboard = Image.createImage("/desh.png");
            distanceBanner = Image.createImage("/Distance-rip.png");

            // Create player car sprite
            playerCar = new Sprite(Image.createImage("/rcar6.png"), 37, 60);
            // The car image is cut into 37 by 60 frames; from y 260 it climbs 2 pixels per pass in
            // updateGame until y 180.
            playerCar.setPosition(100, 260);

            // Create traffic car sprites
            trafficCars[0] = new Sprite(Image.createImage("/rcar1.png"));
            // The four traffic cars start in two columns at x 50 and 155, at y 210 and 280.
            trafficCars[0].setPosition(50, 210);

            trafficCars[1] = new Sprite(Image.createImage("/rcar2.png"));
            trafficCars[1].setPosition(155, 210);

            trafficCars[2] = new Sprite(Image.createImage("/rcar3.png"));
            trafficCars[2].setPosition(50, 280);

            trafficCars[3] = new Sprite(Image.createImage("/rcar4.png"));
            trafficCars[3].setPosition(155, 280);

            // Initialize explosion sprites (hidden by default)
            for (int i = 0; i < 7; i++) {
                // Each explosion is cut into 55 by 50 frames and starts hidden; updateGame steps a
                // shown one by one frame per pass.
                explosions[i] = new Sprite(Image.createImage("/13.png"), 55, 50);
                explosions[i].setVisible(false);
            }

            // Initialize score popup sprites (hidden by default)
            for (int i = 0; i < 1; i++) {
                // The popup is cut into 45 by 35 frames and stays hidden until showScorePopup
                // places it.
                scorePopups[i] = new Sprite(Image.createImage("/10_copy.png"), 45, 35);
                scorePopups[i].setVisible(false);
            }

        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    
protected void showNotify() {
    System.out.println("shownotify mai");
    // hideNotify sets stopped, so it is cleared here before a fresh loop thread starts. Each
    // showNotify starts a new thread, and the loop of any older one ends.
    stopped = false;
    gameThread = new Thread(this);
    gameThread.start();
    // Sound 1 starts on every show and is stopped by stopGame or at the end of a race.
    game.playSound(1);
}




    /**
     * Creates the fifth tiled layer for background scrolling.
     * Uses a single-column tile grid with all cells set to tile index 1.
     */
    private TiledLayer createFifthLayer() {
        // Builds a 1-by-20 layer with every cell set to tile 1 of the image, 240 wide and 1300
        // tall; run() wraps the third road's offset at that height in stage five.
        Image tileImage = null;
        try {
            tileImage = Image.createImage("/fifth.png");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        TiledLayer layer = new TiledLayer(1, 20, tileImage, 240, 65);

        int[] tiles = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}; // 20 rows

        for (int i = 0; i < tiles.length; i++) {
            // With one column, i % 1 is always 0 and the row equals i, so cell i takes tiles[i];
            // e.g. i 7 fills row 7.
            int col = i % 1; // single column
            int row = (i - col) / 1;
            layer.setCell(col, row, tiles[i]);
        }
        return layer;
    }

    /**
     * Creates the third tiled layer for background scrolling.
     * Uses a single-column tile grid with all cells set to tile index 1.
     */
    private TiledLayer createThirdLayer() {
        // Same 240 by 1300 layout as the other road builders, with cells taken from the image
        // loaded here; this layer is the second road.
        Image tileImage = null;
        try {
            tileImage = Image.createImage("/third.png");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        TiledLayer layer = new TiledLayer(1, 20, tileImage, 240, 65);

        int[] tiles = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}; // 20 rows

        for (int i = 0; i < tiles.length; i++) {
            int col = i % 1; // single column
            int row = (i - col) / 1;
            layer.setCell(col, row, tiles[i]);
        }
        return layer;
    }

    /**
     * Creates the first tiled layer for background scrolling.
     * Uses a single-column tile grid with all cells set to tile index 1.
     */
    private TiledLayer createFirstLayer() {
        // Same 240 by 1300 layout, used for the first road that scrolls from the start of the
        // race.
        Image tileImage = null;
        try {
            tileImage = Image.createImage("/first.png");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        TiledLayer layer = new TiledLayer(1, 20, tileImage, 240, 65);

        int[] tiles = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}; // 20 rows

        for (int i = 0; i < tiles.length; i++) {
            int col = i % 1; // single column
            int row = (i - col) / 1;
            layer.setCell(col, row, tiles[i]);
        }
        return layer;
    }

    
/**
 * Only ends the loop; no sound is stopped here, and a later showNotify starts a new thread that
 * carries on from the current offsets and flags.
 */
protected void hideNotify() {
    stopped = true;
}
    

    /**
     * Scrolls the first road background continuously.
     * After the road repeats twice, activates stage two.
     */
    public void advanceScroll() {
        // Adds speed and resets to 0 rather than subtracting 1300, so the overshoot is dropped: at
        // speed 15 the 87th call reaches 1305 and wraps to 0.
        firstLayerY += speed;

        if (firstLayerY >= 1300) {
            firstLayerY = 0;
            firstLoops += 1;
        }

        // After run() locks the first road this method is no longer called, so firstLoops stays at
        // 2 and the flag is not set again.
        if (firstLoops == 2) {
            stageTwoActive = true;
        }
    }

    
    /**
     * Stops the loop, cancels the timer, stops sounds 1 to 3 and calls resetScreens, without
     * setting won or lost, so no score screen follows.
     */
    public void stopGame() {   
    stopped = true;
    timer.cancel();
    game.stopSound(1);
    game.stopSound(2);
    game.stopSound(3);
    game.resetScreens();
}


    /**
     * Main game loop.
     * Controls timing, updates background scrolling,
     * updates player movement, enemy traffic,
     * and renders the current frame.
     */
   public void run () 
 
   {
    // One Graphics from getGraphics serves every frame; renderFrame draws into the off-screen
    // buffer and flushGraphics shows it.
    Graphics g = getGraphics();

    // stopped is read only here, so when updateGame sets it, that same pass still runs renderFrame
    // and draws the score screen before the loop exits.
    while (!stopped && gameThread == Thread.currentThread()) {
               // --- Update background scrolling depending on current stage ---
        if (raceStarted) {
            frameCount++;
            // Frames 16, 32, 48 and so on give frameTick 0, so distance reaches 150 after 2400
            // race frames, at least about 79 seconds with the 33 ms sleep.
            frameTick = frameCount % tickPeriod;
          
             if (frameTick == 0) {
                distance++;
                progressX++;
            }

            // Scroll backgrounds unless locked
            if (!layerLocked) {
                advanceScroll();
            }

            // Stage two logic: advance second background layers
            if (stageTwoActive) {
                // The first road keeps scrolling during stage two because layerLocked is still
                // false, so the picture and the second road slide in behind it.
                secondPicY += speed;
                roadYB += speed;

                // Example: at speed 15, roadYB goes from -1365 to 0 in 91 frames; then the first
                // road freezes and stage three loops roadYC from 0.
                if (roadYB >= 0) {
                    layerLocked = true;
                    stageTwoActive = false;
                    stageThreeActive = true;
                }
            }

            // Stage three logic: keep scrolling until 4 loops
            if (stageThreeActive) {
                // Wraps at the 1300-pixel road height, dropping any overshoot as advanceScroll
                // does.
                roadYC += speed;

                if (roadYC >= 1300) {
                    roadYC = 0;
                    loopCount2++;
                }
            }

            // Stage four activation after 4 loops in stage three
            if (loopCount2 == 4) {
                // Tested every frame while loopCount2 is 4; stageThreeActive stays on through
                // stage four, so the second road keeps looping beneath the third until stage four
                // ends.
                layerLocked = true;
                stageTwoActive = false;
                stageFourActive = true;
            }

            // Stage four logic
            if (stageFourActive) {
                // The picture and third road move down from -65 and -1365 as in stage two; once
                // roadYD reaches 0, stages two to four end and stage five loops roadYD from that
                // value.
                fourthPicY += speed;
                roadYD += speed;

                if (roadYD >= 0) {
                    layerLocked = true;
                    stageTwoActive = false;
                    stageThreeActive = false;
                    stageFourActive = false;
                    stageFiveActive = true;
                }
            }

            // Final stage logic repeating
            if (stageFiveActive) {
                // Stage five has no end condition; it loops until distance or crashes end the
                // race.
                roadYD += speed;

                if (roadYD >= 1300) {
                    roadYD = 0;
                    loopCount3++;
                }
            }
                    // --- Handle acceleration and deceleration ---
            if (decelerating && speedKmh > 40) {
                // speedKmh moves by 1 per frame within 40 to 100, apart from speed; from 40 it
                // reaches 100 after 60 accelerating frames.
                speedKmh--;
            }

            if (accelerating && speedKmh < 100) {
                speedKmh++;
            }
        }

        // --- Start race after intro countdown ---
        if (introTimer > 100) {
            // introTimer only rises in renderFrame before the race starts, so this switch happens
            // once, on the pass after it passes 100.
            raceStarted = true;
        }

        // --- Update game state and render frame ---
        updateGame();
        // updateGame runs first so a win or loss flag set this pass is drawn in this frame.
        renderFrame(g);

        // Frame delay to limit FPS
        try {
            Thread.sleep(frameDelay);
        } catch (InterruptedException ie) {
        }
    }
}



    /**
     * Updates all gameplay logic for each frame.
     * Handles:
     * - Win/loss checks
     * - Enemy traffic spawning and collisions
     * - Player movement and collision handling
     * - Explosion and score popup animations
     * - Car acceleration and steering
     */
    private void updateGame() {
        // During the intro nothing moves or collides; only renderFrame runs and advances
        // introTimer.
        if (!raceStarted) {
            return; // Don't update game if race not started
        }

        // --- Win condition ---
        if (distance >= 150) {
            stopped = true;
            game.stopSound(1);
            game.stopSound(2);
            game.stopSound(3);
            game.resetScreens();
            won = true;
        }

        // --- Loss condition ---
        if (crashes >= 5) {
            stopped = true;
            game.stopSound(1);
            game.stopSound(2);
            game.stopSound(3);
            game.resetScreens();
            lost = true;
        }

        // Update explosion animations (7 frames each)
        for (int i = 0; i < 7; i++) {
            // A shown explosion advances one frame per pass and is hidden once its frame index
            // reaches 7.
            if (explosions[i].isVisible()) {
                if (explosions[i].getFrame() < 7) {
                    explosions[i].nextFrame();
                } else {
                    explosions[i].setVisible(false);
                }
            }
        }

        // Hide score popup animations after one frame
        for (int i = 0; i < 1; i++) {
            // showScorePopup leaves the popup at frame 0, so it is hidden on the next pass and
            // appears in one rendered frame.
            if (scorePopups[i].isVisible() && scorePopups[i].getFrame() < 1) {
                scorePopups[i].setVisible(false);
            }
        }

        // Speed control: accelerating or decelerating
        if (accelerating && speed < maxSpeed) speed++;
        // Braking drops speed straight to 15 while acceleration regains only 1 pixel per frame, so
        // full speed is 15 accelerating frames away.
        if (decelerating) speed = minSpeed;

        // Player steering (left/right)
        if (steerLeft && playerCar.getX() >= 50) {
            // From x 100 the car moves 10 pixels per pass while x is at least 50, so it stops at
            // 40 on the left; on the right the 160 test lets it stop at 170.
            playerCar.move(-10, 0);
        }
        if (steerRight && playerCar.getX() <= 160) {
            playerCar.move(10, 0);
        }

        // Player automatic upward movement if above vertical limit
        if (playerCar.getY() > 180) {
            // From y 260 the car climbs 2 pixels per pass while above 180, settling at y 180 after
            // 40 passes.
            playerCar.move(0, -2);
        }

        // Move first traffic car up the screen
        trafficCars[0].move(0, -15);

        // If not accelerating, traffic moves upward
        if (!accelerating) {
            // Update traffic car positions moving upward
            for (int i = 1; i < 4; i++) {
                // The body runs three times and each time moves cars 1 to 3, so each moves 12
                // pixels up per pass; setPosition with the car's own coordinates leaves it in
                // place. Car 0 moves 15 pixels up per pass on its own and is not repositioned in
                // this method.
                trafficCars[i].setPosition(trafficCars[i].getX(), trafficCars[i].getY());
                trafficCars[1].move(0, -4);
                trafficCars[2].move(0, -4);
                trafficCars[3].move(0, -4);
            }

            // Respawn cars if they move above screen
            for (int i = 0; i < 4; i++) {
                // Only once all three cars are above y -100 are they placed at random x 50 to 149
                // and y 600 to 699, car 2 at 500 to 599, below the screen so they rise again.
                if (trafficCars[1].getY() < -100 && trafficCars[2].getY() < -100 && trafficCars[3].getY() < -100) {
                    spawnX1 = random.nextInt(100) + 50;
                    spawnY1 = random.nextInt(100) + 600;
                    spawnX2 = random.nextInt(100) + 50;
                    spawnY2 = random.nextInt(100) + 500;
                    spawnX3 = random.nextInt(100) + 50;
                    spawnY3 = random.nextInt(100) + 600;

                    trafficCars[1].setPosition(spawnX1, spawnY1);
                    trafficCars[2].setPosition(spawnX2, spawnY2);
                    trafficCars[3].setPosition(spawnX3, spawnY3);

                    trafficCars[i].setVisible(true);
                }
            }

            // Collision between traffic cars (reposition if hit)
            for (int i = 1; i < 4; i++) {
                // collidesWith with true tests opaque pixels; when two traffic cars overlap, both
                // are moved to random spots above the screen, one at y -200 to -101 and the other
                // at -300 to -201.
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

            // Player collision with traffic cars: reset positions and restart crash sound
            for (int i = 1; i < 4; i++) {
                // A hit with car 1, 2 or 3 starts an explosion, adds a crash, removes a life,
                // restarts sound 2 from a stop and moves that car above the screen, so the loop's
                // next repetition does not count the same overlap; car 0 is not tested against the
                // player.
                if (playerCar.collidesWith(trafficCars[1], true)) {
                    spawnX1 = random.nextInt(100) + 50;
                    spawnY1 = random.nextInt(100) - 300;
                    showExplosion(playerCar);
                    crashes++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2); // Crash sound

                    trafficCars[1].setPosition(spawnX1, spawnY1);
                    trafficCars[1].setVisible(true);
                }

                if (playerCar.collidesWith(trafficCars[2], true)) {
                    spawnX2 = random.nextInt(100) + 50;
                    spawnY2 = random.nextInt(100) - 200;
                    showExplosion(playerCar);
                    crashes++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2); // Crash sound

                    trafficCars[2].setPosition(spawnX2, spawnY2);
                    trafficCars[2].setVisible(true);
                }

                if (playerCar.collidesWith(trafficCars[3], true)) {
                    spawnX3 = random.nextInt(100) + 50;
                    spawnY3 = random.nextInt(100) - 300;
                    showExplosion(playerCar);
                    crashes++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2); // Crash sound

                    trafficCars[3].setPosition(spawnX3, spawnY3);
                    trafficCars[3].setVisible(true);
                }
            }
        }

        // If accelerating (fast forward), reverse obstacle movement (downward)
        if (accelerating) {
            // Prints the score to standard output on every accelerating pass.
            System.out.println("score" + score);

            // Mirrors the upward case with cars 1 to 3 moving down 12 pixels per pass; the score
            // tests run after each 4-pixel step and need Y equal to 300 exactly, so a car scores
            // only when its Y, stepped by 4, lands on 300.
            for (int i = 1; i < 4; i++) {
                trafficCars[i].setPosition(trafficCars[i].getX(), trafficCars[i].getY());
                trafficCars[1].move(0, 4);
                trafficCars[2].move(0, 4);
                trafficCars[3].move(0, 4);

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

            // Respawn cars moving downward if they leave bottom of screen
            for (int i = 1; i < 4; i++) {
                // When all three cars are below y 500 they are placed at random x 50 to 149 above
                // the screen, y -300 to -101, to come down again.
                if (trafficCars[1].getY() > 500 && trafficCars[2].getY() > 500 && trafficCars[3].getY() > 500) {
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

            // Collision between cars in downward movement
            for (int i = 1; i < 4; i++) {
                // Same pairwise separation as the upward case, using the temp coordinates.
                if (trafficCars[1].collidesWith(trafficCars[2], true)) {
                    tempX1 = random.nextInt(100) + 50;
                    tempY1 = random.nextInt(100) - 200;
                    tempX2 = random.nextInt(100) + 50;
                    tempY2 = random.nextInt(100) - 300;

                    trafficCars[1].setPosition(tempX1, tempY1);
                    trafficCars[2].setPosition(tempX2, tempY2);

                    trafficCars[i].setVisible(true);
                }
                if (trafficCars[1].collidesWith(trafficCars[3], true)) {
                    tempX1 = random.nextInt(100) + 50;
                    tempY1 = random.nextInt(100) - 200;
                    tempX3 = random.nextInt(100) + 50;
                    tempY3 = random.nextInt(100) - 300;

                    trafficCars[1].setPosition(tempX1, tempY1);
                    trafficCars[3].setPosition(tempX3, tempY3);

                    trafficCars[i].setVisible(true);
                }
                if (trafficCars[2].collidesWith(trafficCars[3], true)) {
                    tempX2 = random.nextInt(100) + 50;
                    tempY2 = random.nextInt(100) - 200;
                    tempX3 = random.nextInt(100) + 50;
                    tempY3 = random.nextInt(100) - 300;

                    trafficCars[2].setPosition(tempX2, tempY2);
                    trafficCars[3].setPosition(tempX3, tempY3);
                    trafficCars[i].setVisible(true);
                }
            }

            // Player collision in downward mode - similar logic as before
            for (int i = 1; i < 4; i++) {
                // Same crash handling as the upward case, except car 2 is placed at y -300 to -201
                // here rather than -200 to -101.
                if (playerCar.collidesWith(trafficCars[1], true)) {
                    tempX1 = random.nextInt(100) + 50;
                    tempY1 = random.nextInt(100) - 300;
                    showExplosion(playerCar);
                    crashes++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[1].setPosition(tempX1, tempY1);
                    trafficCars[i].setVisible(true);
                }

                if (playerCar.collidesWith(trafficCars[2], true)) {
                    tempX2 = random.nextInt(100) + 50;
                    tempY2 = random.nextInt(100) - 300;
                    showExplosion(playerCar);
                    crashes++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[2].setPosition(tempX2, tempY2);
                    trafficCars[i].setVisible(true);
                }

                if (playerCar.collidesWith(trafficCars[3], true)) {
                    tempX3 = random.nextInt(100) + 50;
                    tempY3 = random.nextInt(100) - 300;
                    showExplosion(playerCar);
                    crashes++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[3].setPosition(tempX3, tempY3);
                    trafficCars[i].setVisible(true);
                }
            }
        }
    }

    /**
     * Displays the score popup near the player car
     */
    private void showScorePopup(Sprite s) {
        // Uses the first hidden popup; with one slot, a popup already showing makes this call do
        // nothing. It is placed 50 pixels above the sprite passed in.
        for (int i = 0; i < 1; i++) {
            if (!scorePopups[i].isVisible()) {
                scorePopups[i].setPosition(s.getX(), s.getY() - 50);
                scorePopups[i].setVisible(true);
                break;
            }
        }
    }

    /**
     * Shows explosion animation at the player car's position
     */
    private void showExplosion(Sprite s) {
        // Takes the first hidden of the seven explosions, rewinds it to frame 0 and places it at
        // the player car; with all seven showing, the call does nothing.
        for (int i = 0; i < 7; i++) {
            if (!explosions[i].isVisible()) {
                explosions[i].setFrame(0);
                explosions[i].setPosition(playerCar.getX(), playerCar.getY());
                explosions[i].setVisible(true);
                break;
            }
        }
    }

 /**
 * Renders the current frame graphics to the canvas.
 * 
 * This includes:
 * - Drawing backgrounds based on the game stage (start, midgame, end).
 * - Rendering sprites (player and traffic).
 * - Drawing the lives and progress bar.
 * - Displaying speed indicator depending on acceleration or idle.
 * - Showing the final score screen once the race is won or lost.
 * 
 * @param g Graphics context to draw on.
 */
private void renderFrame(Graphics g) {
    // --- Initial game state (before race start) ---
    if (!raceStarted) {
        // Draw first road background at initial position
        firstRoadLayers.paint(g, firstLayerX, firstLayerY);

        // Draw race start banner
        g.drawImage(distanceBanner, 50, 230, 0);

        // Paint all sprites (player, traffic cars, explosions, etc.)
        paintSprites(g);

        // Countdown animation before race begins
        introTimer++;
        // Each countdown image is painted in turn for about 30 frames, the fourth only for
        // introTimer 91 to 99; e.g. introTimer 45 paints introSprites[1].
        if (introTimer >= 0 && introTimer <= 30) introSprites[0].paint(g);
        if (introTimer > 30 && introTimer < 60) introSprites[1].paint(g);
        if (introTimer > 60 && introTimer < 90) introSprites[2].paint(g);
        if (introTimer > 90 && introTimer < 100) introSprites[3].paint(g);

        // Draw level title at start
        g.setColor(216, 0, 1);
        // Drawn in the Graphics' default font, since no font is set before the race starts.
        g.drawString("Level Two", 90, 50, Graphics.TOP | Graphics.LEFT);
    }

    // --- After race starts ---
    if (raceStarted) {
        // Draw background depending on current game stage
        if (!layerLocked) {
            // The road is 1300 pixels tall, so painting at Y and at Y minus 1300 leaves no gap
            // while Y runs 0 to 1299: at Y 400 the copies cover 400 to 1699 and -900 to 399.
            firstRoadLayers.paint(g, firstLayerX, firstLayerY);
            firstRoadLayers.paint(g, firstLayerX, firstLayerY - 1300);
        }

        // The picture leads the second road, which is painted at roadYB and at roadYB minus 2665,
        // that is 1300 plus 1365.
        if (stageTwoActive) {
            g.drawImage(backgroundPics[0], secondPicX, secondPicY, Graphics.TOP | Graphics.LEFT);
            secondRoadLayers.paint(g, roadXB, roadYB);
            secondRoadLayers.paint(g, roadXB, roadYB - 2665);
        }

        // Same two-copy painting as the first road, wrapping at 1300.
        if (stageThreeActive) {
            secondRoadLayers.paint(g, roadXC, roadYC);
            secondRoadLayers.paint(g, roadXC, roadYC - 1300);
        }

        // Stage three still paints during stage four, so this picture and the third road are drawn
        // over the looping second road.
        if (stageFourActive) {
            g.drawImage(backgroundPics[1], fourthPicX, fourthPicY, Graphics.TOP | Graphics.LEFT);
            thirdRoadLayers.paint(g, roadXD, roadYD);
            thirdRoadLayers.paint(g, roadXD, roadYD - 2665);
        }

        // Loops the third road with two copies 1300 apart.
        if (stageFiveActive) {
            thirdRoadLayers.paint(g, roadXD, roadYD);
            thirdRoadLayers.paint(g, roadXD, roadYD - 1300);
        }

        // Draw all sprites on the current frame
        paintSprites(g);

        // Draw lives as small icons
        for (int i = 0; i < lives; i++) {
            // Icons stack at x 200, 20 pixels apart: 5 lives fill y 0 to 80.
            g.drawImage(lifeIcon, 200, i * 20, Graphics.TOP | Graphics.LEFT);
        }

        // Draw progress bar background
        g.setColor(colorBar);
        // The background spans x 45 to 194, the same 150 pixels that distance covers at the win.
        g.fillRect(45, 0, 150, 10);

        // Draw progress bar foreground scaled by distance
        g.setColor(colorAccent);
        // The fill is drawn in the accent colour over the background. Its width is distance, 0 to
        // 150, matching the 150-pixel bar.
        g.fillRect(45, 0, distance, 10);

        // Draw progress icon indicator
        g.drawImage(progressIcon, progressX, 0, Graphics.TOP | Graphics.LEFT);

        // --- Speedometer bars drawing: when accelerating ---
        if (accelerating) {
            // All ten bars are first drawn white: bar k, counting from 0, is 3 pixels wide at x 4k
            // and 2(k+1) pixels tall, ending at y 22. The chosen band then redraws the lower bars
            // in colorDim.
            g.setColor(colorWhite);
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

            // Conditional drawing based on current speed range for visual speed indicator
            if (speedKmh > 40 && speedKmh < 45) {
                // Each 5 km/h band lights one more bar from the left: 41 to 44 lights one, 57
                // lights four, 91 to 100 lights all ten.
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.setColor(colorWhite);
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
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.setColor(colorWhite);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 50 && speedKmh < 55) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.setColor(colorWhite);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 55 && speedKmh < 60) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.setColor(colorWhite);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 60 && speedKmh < 65) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.setColor(colorWhite);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 65 && speedKmh < 70) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.setColor(colorWhite);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 70 && speedKmh < 75) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.setColor(colorWhite);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 75 && speedKmh < 80) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.setColor(colorWhite);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 80 && speedKmh < 90) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.setColor(colorWhite);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 90 && speedKmh <= 100) {
                g.setColor(colorDim);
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

            // Speed text at (90, 20), in whatever font the Graphics currently holds.
            g.setColor(colorDim);
            g.drawString(speedKmh + " KM/H", 90, 20, Graphics.TOP | Graphics.LEFT);
        }

        // --- When idle or braking: display speedometer bars accordingly ---
        if (!accelerating) {
            // At exactly 40, the idle speed, all bars are white.
            if (speedKmh == 40) {
                g.setColor(colorWhite);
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

            // Similar speed ranges as above (repeated logic)
            if (speedKmh > 40 && speedKmh < 45) {
                // Same bands as the accelerating case; while braking, the lit bars fall one band
                // at a time as speedKmh drops by 1 per frame.
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.setColor(colorWhite);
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
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.setColor(colorWhite);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 50 && speedKmh < 55) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.setColor(colorWhite);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 55 && speedKmh < 60) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.setColor(colorWhite);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 60 && speedKmh < 65) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.setColor(colorWhite);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 65 && speedKmh < 70) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.setColor(colorWhite);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 70 && speedKmh < 75) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.setColor(colorWhite);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 75 && speedKmh < 80) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.setColor(colorWhite);
                g.fillRect(32, 4, 3, 18);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 80 && speedKmh < 90) {
                g.setColor(colorDim);
                g.fillRect(0, 20, 3, 2);
                g.fillRect(4, 18, 3, 4);
                g.fillRect(8, 16, 3, 6);
                g.fillRect(12, 14, 3, 8);
                g.fillRect(16, 12, 3, 10);
                g.fillRect(20, 10, 3, 12);
                g.fillRect(24, 8, 3, 14);
                g.fillRect(28, 6, 3, 16);
                g.fillRect(32, 4, 3, 18);
                g.setColor(colorWhite);
                g.fillRect(36, 2, 3, 20);
            } else if (speedKmh > 90 && speedKmh <= 100) {
                g.setColor(colorDim);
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

            g.setColor(colorDim);
            g.drawString(speedKmh + " KM/H", 90, 20, Graphics.TOP | Graphics.LEFT);
        }

        // Default speedometer until the screen is first touched
        if (!touched) {
            // Until the first touch this repaints the white bars and sets speedFont, which then
            // stays on the shared Graphics for later speed text.
            g.setColor(colorWhite);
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
            g.setColor(colorDim);
            g.drawString(speedKmh + " KM/H", 90, 20, Graphics.TOP | Graphics.LEFT);
        }
    }

    // --- Win screen ---
    if (won) {
        // Covers the whole frame with the score; updateGame has already set stopped, so this is
        // the loop's last pass and the task is scheduled from this frame 3000 ms ahead.
        g.setColor(colorBlack);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(smallFont);
        g.setColor(255, 255, 129);
        g.drawString("SCORE:" + score, 100, 120, Graphics.BASELINE | Graphics.LEFT);

        // Delay before the level-complete or game-over screen
        timer.schedule(new MenuTickTask(this), 3000);
    }

    // --- Loss screen ---
    if (lost) {
        // Same drawing and scheduling as the win screen, reached through lost instead of won.
        g.setColor(colorBlack);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(smallFont);
        g.setColor(255, 255, 129);
        g.drawString("SCORE:" + score, 100, 120, Graphics.BASELINE | Graphics.LEFT);

        // Delay before the level-complete or game-over screen
        timer.schedule(new MenuTickTask(this), 3000);
    }

    // Flush the graphics to display
    flushGraphics();
}

/**
 * Paints the traffic cars, the player car, explosion and score popup
 * animations and the dashboard.
 * 
 * @param g Graphics context to draw on.
 */
private void paintSprites(Graphics g) {
    // Paint traffic cars
    for (int i = 0; i < 4; i++) {
        // Draw order sets stacking: traffic first, then the player, explosions and popup, and the
        // dashboard last at y 337 over them all.
        trafficCars[i].paint(g);
    }

    // Paint player car
    playerCar.paint(g);

    // Paint explosion animations
    for (int i = 0; i < 7; i++) {
        // Sprite.paint skips hidden sprites, so all seven explosions can be painted every frame.
        explosions[i].paint(g);
    }

    // Paint score popup animations
    for (int i = 0; i < 1; i++) {
        scorePopups[i].paint(g);
    }

    // Draw dashboard at bottom
    g.drawImage(dashboard, 0, 337, 0);
}

/** Handles touch screen press actions */
protected void pointerPressed(int x, int y) {
    // The zones share the strip y 310 to 400: x 0 to 70 steers left, 90 to 150 accelerates, 170 to
    // 240 steers right; presses at x 71 to 89 or 151 to 169 change nothing but touched.
    super.pointerPressed(x, y);
    pressX = x;
    pressY = y;
    touched = true;

    // Accelerate when pressing button region
    if (x <= 150 && y <= 400 && y >= 310 && x >= 90) {
        // Clearing decelerating here stops run() from lowering speedKmh and updateGame from
        // holding speed at its minimum.
        decelerating = false;
        accelerating = true;
    }
    // Steering left
    if (pressX <= 70 && pressY <= 400 && pressY >= 310 && pressX >= 0) {
        steerLeft = true;
    }
    // Steering right
    if (pressX <= 240 && pressY <= 400 && pressY >= 310 && pressX >= 170) {
        steerRight = true;
    }
}

/** Handles touch screen release actions */
protected void pointerReleased(int x, int y) {
    // Acceleration ends only if the release point lies in the accelerate zone; a release elsewhere
    // leaves accelerating on. Steering ends on any release after a press in a steering zone, since
    // those tests read pressX and pressY.
    super.pointerReleased(x, y);
    releaseX = x;
    releaseY = y;
    touched = true;

    // Decelerate if releasing acceleration button
    if (x <= 150 && y <= 400 && y >= 310 && x >= 90) {
        accelerating = false;
        decelerating = true;
    }
    // Stop steering left
    if (pressX <= 70 && pressY <= 400 && pressY >= 310 && pressX >= 0) {
        steerLeft = false;
    }
    // Stop steering right
    if (pressX <= 240 && pressY <= 400 && pressY >= 310 && pressX >= 170) {
        steerRight = false;
    }
}
}
