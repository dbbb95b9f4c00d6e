/*
 * Runs a three-lane dodging game on a full-screen MIDP canvas, where paint both draws a frame and,
 * while play is active, advances the game by one tick of movement, spawning, collision and
 * scoring. The constructor loads images, builds sprites and schedules a ScoreTicker on a Timer
 * (first run after 100 ms, then every 50 ms); resetGame then lays the sprites out and enters the
 * ready phase. Key and pointer handlers mostly set flags such as moveleft, moveright,
 * pauseEnabled, inputEnabled and selectedRow, which the next paint reads and clears. The static
 * state field switches drawing and input between the game and a TitleScreen, and the high score is
 * kept through ScoreStore under the key "HighScore".
 */
package telveRia;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Banner;
import unnamed.BombSprite;
import unnamed.Button;
import unnamed.CoinSprite;
import unnamed.EnemySprite;
import unnamed.ImageSprite;
import unnamed.Scenery;
import unnamed.SoundPlayer;
import unnamed.Toggle;

public final class GameCanvas extends Canvas {

	// ================== initialize variables & constants===============================================================================
	private Timer timer;	
	/**
	 * Pixel gap between each screen edge and its banner: 35 when the screen is at most 320 tall,
	 * otherwise 50. It places the banners, the highlight bars and the height at which flying coins
	 * disappear. It is static, so every instance shares the last value the constructor set.
	 */
	private static int hudMargin = 0;
	/**
	 * The constructor reads these flags to set minRow and lastRow, which are the bounds for row
	 * wrapping in keyPressed.
	 */
	private static boolean rowEnabled[] = { true, true }; // [0] - support menu, [1] - store menu

	//game states
	public static int 		STATE_GAME			= 1;
	private static int		STATE_PAUSE			= 2;
	public static int		STATE_TITLE			= 3;
	
	/**
	 * Static and read by paint and every input handler; this class only switches it to
	 * STATE_TITLE, which happens when a game ends while TitleScreen.highlightScr is non-null.
	 */
	public static int 		state				= STATE_GAME;
	/**
	 * Grows by 10 on each spawn tick and by 20 for each collected coin. The HUD draws it cast to
	 * int, while the game-over screen and ScoreStore use the double text.
	 */
	private static double	score,
							highScore = 0;

	/**
	 * When false, paint stops advancing the game and keyReleased ignores keys; pause, the ready
	 * phase, game over and the link calls turn it off.
	 */
	public static boolean 	inputEnabled = true;	//aktiviert Tastatureingabe
	public int				screenHeight	= Config.screenHeight		// Bildschirmhöhe
						,	screenWidth		= Config.screenWidth;		// Bildschirmbreite	
	/**
	 * Scales for the flight of collected coins toward the counter. On screens at most 240 tall
	 * they are enlarged, for example to 275 and 365 on a 320x240 screen.
	 */
	private int 			iDistance,
							iRise;
	/**
	 * Row 0 is the support banner, maxRow is play and maxRow + 1 is the store banner; paintHud
	 * highlights only the two banner rows.
	 */
	private int  			maxRow 						= 1,		// Maximale Anzahl der Reihen
							selectedRow 				= 1;		// Zeile die ausgewählt ist
							// 0: "Support Click here"
							// 1: "Play"
							// 2: "Store Click here"
	private boolean  		sizeOk						= true;		// prüft ob die Paintmethode verwendet werden kann
	private Font			hudFont			= Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);	// Schriftart für die Werte im Game-Over-Bildschirm
	
	/**
	 * enemyNumber is also the bound for random lane picks, and the lane switches handle only the
	 * results 0, 1 and 2, which with 3 covers every result.
	 */
	private int 			enemyNumber 		= 3,
							coinNumber 			= 6;
	
	private LittlePenguinMidlet     myGameMIDlet;
	// Grafiken
	private Scenery 		szenery;
	private Button startbutton;
	private Toggle soundToggle;
	private SoundPlayer soundPlayer;
	private ImageSprite 	mytiger;
	private ImageSprite 	tigershadow;
	/**
	 * The arrays are sized from enemyNumber and coinNumber, which are declared above them, so both
	 * counts already hold their values here.
	 */
	private EnemySprite 	tigerenemy[] = new EnemySprite[enemyNumber];
	private CoinSprite 		coin[] = new CoinSprite[coinNumber];
	private BombSprite 		myBomb;
	private Banner		banner;
	private TitleScreen		titleScreen;
	
	// Sonstiges
	private boolean moveright,
					moveleft;
	/**
	 * frameCounter is shared by the ready countdown, the difficulty schedule in updateGame and the
	 * game-over banner delay, so each of these phases resets or continues it.
	 */
	private int	frameCounter,
				enemyIndex,
				coinTimer,
				coinIndex,
				timeIndicator,
				lifeStep,
				coinCount,
				animationCycle,
				spawnInterval,
				mytigerCenterX,
				mytigerLeftX,
				mytigerRightX,
				enemyCenterX,
				enemyLeftX,
				enemyRightX,
				mytigerY,
				shadowY,
				coinX;
	
	/**
	 * Created only in resetGame, and updateGame draws from it, so play must not start before
	 * resetGame has run.
	 */
	private Random 			random;
	private boolean 		gameOver, pauseEnabled, startStopEnabled, spawnCoins;
	private static boolean 		gameOverScreen;
	private int 			minRow,
							lastRow;
	private Sprite 			coinCounter;
	private Image 			imScore,imScoreBar,imReady,img_pause;
	/**
	 * True while coin i flies to the counter after being collected; it stops the same coin from
	 * counting twice and is cleared when the coin reaches the top.
	 */
	private boolean 		collectedItems[] = new boolean[coinNumber];
	private static int 		penguinFrame;				// Index für das anzuzeigende Tigerbild
	/**
	 * The scenery x position saved when a hit starts, which is restored when the shake ends.
	 */
	private int 			backgroundX;
	/**
	 * Horizontal offset of the latest drag since the last press; its sign chooses the swipe
	 * direction on release, and a tap without a drag leaves it 0.
	 */
	private int 			dragDistance;
	private int 			touchX;
	private Font 			scoreFont;

	private Image imGameOver;

	// canvas constructor
	GameCanvas(LittlePenguinMidlet midlet){
		// The size checks below and sizeChanged rely on the full-screen size matching
		// Config.screenWidth and Config.screenHeight.
		setFullScreenMode(true);

		this.myGameMIDlet = midlet;
				
		// Randhöhe und Schriftgröße je nach Bildschirmhöhe setzen
		if (screenHeight <= 320) hudMargin = 35;
		else
		hudMargin = 50;
		
		// At most 240 tall gets the small bold system font, otherwise the large one; paint uses it
		// for the coin count and the score.
		if (screenHeight <= 240) scoreFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		else scoreFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		
		// Worked example: on a 320x240 screen iRise becomes 240 + 35 = 275 and iDistance becomes
		// 320 + 45 = 365.
		if (screenHeight <= 240) {
			iRise = screenHeight + 35;
			iDistance = screenWidth + 45;
		} else {
			iRise = screenHeight;
			iDistance = screenWidth;
		}

		// -----------------------------------------------------------------------------------
		// initiate screen objects
		// -----------------------------------------------------------------------------------
		titleScreen = new TitleScreen(this.myGameMIDlet);
		// The objects must exist before loadImages fills them, and loadImages must run before
		// initializeSprites, because coinCounter is cut from imScore.
		szenery = new Scenery(this);
		mytiger = new ImageSprite(this);
		tigershadow = new ImageSprite(this);
		for(int i = 0; i < enemyNumber; i++)
			tigerenemy[i] = new EnemySprite(this, enemyNumber);
		for(int i = 0; i < coinNumber; i++)
			coin[i] = new CoinSprite(this);
		myBomb = new BombSprite(this);
		banner = new Banner(this);	
		startbutton = new Button(this);
		soundToggle = new Toggle(this);
		soundPlayer 	=  new SoundPlayer();
		
		// Row navigation wraps between minRow and lastRow. Row 0 is support and maxRow+1 is store.
		if (rowEnabled[0])	minRow = 0;
		else				minRow = 1;
		// With both flags true, minRow is 0 and lastRow is 2, so row selection cycles 0, 1, 2.
		if (rowEnabled[1])	lastRow = maxRow + 1;
		else				lastRow = maxRow;

		// -----------------------------------------------------------------------------------
		// Initiate methods
		// -----------------------------------------------------------------------------------
		loadImages();
		initializeSprites();
		// A new instance always has a null timer, so the ticker is scheduled once per canvas.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new ScoreTicker(this), 100, 50);
		}
	}
	
	/**
	 * This must follow construction, because it reads sprite sizes and uses coinCounter. It starts
	 * the game in the ready state with input off.
	 */
	public final void resetGame(){
		startStopEnabled = true;
		inputEnabled= false;
		pauseEnabled = false;
		gameOver = false;
		gameOverScreen=false;
		moveright = false;
		moveleft = false;
		selectedRow=1;
		// Sound toggle frame 0 means sound on; the handlers stop the music whenever the toggle
		// shows frame 1.
		soundToggle.getSprite().setFrame(0);
		
		random = new Random();

		// Hintergrund initialisieren
		szenery.initBackground();

		// Start button frame 1 is the running state; pointerReleased pauses when stepping it lands
		// on frame 0.
		startbutton.getSprite().setFrame(1);
		
		// Spuren des Tigers: Mitte, links, rechts
		mytigerCenterX = screenWidth/2 - mytiger.getSprite().getWidth()/2;
		mytigerLeftX = screenWidth/8;
		mytigerRightX = screenWidth - screenWidth/4;
		// Spuren der Gegner: Mitte, links, rechts
		enemyCenterX = screenWidth/2 - mytiger.getSprite().getWidth()/2;
		enemyLeftX = screenWidth/8;
		enemyRightX = screenWidth - screenWidth/4;
		// Zeitanzeige und deren Abzug pro Treffer
		timeIndicator = screenHeight/4;
		lifeStep = screenHeight/20;
		for (int i = 0; i < enemyNumber; i++) {
			tigerenemy[i].appear(false);
			tigerenemy[i].resetPosition();
		}
		for (int i = 0; i < coinNumber; i++) {
			coin[i].getSprite().setVisible(false);
			collectedItems[i] = false;
		}
		szenery.reset();
		coinTimer	= 1;
		frameCounter = 0;
		// Zeit zwischen dem Erscheinen der Gegner (anfänglich 20 Frames)
		spawnInterval = 20;
		
		// Vertikale Position des Tigers
		mytigerY = screenHeight - hudMargin - tigershadow.getSprite().getHeight() - mytiger.getSprite().getHeight();
		// Vertikale Position des Schattens des Tigers
		shadowY = screenHeight - hudMargin - tigershadow.getSprite().getHeight();
		
		// The tiger sits directly above its shadow, and the shadow sits on the bottom banner
		// margin; lane changes in paint compare the tiger's x to the three lane values, so it must
		// start exactly on one of them.
		mytiger.setPosition(mytigerCenterX, mytigerY);
		tigershadow.setPosition(mytigerCenterX, shadowY);
		penguinFrame = 0;
		updatePlayerFrame();																	// Tigerbild auf die Anfangsposition setzten
		myBomb.appear(false);													// Explosion ausschalten
		coinCount = 0;
		score = 0;
		// y 50 matches the baseline of 50 used by the coin count and score text drawn in paint.
		coinCounter.setPosition(0, 50);
		// Start-Button links unten platzieren
		startbutton.setPosition(0, screenHeight - startbutton.getSprite().getHeight());	
		// The sound toggle is placed at the right edge, just under the support banner;
		// pointerReleased hit-tests the same rectangle.
		soundToggle.setPosition(screenWidth - soundToggle.getSprite().getWidth(), Promo.supportBanner.getHeight());
	}
	
	/**
	 * All layout is fixed to the configured size at construction, so any other size sets sizeOk
	 * false; paint then shows only a notice, and pointer and key input are ignored until the size
	 * matches again.
	 */
	protected final void sizeChanged(int w, int h) {
		if (getWidth() == Config.screenWidth && getHeight() == Config.screenHeight) {
			sizeOk = true;
			return;
		}
		sizeOk = false;
	}
	
	// Paintmethode
	protected final void paint(Graphics g){
		//Überprüft ob die Paintmethode verwendet werden kann
		if(!sizeOk){
			// Falls die Bildschirmorientation sich ändert kann die Paintmethode nicht weiter verwant werden
			inputEnabled= false;
			// Only this notice is drawn, and the game state is left untouched, so play can
			// continue once the original size returns.
			g.setColor(25,25,25);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255,255,255);
			g.drawString("screen orientation change", getWidth()/2, 55, Graphics.TOP|Graphics.HCENTER);
			g.drawString("is not supported", getWidth()/2, 75, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Please switch back to", getWidth()/2, 95, Graphics.TOP|Graphics.HCENTER);
			g.drawString("previous screen orientation", getWidth()/2, 115, Graphics.TOP|Graphics.HCENTER);
			return;
		}
		// The canvas is cleared dark, clipped to the configured size and then filled white, so the
		// frame starts from a blank white area.
		g.setColor(25,25,25);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(255,255,255);
		g.fillRect(0, 0, screenWidth, screenHeight);
		
		if (state == STATE_GAME) {
			// Fill Background
		szenery.paint(g);
		// Drawing order sets layering: scenery, then coins, tiger, shadow, enemies and explosion,
		// each covering the ones before it.
		for (int m = 0; m < coinNumber; m++)
        coin[m].paint(g);
		
		mytiger.paint(g);
		tigershadow.paint(g);
		
		for (int u = 0; u < enemyNumber; u++)
			tigerenemy[u].paint(g);
		myBomb.paint(g);
		
		// Sammel-Gegenstände anzeigen
		coinCounter.paint(g);
		// coinCounter has two frames, half of imScore's width each. A collect steps it with
		// nextFrame, and this resets frame 0 back to 1 after one paint, giving a one-frame flash.
		if (coinCounter.getFrame() == 0)
			coinCounter.setFrame(1);
		
		// Falls das Spiel pausiert ist wird das Pause-Bild angezeigt
		if (pauseEnabled)
			g.drawImage(img_pause, screenWidth/2 - img_pause.getWidth()/2, screenHeight/2 - img_pause.getHeight()/2, Graphics.TOP|Graphics.LEFT);
		// Start-Bild anzeigen
		if (startStopEnabled) {
			// The ready image shows for a fixed number of paints: frameCounter is checked before
			// it is incremented, so play starts on the paint that sees 41, and frameCounter then
			// ends that paint at 1.
			g.drawImage(imReady, screenWidth/2, screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
			// Music is kept stopped on every ready frame and started only when the countdown ends,
			// and only if the toggle shows frame 0.
			soundPlayer.stop(1);
			if (frameCounter>40) {
				startStopEnabled= false;
				inputEnabled = true;
				if (soundToggle.getSprite().getFrame() == 1)
					soundPlayer.stop(1);
				else
					soundPlayer.play(1);
		
				frameCounter = 0;
			}
			frameCounter++;
		}
		g.setFont(scoreFont);
		g.setColor(0, 0, 255);

		// The coin count is centred near the middle of the counter image's left half, on the same
		// row as the score, which is centred on the screen.
		g.drawString(coinCount + "", imScore.getWidth()/2 + scoreFont.getSize()/2, 50+imScoreBar.getHeight()/4 - scoreFont.getHeight()/2, (Graphics.TOP|Graphics.HCENTER));
	
		g.setColor(0, 0, 255);
		g.drawString((int) score+"", screenWidth/2 - scoreFont.getSize()/2, 50+imScoreBar.getHeight()/4 - scoreFont.getHeight()/2, (Graphics.TOP|Graphics.HCENTER));
		
		
		// Movement, collisions and spawning run only when play is active: no game over, pause,
		// ready phase or game-over screen, and input is on.
		if (inputEnabled && !gameOver && !pauseEnabled && !startStopEnabled && !gameOverScreen) {
			szenery.update();
		updatePlayerMovement();
		checkcoinCollision();
		
		
		// Each flag moves the tiger one lane and is cleared at once, so a press or a swipe moves
		// one step; moving left from the left lane, or right from the right lane, does nothing.
		if (moveleft) {
			if (mytiger.getXCordinate() == mytigerRightX) {
				mytiger.setPosition(mytigerCenterX, mytigerY);
				tigershadow.setPosition(mytigerCenterX, shadowY);
			} else if (mytiger.getXCordinate() == mytigerCenterX) {
				mytiger.setPosition(mytigerLeftX, mytigerY);
				tigershadow.setPosition(mytigerLeftX, shadowY);
			}
			moveleft = false;
		}
		if (moveright) {
			if (mytiger.getXCordinate() == mytigerLeftX) {
				mytiger.setPosition(mytigerCenterX, mytigerY);
				tigershadow.setPosition(mytigerCenterX, shadowY);
			} else if (mytiger.getXCordinate() == mytigerCenterX) {
				mytiger.setPosition(mytigerRightX, mytigerY);
				tigershadow.setPosition(mytigerRightX, shadowY);
			}
			moveright = false;
		}

		// Move background and start calculations
		updateGame();

// ================================================timer paint==================================================
		g.setColor(255, 255, 0);
		// Worked example for a 240x320 screen: the bar sits at x 15 - 5 = 10 and is 5 wide. The
		// fill is timeIndicator * 2 tall (160 at start), which fills the outline of 320/2 until
		// hits shrink it.
		g.fillRect((screenWidth/16 - screenWidth/48), screenHeight/4, screenWidth/48, (timeIndicator<<1));
		g.setColor(255, 0, 0);
		g.drawRect((screenWidth/16 - screenWidth/48), screenHeight/4, screenWidth/48, screenHeight/2);

		g.setColor(0, 0, 0);
	
		// Collected coins move toward the counter after the general fall in updateGame, so both
		// movements apply on the same tick.
		updateScrolledCollectedItems();
		// Runs on every active frame, so ScoreStore is read on each tick and written whenever the
		// score reaches the stored best.
		saveHighscore();
		
		}
		// Game Over anzeigen
		if (gameOver) {
			// The banner is drawn until frameCounter reaches a multiple of 60. Then the game goes
			// to the title screen if TitleScreen.highlightScr is set; otherwise it shows the
			// game-over screen with frameCounter reset.
			if (frameCounter % 60 == 0) {
				if (TitleScreen.highlightScr != null) {
				inputEnabled= false;
				state = STATE_TITLE;
				}
				else {
					
				frameCounter = 0;
				gameOver= false;
				inputEnabled= false;
				gameOverScreen = true;
				}
			}
			else {
				g.drawImage(banner.getImage(), getWidth()/2 - banner.getImage().getWidth()/2, screenHeight/2 - banner.getImage().getHeight()/2, (Graphics.TOP | Graphics.LEFT));
				frameCounter++;
			}
		}
		
		if (gameOverScreen) {
			g.drawImage(imGameOver, 0,0, Graphics.TOP|Graphics.LEFT);
			g.setFont(hudFont);
			g.setColor(0, 0, 0);
			// Text offsets are set per screen height; heights from 321 to 399 take those of 400.
			if (screenHeight ==320){
				g.drawString(""+ highScore, 2*screenWidth / 3, (screenHeight/3) + screenHeight/32-2, (Graphics.TOP | Graphics.HCENTER ));
				g.drawString(""+ score, 2*screenWidth / 3, (screenHeight/2) + screenHeight/32+2, (Graphics.TOP | Graphics.HCENTER ));			}
			else if(screenHeight>320 && screenHeight<=400){
				g.drawString(""+ highScore, 2*screenWidth / 3, (screenHeight/3) + screenHeight/32, (Graphics.TOP | Graphics.HCENTER ));
				g.drawString(""+ score, 2*screenWidth / 3, (screenHeight/2) + screenHeight/16 -10, (Graphics.TOP | Graphics.HCENTER ));
			}
			else if(screenHeight >400){
				g.drawString(""+ highScore, 2*screenWidth / 3, (screenHeight/3) + screenHeight/32+5, (Graphics.TOP | Graphics.HCENTER ));
				g.drawString(""+ score, 2*screenWidth / 3, (screenHeight/2) + screenHeight/16 -5, (Graphics.TOP | Graphics.HCENTER ));
			}
			else if(screenHeight <320){
				g.drawString(""+ highScore, 2*screenWidth / 3, (screenHeight/3) + screenHeight/32-5, (Graphics.TOP | Graphics.HCENTER ));
				g.drawString(""+ score, 2*screenWidth / 3, (screenHeight/2) + screenHeight/32-5, (Graphics.TOP | Graphics.HCENTER ));
			}	

		}	
		
		// The banners are drawn after the game layers so they stay on top, including over the
		// game-over screen.
		paintHud(g);
		
		// The exit icon is drawn at the bottom-right corner; pointerPressed exits on any press
		// inside that same corner, whatever the state.
		g.drawImage(ImageScaler.exitIcon, screenWidth - ImageScaler.exitIcon.getWidth(), screenHeight - ImageScaler.exitIcon.getHeight(), (Graphics.TOP|Graphics.LEFT));
			
		// The start button and sound toggle are hidden on the game-over screen, and shown only
		// when Config.showControls is true.
		if (!gameOverScreen){
		if (Config.showControls) {
			startbutton.paint(g);
			soundToggle.paint(g);
		}
		}
		} else if(state == STATE_TITLE){
			
			titleScreen.paint(g);
		}
	}
	
//Mehtode zum Speichern des Highscores
	private static void saveHighscore(){
		// An empty stored string means no saved score, so highScore is 0. An unparsable string
		// leaves the in-memory highScore as it was.
		String readSavedScore = ScoreStore.load("HighScore");
		
		if (readSavedScore.length() == 0) {
			highScore = 0;
		} else {
			try {
				highScore = Double.parseDouble(readSavedScore);
			} catch(NumberFormatException e){
				// ungültiger Wert: bisheriger Highscore bleibt
			}
		}
		// A score equal to the best is also written again. Worked example: stored "150.0" and
		// score 160 gives highScore 160 and saves the text "160.0".
		if (highScore <= score || highScore == 0)
		{
			highScore = score;
			ScoreStore.save("HighScore", ""+highScore);
			
		}
	
	}
	
	private void updateGame(){
		// Difficulty schedule: at frameCounter 100, 200 and each multiple of 600, spawnInterval
		// drops by one until it reaches 8 (20, 19, 18, 17, ...). At each multiple of 1200, every
		// enemy also speeds up.
		if (frameCounter % 600 == 0 || frameCounter==100 || frameCounter==200) {
				if (frameCounter % 1200 == 0) {
					for (int i = 0; i < enemyNumber; i++){
						tigerenemy[i].increaseSpeed();
					}
				}
			szenery.adjustPosition();
		// Abstand zwischen den Gegnern verkürzen
			if (spawnInterval > 8)	spawnInterval--;
		}
		// The counter is incremented after the schedule check, so each frame value is tested once.
		frameCounter++;
		
		// Alle "spawnInterval" Frames einen Gegner erscheinen lassen
		if (frameCounter % spawnInterval == 0){
			// Each spawn tick picks one random slot; if that enemy is still on screen, nothing
			// spawns this time and there is no retry, but the 10 points are still added.
			enemyIndex = random.nextInt(enemyNumber);
			if (!tigerenemy[enemyIndex].getSprite().isVisible()){
				// The lane comes from a second independent draw, so the slot number and the lane
				// are unrelated.
				switch (random.nextInt(enemyNumber)){
				case 0: tigerenemy[enemyIndex].setX(enemyLeftX); break;
				case 1: tigerenemy[enemyIndex].setX(enemyCenterX); break;
				case 2: tigerenemy[enemyIndex].setX(enemyRightX); break;
				}
				
				tigerenemy[enemyIndex].getSprite().setVisible(true);
			}
			score += 10;
			
		}
		// Alle Gegner, die gerade angezeigt werden bewegen
		for (int i = 0; i < enemyNumber; i++){
			if (tigerenemy[i].getSprite().isVisible()){
				tigerenemy[i].move();
				// falls der Gegner den Screen verlässt verschwinden lassen
				if (tigerenemy[i].getSprite().getY() + tigerenemy[i].getSprite().getHeight() >= screenHeight){
					// The enemy is hidden once its bottom edge reaches the screen bottom, which
					// frees the slot for a later spawn.
					tigerenemy[i].getSprite().setVisible(false);
				}
			}
		}

		// Every 150 frames a coin burst starts, and one lane is chosen for the whole burst; coinX
		// keeps that lane until the next burst.
		if (frameCounter % 150 == 0){
			spawnCoins = true;
			switch (random.nextInt(enemyNumber)){
			case 0: coinX = enemyLeftX; break;
			case 1: coinX = enemyCenterX; break;
			case 2: coinX = enemyRightX; break;
			}
		}

		// Münzen erscheinen lassen
		if (spawnCoins){
			// One coin is released every screenHeight/80 ticks, for example every 4 ticks at a
			// height of 320. A slot that is still visible holds coinIndex back until it clears,
			// and the check after the sixth slot ends the burst.
			if ((coinTimer % (screenHeight/80)) == 0){
				// After the last slot the index wraps and the burst ends.
				if (coinIndex >= coinNumber){
					coinIndex = 0;
					coinTimer = 0;
					spawnCoins = false;
				}
				else if (!coin[coinIndex].getSprite().isVisible()){
					coin[coinIndex].appear(true);
					// Every coin of a burst starts at the top of the chosen lane, which forms a
					// vertical line of coins.
					coin[coinIndex].setPosition(coinX, 0);
					coinIndex++;
				}
			}
			coinTimer++;
		}

		// Münzen bewegen
		for (int h = 0; h < coinNumber; h++){
			if (coin[h].getSprite().isVisible()){
				// Visible coins fall screenHeight/40 per tick (8 px at 320) until their top passes
				// the canvas height. Collected coins also fall here, on top of their flight toward
				// the counter.
				if (coin[h].getSprite().getY() < getHeight()){
					coin[h].move(0, screenHeight/40);
				} else {
					coin[h].appear(false);
				}
			}
		}

		// Alle 2 Frames wird das Tigerbild gewechselt
		if (frameCounter % 2 == 0){
			// The tiger and shadow, the visible coins and the visible enemies all step their
			// animation together on even frames.
			updatePlayerFrame();
			
			for (int r = 0; r < coinNumber; r++){
				if (coin[r].getSprite().isVisible()){
					coin[r].nextFrame();
				}
			}
			for (int v = 0; v < enemyNumber; v++){
				if (tigerenemy[v].getSprite().isVisible()){
					tigerenemy[v].nextFrame();
				}
			}
		}
	}
	
	private void updatePlayerMovement() {
		// A visible explosion marks a hit in progress. animationCycle is incremented before the
		// checks, so the first shake frame is 1, and the shake ends on the twelfth frame.
		if (myBomb.getSprite().isVisible()) {
			animationCycle++;
			// Bildschirm nach einem Treffer wackeln lassen
			if (animationCycle == 0 || animationCycle == 2) {
				// The scenery alternates between offsets of screenHeight/40 and then ±2 px, while
				// the tiger shows frame 4 or 5, which gives the shake effect.
				szenery.setPosition(-screenHeight/40, -4); penguinFrame = 4;
			} else if (animationCycle == 1 || animationCycle == 3) {
				szenery.setPosition(screenHeight/40, 4); penguinFrame = 5;
			} else if (animationCycle == 4 || animationCycle == 5) {
				penguinFrame = 5; szenery.setPosition(-2, 0);
			} else if (animationCycle == 6 || animationCycle == 7) {
				penguinFrame = 5; szenery.setPosition(-2, 0);
			} else if (animationCycle == 8 || animationCycle == 9) {
				penguinFrame = 4; szenery.setPosition(2, 0);
			} else if (animationCycle == 10 || animationCycle == 11) {
				penguinFrame = 4; szenery.setPosition(2, 0);
			} else if (animationCycle == 12) {
				// The end of the shake hides the explosion, restores the saved scenery x and the
				// walk frame, and then takes one life step or ends the game.
				myBomb.getSprite().setVisible(false);
				animationCycle = 0;
				szenery.setPosition(backgroundX, 0);
				penguinFrame = 0;
				if (timeIndicator > screenHeight/20) {
					timeIndicator -= lifeStep;
					System.out.println("-------------------------  "+timeIndicator);
				} else {
					System.out.println("BUUUUUU GAME OVER----------------");
					gameOver = true;
					inputEnabled = false;
					soundPlayer.stop(1);
				}
			}
		}
		
		// A new hit is only registered while no explosion is visible, so an enemy still
		// overlapping the tiger during the shake costs no more than one life step.
		for (int i = 0; i < enemyNumber; i++) {
			if (tigerenemy[i].getSprite().isVisible() && tigerenemy[i].getSprite().collidesWith(mytiger.getSprite(), true) && !(myBomb.getSprite().isVisible())) {
				myBomb.appear(true);
				myBomb.setPosition(tigerenemy[i].getSprite().getX(), tigerenemy[i].getSprite().getY());
				// The scenery x is saved at the hit so the shake offsets can be undone when it
				// ends.
				backgroundX = szenery.getBackgroundX();
			}
		}
	}

//Coin-Collision
	private void checkcoinCollision() {
		
		// Any exception is caught and printed, which ends checking for the remaining coins on that
		// tick.
		try {
			for (int p = 0; p < coinNumber; p++){
					
				if (coin[p] != null && mytiger != null){
						
					// Collected coins are skipped, so a coin that is still flying to the counter
					// cannot score again.
					if (coin[p].getSprite().isVisible() && !collectedItems[p]){
					
						// Bei Berühren der Sprites
						if (coin[p].getSprite().collidesWith(mytiger.getSprite(), true)){
							// Item kann nur einmal eingesammelt werden
							collectedItems[p] = true;
							// 1 zum Münz-Zähler hinzu addieren
							coinCount++;
							 // Each coin adds 20 to the score and steps coinCounter, which paint
							 // shows as a brief flash.
							 score += 20;
							if (coinCounter != null){
								coinCounter.nextFrame();
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("Exception in Coin-Collision "+ex);
		}
	}

	private void updateScrolledCollectedItems() {
		for (int z = 0; z < coinNumber; z++) {
			if (collectedItems[z]) {
				// The flight direction depends on coinX, the lane of the latest burst, not the
				// lane each coin fell in. Example with iDistance 240 and iRise 320: left (-2,
				// -32), center (-13, -32), right (-24, -32) per tick.
				if (coinX == enemyLeftX) {
					moveCollectedItems(-iDistance/120, -iRise/10, z);
				}
				if (coinX == enemyCenterX) {
					moveCollectedItems(-iDistance/18, -iRise/10, z);
				}
				if (coinX == enemyRightX) {
					moveCollectedItems(-iDistance/10, -iRise/10, z);
				}
			}
		}
	}
	
	private void moveCollectedItems(int xStep, int yStep, int z) {
		coin[z].move(xStep, yStep);
		// Once the coin rises to 50 - hudMargin (15 at a height of 320), it is hidden and its
		// collected flag is cleared, which frees the slot for the next burst.
		if (coin[z].getSprite().getY() <= 50 - hudMargin) {
			coin[z].getSprite().setVisible(false);
			collectedItems[z] = false;
		}
	}

	// Tigerbilder wechseln
	private void updatePlayerFrame(){
		// The current frame is shown first and advanced afterwards, so the image lags the index by
		// one step.
		mytiger.getSprite().setFrame(penguinFrame);
		tigershadow.getSprite().setFrame(penguinFrame);
		// The walk cycle runs 0, 1, 2, 0. A hit frame (4 or 5) stays unless the tiger is at
		// mytigerCenterX, where it returns to 0.
		if (mytiger.getXCordinate() == mytigerCenterX || penguinFrame == 0  || penguinFrame < 3){

			if (penguinFrame < 2) penguinFrame++;
			else
				penguinFrame = 0;
		}

	}
	
	// Bilder laden
	private void loadImages() {
		try {
				// Worked example for a 240x320 screen: imScore is 60x30, and the score bar, pause
				// and ready images are 199x83. An IOException skips the remaining images in this
				// block, but the sprite loading below still runs.
				imScore = ImageScaler.resizeImage(Image.createImage("/res/items/score/test1.png"), 2*(int)(screenWidth * 0.125), (int)(screenHeight*0.09375));
				imScoreBar = ImageScaler.resizeImage(Image.createImage("/res/items/score/score.png"), (int)(screenWidth * 0.8333333), (int)(screenHeight*0.259375));
				img_pause = ImageScaler.resizeImage(Image.createImage("/res/items/score/pause.png"), (int)(screenWidth * 0.8333333), (int)(screenHeight*0.259375));
				imReady =  ImageScaler.resizeImage(Image.createImage("/res/items/score/ready.png"), (int)(screenWidth * 0.8333333), (int)(screenHeight*0.259375));
				imGameOver = ImageScaler.resizeImage(Image.createImage("/res/item/decorator/gameover.png"), screenWidth, screenHeight);
		} catch (IOException io) {
			System.out.println("Exception loadImage--MyGameCanvas "+io);
		}
		titleScreen.loadTitleScr(screenWidth, screenHeight);
		
		// Hintergrundbilder laden
		szenery.loadImages();

		// SpriteSheets für Tiger, Gegner und Münzen laden
		mytiger.setImage(1);
		// Enemy i uses sheet i + 1, so with three enemies the sheets are 1 to 3; the tiger uses 1
		// and the shadow 2.
		tigershadow.setImage(2);
		for (int i = 0; i < enemyNumber; i++)
			tigerenemy[i].setImage(i+1);
		for (int i = 0; i < coinNumber; i++)
			coin[i].loadSpriteSheet();
		myBomb.loadSpriteSheet();
		banner.loadBannerImage();

		startbutton.load();
		soundToggle.load();
	}

	private void initializeSprites(){
		mytiger.createAnimation();
		tigershadow.createAnimation();
		for (int i = 0; i < enemyNumber; i++)
			tigerenemy[i].createAnimation();
		for (int i = 0; i < coinNumber; i++)
			coin[i].createAnimation();
		myBomb.createAnimation();
		// Einsammel-Item Sprite erzeugen
		coinCounter = new Sprite(imScore, imScore.getWidth()/2, imScore.getHeight());
		// Frame 1 is the resting counter image; frame 0 appears only for the one paint after a
		// collect.
		coinCounter.setFrame(1);
		startbutton.createToggle();
		soundToggle.createToggle();
	}
	
	// Support- und Store-Leiste zeichnen, ausgewählte Zeile markieren
	private void paintHud(Graphics g) {
		// A 2-pixel yellow bar marks the selected banner row at its inner edge. Any exception here
		// is caught so the rest of the frame still draws.
		try {
			if (selectedRow == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0, hudMargin, screenWidth, 2);
			}
			if (selectedRow == maxRow + 1) {
				g.setColor(246, 234, 46);
				g.fillRect(0, screenHeight - 2 - hudMargin, screenWidth, 2);
			}
			// The store banner hangs down from the bottom margin line, and the support banner sits
			// up against the top margin line.
			g.drawImage(Promo.storeBanner, screenWidth/2, screenHeight - hudMargin, Graphics.TOP|Graphics.HCENTER);
			g.drawImage(Promo.supportBanner, screenWidth/2, hudMargin, Graphics.BOTTOM|Graphics.HCENTER);
		} catch (Exception ex) {
		}
	}
	
	protected final void pointerPressed(int x , int y) {
		if (state == STATE_TITLE) {
			titleScreen.pressed(x, y);
		}
		else if(state == STATE_GAME) {
			// The press position is the origin for pointerDragged, and resetting dragDistance
			// makes a plain tap not count as a swipe.
			touchX = x;
			dragDistance = 0;
		}
		// The exit corner is checked after the state handling and in every state, including the
		// title screen.
		if  (x > (screenWidth - ImageScaler.exitIcon.getWidth()) && y > (screenHeight - ImageScaler.exitIcon.getHeight())){
			myGameMIDlet.exitGame();
			soundPlayer.stop(1);
		}
	}
	
	protected final void pointerReleased(int x, int y){
		// Falls die Bildschirmorientation sich nicht verändert hat
		if(sizeOk){
			if (state == STATE_GAME || state == STATE_PAUSE)
			{
				// Regions are tested in order, and the first match wins: start button, top banner,
				// bottom banner, sound toggle, then swipe. Both banner tests use the support
				// banner's height.
				if(x<(startbutton.getSprite().getWidth()+5) && y>(screenHeight-startbutton.getSprite().getHeight())){
					startbutton.getSprite().nextFrame();
					// Stepping the two-frame start button toggles pause: frame 0 pauses and stops
					// music, frame 1 resumes and returns the selection to the play row.
					if (startbutton.getSprite().getFrame()==0) { 
						pauseEnabled=true;
						inputEnabled=false;
						soundPlayer.stop(1);					
					}
					else{
					pauseEnabled=false;
					inputEnabled= true;
					selectedRow= 1;
					

						if (soundToggle.getSprite().getFrame() == 1)
							soundPlayer.stop(1);
						else
							soundPlayer.play(1);
					}
				}
				else if(y< Promo.supportBanner.getHeight()){
					selectedRow= 0;
					openSupportLink();
					
				}
				else if(y>=(screenHeight - Promo.supportBanner.getHeight())){
					selectedRow= maxRow+1;
					openStoreLink();
				}
				else if((x>soundToggle.getSprite().getX() && x<(soundToggle.getSprite().getX()+soundToggle.getSprite().getWidth()))&&(y>Promo.supportBanner.getHeight()&&y<(Promo.supportBanner.getHeight()+soundToggle.getSprite().getHeight()))){
					soundToggle.getSprite().nextFrame();
					if (soundToggle.getSprite().getFrame() == 1)
					soundPlayer.stop(1);
					else
						soundPlayer.play(1);
				}
				// Wischen nach rechts bzw. links bewegt den Tiger
				else if (dragDistance > 0)
					moveright = true;
				else if (dragDistance < 0)
					moveleft = true;
				// Separately from the regions above, a release anywhere in a band of one
				// pause-image height above and below the center resumes a paused game.
				if(x > 0 && x < screenWidth && y > (screenHeight/2 - img_pause.getHeight()) && y< (screenHeight/2 + img_pause.getHeight()) && pauseEnabled){
					
					pauseEnabled= false;
					inputEnabled= true;
					 if (soundToggle.getSprite().getFrame() == 1)
							soundPlayer.stop(1);
						else
							soundPlayer.play(1);
						selectedRow= 1;
					 
				}
				// A release in the band around the ready image ends the ready phase at once, just
				// as the countdown in paint does.
				if(x > 0 && x < screenWidth && y > (screenHeight/2 - imReady.getHeight()) && y< (screenHeight/2 + imReady.getHeight()))
				{
					if(startStopEnabled){
					startStopEnabled= false;
					inputEnabled= true;
					 if (soundToggle.getSprite().getFrame() == 1)
							soundPlayer.stop(1);
						else
							soundPlayer.play(1);
						frameCounter=0;}
					// This increment runs on every release in the band, during play as well, which
					// shifts the frameCounter-based schedules by one.
					frameCounter++;
					 
				}
			}
			else if (state == STATE_TITLE) {
				titleScreen.released(x,y);
			}
			// Repaint is requested only when the size is valid, so no release while the
			// orientation notice is up causes a redraw.
			repaint();
		}
	
	}
	protected final void  keyPressed(int keyCode){
		// Falls die Bildschirmorientation sich nicht verändert hat
		if(sizeOk){
		if (state == STATE_GAME)
		{
			switch (keyCode)
			{
				// Key code -7 exits from play, the same as the exit icon.
				case -7:
					myGameMIDlet.exitGame();
					soundPlayer.stop(1);
					break;
				case -6:
					soundToggle.getSprite().nextFrame();
					if (soundToggle.getSprite().getFrame() == 1)
						soundPlayer.stop(1);
					else
						soundPlayer.play(1);
						
					break;
				// Key code -5 acts on the selected row: it opens the support or store link, or on
				// the play row resumes play and restarts music per the toggle.
				case -5:
					if(selectedRow==0)
						openSupportLink();
					else if(selectedRow==maxRow+1)
						openStoreLink();
						else
					{
					
						if(pauseEnabled)
							pauseEnabled=false;
						
						selectedRow = 1;
						inputEnabled= true;
						if (soundToggle.getSprite().getFrame() == 1)
							soundPlayer.stop(1);
						else
							soundPlayer.play(1);
					}
				
					break;
				case -1:
					// Moving the selection off the play row pauses play. Arriving on row 1 turns
					// input back on but leaves pauseEnabled true, so play resumes only through -5,
					// #, a tap or the start button. Worked example: 1 → 0 → -1 wraps to lastRow 2.
					selectedRow--;
					if(selectedRow!=maxRow)
					{
						inputEnabled=false;
						pauseEnabled=true;
					}
					if(selectedRow==maxRow)
						inputEnabled=true;
					
					if(selectedRow<minRow){
						selectedRow= lastRow;
					}
					if(selectedRow==1 && !pauseEnabled){
					pauseEnabled=true;
					soundPlayer.stop(1);
					}
					soundPlayer.stop(1);			
					break;
				case -2:
					
					// This mirrors the -1 case: 1 → 2 → 3 wraps to minRow 0, and landing on row 1
					// again leaves the game paused.
					selectedRow++;
					if(selectedRow!=maxRow)
					{
						inputEnabled=false;
						pauseEnabled=true;
					}
					if(selectedRow==maxRow)
						inputEnabled=true;
					
					if(selectedRow > lastRow){
						selectedRow=minRow;
					}
					if(selectedRow==1 && !pauseEnabled){
						pauseEnabled=true;
						soundPlayer.stop(1);
						}
					soundPlayer.stop(1);
					break;
				// 4
				case KEY_NUM4:
					// Key 4 only sets the flag, and the next active paint moves the tiger one
					// lane; while play is paused, the flag waits.
					moveleft = true;
					
					break;
				// 6
				case KEY_NUM6:
					moveright = true;
					
					break;
				// #
				case KEY_POUND:
					// # resumes play and restarts music per the toggle, but it does not change
					// selectedRow.
					pauseEnabled= false;
					inputEnabled=true;
					if (soundToggle.getSprite().getFrame() == 1)
					{
						soundPlayer.stop(1);
					}
					else
						soundPlayer.play(1);
					
					break;
				// *
				case KEY_STAR:
					// * pauses play and stops music without changing the start button frame.
					pauseEnabled= true;
					inputEnabled= false;
					soundPlayer.stop(1);
					break;
				default:
					break;
			}
		}
		else {
			// Outside the game state, each key press goes to the title screen.
			titleScreen.pressed(keyCode);
			
		}
			repaint();
		}
	}
	
	protected final void  keyReleased(int keyCode){
		// Falls die Bildschirmorientation sich nicht verändert hat
		if(sizeOk){
			// Only key code -7 does anything on release here, and only while input is enabled; the
			// other listed cases are empty.
			if (inputEnabled)
			{
				switch (keyCode)
				{
					case -7:
						inputEnabled= false;
						myGameMIDlet.exitGame();
						break;
					case -4:
						break;
					case -3:
						break;
					case -2:
						break;
					case -1:
						break;
					case KEY_NUM2:
						break;
					case KEY_NUM4:
						break;
					case KEY_NUM6:
						break;
					case KEY_NUM8:
						break;
				}
			}
		}
	}
	
	protected final void hideNotify() {
	}
	
	protected final void showNotify() 	{}
	
	protected final void pointerDragged(int x, int y)
	{
		if (state == STATE_GAME)
		{
			// Only the latest drag position counts, so the swipe direction is the net horizontal
			// movement since the press.
			dragDistance = x - touchX;
		}
	}
	
	private void openStoreLink(){
		// The game is paused and input turned off before the platform request, so paint stops
		// advancing while the link is handled; exceptions from the request are ignored.
		pauseEnabled=true;
		inputEnabled=false;
		soundPlayer.stop(1);
		try {
			myGameMIDlet.platformRequest(Promo.storeLink);
			
		} catch (Exception ignored) {}
		
	}
	/**
	 * Works the same as openStoreLink, but with the support link.
	 */
	private void openSupportLink(){
		pauseEnabled=true;
		inputEnabled=false;
		soundPlayer.stop(1);
		try {
			myGameMIDlet.platformRequest(Promo.supportLink);
			
		} catch (Exception ignored) {}
		
	}
}
