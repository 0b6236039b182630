/*
 * Runs a two-player game on a 5x5 grid of buttons whose four corners are blocked, scoring a point
 * for each new run of three of a player's marks in a row, column or either diagonal. Each tap in
 * PlayOnClick writes 'O' (red) or 'X' (blue) into board, then the four checkWinner methods scan
 * for both players. Each direction that finds a fresh run adds one point and flags its whole line
 * in a shared visited array, so that line never scores again for either player. Reaching 3 points
 * ends a game; with a tournament count from preferences, games repeat behind a countdown dialog
 * and more game wins takes the tournament. The dialogs reset the game through
 * initializeVariableCounts, enableButtons, showCount and initiateboard.
 */
package com.dradeno.triplecrossmegfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dradeno.util.MyPreferences;
import com.dradeno.util.MyTypeFace;

import java.io.IOException;

/**
 * Owns the grid views, the board model, the run-scan state and the game and tournament counters.
 */
public class GameActivity extends Activity{
	/**
	 * Number of the current game within a tournament, starting at 1; it is raised after each
	 * finished game and set back to 1 when the tournament result is shown.
	 */
	int tournamentCount=1;
	/**
	 * Games won by red in the current tournament; draws raise neither this nor the blue count, and
	 * both return to 0 with the tournament result.
	 */
	int redTournamentWinCount=0;
	int blueTournamentWinCount=0;
	/**
	 * Five-entry drawable arrays that share one symbol order, so a single index picks matching
	 * plain, checked and underlined images.
	 */
	public int[] symbolDrawable,checkedRedPlayerDrawable,checkedBluePlayerDrawable;
	public TextView redPlayerScore,bluePlayerScore,redPlayerName,bluePlayerName;
	/**
	 * Button view ids laid out [row][column], in the same layout as board and gridbox.
	 */
	public int[][] boxIds;
	public ImageView arrowIv,gameName,redPlayerMoveIv,bluePlayerMoveIv,copyRightIv;
	public int playerRed,arrowRightImage,arrowLeftImage,playerBlue,checkedPlayerRed,checkedPlayerBlue;
	/**
	 * Indexes into the symbol arrays, not board values: red uses entry 1 and blue entry 3 of every
	 * array.
	 */
	private static final int PLAYER_RED=1;
	private static final int PLAYER_BLUE=3;
	/**
	 * Filled by enableButtons; the checkWinner methods read ids from it, so it must be bound
	 * before the first tap.
	 */
	public Button gridbox[][];
	MyTypeFace myTypeFace;
	MyPreferences pref;
	/**
	 * Only one clip plays at a time, since playSound releases the previous player before creating
	 * the next.
	 */
	private MediaPlayer player;
	
	/**
	 * Games per tournament from preferences; 0 means a single game with no countdown dialogs.
	 */
	int tournament;
	/**
	 * Board model: '\0' empty, 'n' blocked corner, 'O' red, 'X' blue.
	 */
	public char[][] board = new char[ROW][COL];
	/**
	 * Result flag for the two diagonal checks, which keep scanning after a hit instead of
	 * returning.
	 */
	private boolean isWinning=false;
	/**
	 * Set each time a cell extends the run, so it is true whenever runLength reaches 3; the run
	 * test effectively rests on runLength.
	 */
	private boolean isContinuous=false;
	/**
	 * One flag per cell for each direction; once a line scores, every cell of that line is flagged
	 * so no later run in it counts, for either player. Cleared only by initiateboard.
	 */
	private boolean[][] horizontallyVisited = new boolean[ROW][COL];  
	private boolean[][] verticallyVisited = new boolean[ROW][COL];
	private boolean[][] forwardDiagonallyVisited = new boolean[ROW][COL];
	private boolean[][] backwardDiagonallyVisited = new boolean[ROW][COL];
	
	public int[] underlinedBluePlayerDrawable,underlinedRedPlayerDrawable;
	
	/**
	 * True when red ('O') moves next; the turn arrow points left in that case.
	 */
	private boolean noughtsTurn = true;

	/**
	 * Running game scores; enableButtons sets them to 0 and a finished game clamps the winner's to
	 * 3.
	 */
	public int redWin=0;
	public int blueWin=0;
	/**
	 * Per-move flags, 0 or 1, one per direction and player; onClick adds them to the scores and
	 * clears them, so each direction gives at most one point per move even when a diagonal check
	 * finds two runs.
	 */
	public int redHorizontalCount=0;
	public int redVerticalCount=0;
	public int redFDiagonalCount=0;
	public int redBDiagonalCount=0;
	public int blueHorizontalCount=0;
	public int blueVerticalCount=0;
	public int blueFDiagonalCount=0;
	public int blueBDiagonalCount=0;
	private static final int ROW=5;
	private static final int COL=5;
	/**
	 * Holds the button ids of the current run. Its length of 3 matches the length that
	 * runLength must reach.
	 */
	public int[] savedWinner=new int[3];
	/**
	 * Length of the current unbroken run of unvisited matching cells on the line being scanned.
	 */
	private int runLength=0;
	/**
	 * Next free slot in savedWinner; it moves in step with runLength, so it is 3 exactly when a
	 * run is complete.
	 */
	private int savedWinID=0;
	/**
	 * Starting row of backward diagonal i, read only for i from 2 to 6.
	 */
	private int initialseed[]={0,0,0,0,0,1,2,3,4};
	/**
	 * Column minus row on backward diagonal i; with initialseed, i=2 gives cells (0,2),(1,3),(2,4)
	 * and i=6 gives (2,0),(3,1),(4,2).
	 */
	private int diff[]={4,3,2,1,0,-1,-2,-3,-4};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game);
		myTypeFace = new MyTypeFace(this);
		pref = new MyPreferences(this);
		tournament = pref.getTournament();
		symbolDrawable=new int[]{R.drawable.a_circle,R.drawable.a_cross,R.drawable.a_square,R.drawable.a_star,R.drawable.a_triangle};
		checkedRedPlayerDrawable=new int[]{R.drawable.red_checked_circle,R.drawable.red_checked_cross,R.drawable.red_checked_square,R.drawable.red_checked_star,R.drawable.red_checked_triangle};
		checkedBluePlayerDrawable=new int[]{R.drawable.blue_checked_circle,R.drawable.blue_checked_cross,R.drawable.blue_checked_square,R.drawable.blue_checked_star,R.drawable.blue_checked_triangle};
		underlinedBluePlayerDrawable=new int[] {R.drawable.blue_underlined_circle,R.drawable.blue_underlined_cross,R.drawable.blue_underlined_square,R.drawable.blue_underlined_star,R.drawable.blue_underlined_triangle};
		underlinedRedPlayerDrawable= new int[]{R.drawable.red_underlined_circle,R.drawable.red_underlined_cross,R.drawable.red_underlined_square,R.drawable.red_underlined_star,R.drawable.red_underlined_triangle};
		playerRed=symbolDrawable[PLAYER_RED];
		playerBlue=symbolDrawable[PLAYER_BLUE];
		checkedPlayerRed=checkedRedPlayerDrawable[PLAYER_RED];
		checkedPlayerBlue=checkedBluePlayerDrawable[PLAYER_BLUE];
		player=new MediaPlayer();
		arrowLeftImage=R.drawable.arrow_left;
		arrowRightImage=R.drawable.arrow_right;
		gridbox = new Button[ROW][COL];
		boxIds=new int[][]{{R.id.button00,R.id.button01,R.id.button02,R.id.button03,R.id.button04},
				{R.id.button10,R.id.button11,R.id.button12,R.id.button13,R.id.button14},
				{R.id.button20,R.id.button21,R.id.button22,R.id.button23,R.id.button24},
				{R.id.button30,R.id.button31,R.id.button32,R.id.button33,R.id.button34},
				{R.id.button40,R.id.button41,R.id.button42,R.id.button43,R.id.button44},
		};
		gameName = (ImageView) findViewById(R.id.game_name);
		redPlayerMoveIv=(ImageView)findViewById(R.id.player_red);
		bluePlayerMoveIv=(ImageView)findViewById(R.id.player_blue);
		copyRightIv=(ImageView)findViewById(R.id.copyright_iv);
		redPlayerScore=(TextView)findViewById(R.id.red_player_score);
		bluePlayerScore=(TextView)findViewById(R.id.blue_player_score);
		redPlayerName=(TextView)findViewById(R.id.red_player_name);
		bluePlayerName=(TextView)findViewById(R.id.blue_player_name);
		
		redPlayerScore.setTypeface(myTypeFace.getTektonProBoldTypeface());
		bluePlayerScore.setTypeface(myTypeFace.getTektonProBoldTypeface());
		redPlayerName.setTypeface(myTypeFace.getGrinchedTypeface());
		bluePlayerName.setTypeface(myTypeFace.getGrinchedTypeface());
		redPlayerName.setText(pref.getRedPlayerName());
		bluePlayerName.setText(pref.getBluePlayerName());
		// A 3-game tournament opens its first game behind the countdown dialog; the timer's
		// callback runs after onCreate returns, so arrowIv and gridbox are bound by then.
		if(tournament==3){
			callDialogBox();
        }
		redPlayerMoveIv.setBackgroundResource(underlinedRedPlayerDrawable[PLAYER_RED]);
		bluePlayerMoveIv.setBackgroundResource(underlinedBluePlayerDrawable[PLAYER_BLUE]);
		arrowIv = (ImageView) findViewById(R.id.arrow);
		arrowIv.setBackgroundResource(noughtsTurn?arrowLeftImage:arrowRightImage);
		AdRequest adRequest=new AdRequest.Builder().build();
        AdView ad = (AdView)findViewById(R.id.gamescreen_adview);
        ad.loadAd(adRequest);
		
		
		// enableButtons binds gridbox and listeners and zeroes the scores; initiateboard then
		// clears the model and blocks the corners.
		enableButtons();
		initiateboard();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The last clip's player is released with the screen.
		player.release();
	}
	/**
	 * Corners hold 'n' and count as filled, so the board is full once all 21 playable cells hold a
	 * mark.
	 */
	private boolean isBoardFull() {
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++) {
				if (board[i][j] == '\0') {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Fades to half opacity and back, 200 ms per pass, repeated 5 times after the first, about 1.2
	 * s in all.
	 */
	private void flashGridBox(View view){
		// Flash the given view
   	 Animation mAnimation = new AlphaAnimation(1, 0.5f);
        mAnimation.setDuration(200); 
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(5);
        mAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(mAnimation);
	}
	
	private void showCount(){
		redPlayerScore.setText(""+redWin);
		bluePlayerScore.setText(""+blueWin);
	}
	/**
	 * Does nothing when sound is off in preferences. Each call releases the current player and
	 * creates a new one, so a quick series of calls leaves only the last clip playing; exceptions
	 * from prepare are printed and start is still called.
	 */
	private void playSound(int soundFile){
		if(pref.getGameSoundEnabled()){
			if(player!=null){
				player.release();
			}
			player=MediaPlayer.create(this, soundFile);
			try {
				player.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			player.start();
		}
    }
	/**
	 * Scans each row left to right for three consecutive unvisited cells of player. On the first
	 * such run it shows the three buttons with the player's checked image, flashes them, flags the
	 * whole row and returns true, so at most one row scores per call. Example: row 1 holding O,O,O
	 * in columns 1 to 3 returns true and flags (1,0) through (1,4).
	 */
	private boolean checkWinnerHorizontally(char[][] board, char player) {
        for (int x = 0; x < ROW; x++) {
        	// A run may not carry over from one row into the next.
        	initializeVariableCounts();
        	for(int y=0; y< COL;y++){
        		if((board[x][y] == player)&&(!horizontallyVisited[x][y])){
					runLength++;
					isContinuous=true;
					savedWinner[savedWinID]=gridbox[x][y].getId();
					savedWinID++;
            		if(isContinuous==true && runLength==3){
            			// playSound runs once per cell, and each call restarts the clip.
            			for (int j = 0; j < savedWinner.length; j++) {
            				Button button=(Button)findViewById(savedWinner[j]);
            				if(player=='O'){
            					button.setBackgroundResource(checkedPlayerRed);
            				}else{
            					button.setBackgroundResource(checkedPlayerBlue);
    						}
		        			flashGridBox(button);
		        			playSound(R.raw.beep04);
		        		}
	            		// Flagging the whole row, not just the three cells, means a fourth
	            		// matching cell in the row can never start another run.
	            		for(int k=0;k<COL;k++){
	            			horizontallyVisited[x][k] = true;
	            		}
	            		initializeVariableCounts();
            			return true;
        			}
            	}else{
            		// An empty cell, an opponent mark, a corner 'n' or a visited cell breaks the
            		// run.
            		initializeVariableCounts();
            		continue;
            	} 	
        	}        		
        }
        return false;
    }

	/**
	 * Same scan as checkWinnerHorizontally, column by column from the top, flagging the whole
	 * column and returning at the first hit.
	 */
	private boolean checkWinnerVertically(char[][] board, char player)
	{
        for (int y = 0; y < COL; y++) {
        	initializeVariableCounts();
        	for(int x=0; x< ROW;x++){
        		if((board[x][y] == player)&&(!verticallyVisited[x][y])){
        			runLength++;
        			isContinuous=true;
        			savedWinner[savedWinID]=gridbox[x][y].getId();
					savedWinID++;
            		if(isContinuous==true && runLength==3){
            			for (int j = 0; j < savedWinner.length; j++) {
            				Button button=(Button)findViewById(savedWinner[j]);
            				if(player=='O'){
            					button.setBackgroundResource(checkedPlayerRed);
            				}else{
            					button.setBackgroundResource(checkedPlayerBlue);
            				}
		        			flashGridBox(button);
		        			playSound(R.raw.beep04);
		        		}
	            		for(int m=0;m<ROW;m++){
	            			verticallyVisited[m][y]=true;
	            		}
	            		initializeVariableCounts();
            			return true;
        			}
        			
            		
            	}else{
            		initializeVariableCounts();
            		continue;
            	}
        		
        	}        		
        }
        return false;
		
	}
	
	/**
	 * Scans the five anti-diagonals with at least three cells, numbered by i = row + column from 2
	 * to 6. Unlike the row and column checks it keeps scanning after a hit, so several diagonals
	 * may be flagged in one call while it still returns one true.
	 */
	private boolean checkWinnerForwardDiagonally(char[][] board, char player) {
		isWinning=false;
		for (int i = 2; i < 7; i++) {
			initializeVariableCounts();
			if (i < 5) {
				// For i below 5 the diagonal runs from (i,0) up to (0,i), i+1 cells; e.g. i=3
				// visits (3,0),(2,1),(1,2),(0,3).
				int x = i;
				int y = 0;
				while (x >= 0){
					if ((board[x][y] == player) && (!forwardDiagonallyVisited[x][y])) {
						runLength++;
						isContinuous = true;
						savedWinner[savedWinID] = gridbox[x][y].getId();
						savedWinID++;
						if (isContinuous == true && runLength == 3) {
							for (int j = 0; j < savedWinner.length; j++) {
								Button button = (Button) findViewById(savedWinner[j]);
								if (player == 'O') {
									button.setBackgroundResource(checkedPlayerRed);
								} else {
									button.setBackgroundResource(checkedPlayerBlue);
								}
								flashGridBox(button);
								playSound(R.raw.beep04);
							}
							// The flagged cells are exactly the diagonal just scanned.
							if (i == 2) {
								forwardDiagonallyVisited[2][0] = true;
								forwardDiagonallyVisited[1][1] = true;
								forwardDiagonallyVisited[0][2] = true;
							}
							else if (i == 3) {
								forwardDiagonallyVisited[3][0] = true;
								forwardDiagonallyVisited[2][1] = true;
								forwardDiagonallyVisited[1][2] = true;
								forwardDiagonallyVisited[0][3] = true;
							}
							else if (i == 4) {
								forwardDiagonallyVisited[4][0] = true;
								forwardDiagonallyVisited[3][1] = true;
								forwardDiagonallyVisited[2][2] = true;
								forwardDiagonallyVisited[1][3] = true;
								forwardDiagonallyVisited[0][4] = true;
							}
							initializeVariableCounts();
							// The scan then goes on along the same diagonal, but its cells are now
							// flagged, so nothing further in it can match.
							isWinning = true;
						}
					} else {
						initializeVariableCounts();
					}
					x--;
					y++;
				}
			} 
			else {
				// For i of 5 or 6 the diagonal starts on the bottom row at (4,i-4) and has 9-i
				// cells: four for i=5, three for i=6.
				int x = 4;
				for (int j = 0; j < 9 - i; j++) {
					if ((board[x][i - x] == player)	&& (!forwardDiagonallyVisited[x][i - x])) {
						runLength++;
						isContinuous = true;
						savedWinner[savedWinID] = gridbox[x][i - x].getId();
						savedWinID++;
						if (isContinuous == true && runLength == 3) {
							for (int k = 0; k < savedWinner.length; k++) {
								Button button = (Button) findViewById(savedWinner[k]);
								if (player == 'O') {
									button.setBackgroundResource(checkedPlayerRed);
								} else {
									button.setBackgroundResource(checkedPlayerBlue);
								}
								flashGridBox(button);
								playSound(R.raw.beep04);	
							}
							if (i == 5) {
								forwardDiagonallyVisited[4][1] = true;
								forwardDiagonallyVisited[3][2] = true;
								forwardDiagonallyVisited[2][3] = true;
								forwardDiagonallyVisited[1][4] = true;
							} 
							else if (i == 6) {
								forwardDiagonallyVisited[4][2] = true;
								forwardDiagonallyVisited[3][3] = true;
								forwardDiagonallyVisited[2][4] = true;
							}
							initializeVariableCounts();
							isWinning = true;
						}
					} else {
						initializeVariableCounts();
					}
					x--;
				}
			}

		}
		return isWinning;
	}

	 /**
	  * Scans the five down-right diagonals of length three or more, on which column minus row
	  * equals diff[i], starting at row initialseed[i]; like the forward check it continues after a
	  * hit and returns one flag.
	  */
	 private boolean checkWinnerBackwardDiagonally(char[][] board, char player){
		isWinning=false;
		for(int i=2;i<7;i++){
			initializeVariableCounts();
			int x=initialseed[i];
			if(i<5){
				// j runs 0..i, giving i+1 cells: 3, 4 and 5 for i = 2, 3 and 4.
				for(int j=0;j<=i;j++){
					if ((board[x][diff[i] + x] == player) && (!backwardDiagonallyVisited[x][diff[i] + x])) {
						runLength++;
						isContinuous = true;
						savedWinner[savedWinID] = gridbox[x][diff[i] + x].getId();
						savedWinID++;
						if (isContinuous == true && runLength == 3) {
							for (int k = 0; k < savedWinner.length; k++) {
								Button button = (Button) findViewById(savedWinner[k]);
								if (player == 'O') {
									button.setBackgroundResource(checkedPlayerRed);
								} else {
									button.setBackgroundResource(checkedPlayerBlue);
								}
								flashGridBox(button);
								playSound(R.raw.beep04);
							}
							if(i==2){
	            				backwardDiagonallyVisited[0][2] = true;
	            				backwardDiagonallyVisited[1][3] = true;
	            				backwardDiagonallyVisited[2][4] = true;
	            			}
							else if(i==3){
	            				backwardDiagonallyVisited[0][1] = true;
	            				backwardDiagonallyVisited[1][2] = true;
	            				backwardDiagonallyVisited[2][3] = true;
	            				backwardDiagonallyVisited[3][4] = true;
	            			}
							else if(i==4){
	            				backwardDiagonallyVisited[0][0] = true;
		            			backwardDiagonallyVisited[1][1] = true;
		            			backwardDiagonallyVisited[2][2] = true;
		            			backwardDiagonallyVisited[3][3] = true;
		            			backwardDiagonallyVisited[4][4] = true;
	            			}
						    initializeVariableCounts();
							isWinning=true;
						}
            		}else{
            			initializeVariableCounts();
            		}
					x++;
				}
			}else{
				// k runs from 10-i down to 2, giving 9-i cells: four from (1,0) for i=5, three
				// from (2,0) for i=6.
				for(int k=10-i;k>1;k--){
					if ((board[x][diff[i] + x] == player) && (!backwardDiagonallyVisited[x][diff[i] + x])) {
            			runLength++;
            			isContinuous=true;
            			savedWinner[savedWinID]=gridbox[x][diff[i] + x].getId();
						savedWinID++;
	        			if(isContinuous==true && runLength==3){
	        				for (int j = 0; j < savedWinner.length; j++) {
	        					Button button=(Button)findViewById(savedWinner[j]);
		            			if(player=='O'){
		           					button.setBackgroundResource(checkedPlayerRed);
		           				}else{
		           					button.setBackgroundResource(checkedPlayerBlue);
		   						}
		            			flashGridBox(button);
		            			playSound(R.raw.beep04);
		            		}
		            		if(i==5){
	            				backwardDiagonallyVisited[1][0] = true;
	            				backwardDiagonallyVisited[2][1] = true;
	            				backwardDiagonallyVisited[3][2] = true;
	            				backwardDiagonallyVisited[4][3] = true;
	            			}
	            			else if(i==6){
	            				backwardDiagonallyVisited[2][0] = true;
		            			backwardDiagonallyVisited[3][1] = true;
		            			backwardDiagonallyVisited[4][2] = true;
	            			}
	            			initializeVariableCounts();
	            			isWinning=true;
	        			}
	        		}else{
	        			initializeVariableCounts();
	        		}
					x++;
				}
			}
		}
		return isWinning;
	 }
	 
	 /**
	  * Every scan calls this at the start of each line and after each break or hit, because all
	  * four checks share these fields.
	  */
	 private void initializeVariableCounts(){
		runLength=0;
		isContinuous=false;
		savedWinID=0;
	 }
	 private void disableButtons(){
		 for (int i = 0; i < ROW; i++) {
			 for (int j = 0; j < COL; j++) {
				 gridbox[i][j].setEnabled(false);
		     }
		}
	}
	/**
	 * Looks up every button and binds a PlayOnClick with its row and column; the 21 non-corner
	 * buttons also get the empty image and are enabled, while corner image and enabled state are
	 * left as they are. Both scores are set to 0 here too.
	 */
	private void enableButtons(){
    	for (int i = 0; i < ROW; i++) {
    	    for (int j = 0; j < COL; j++) {
    	        gridbox[i][j] = (Button) findViewById(boxIds[i][j]);
    	        gridbox[i][j].setOnClickListener(new PlayOnClick(i,j));
    	        if((i==0 && j==0)||(i==4 && j==0)||(i==0 && j==4)||(i==4 && j==4)){
 	        		continue;
 	        	}
 	        	gridbox[i][j].setBackgroundResource(R.drawable.a_empty);
 	        	gridbox[i][j].setEnabled(true);
 	        	blueWin=0;
     	        redWin=0;
	        }
    	}
    }

    /**
     * Clears the board model and all four visited arrays, then writes 'n' into the corners so no
     * check can match them and isBoardFull treats them as filled.
     */
    private void initiateboard(){
    	for (int i = 0; i < ROW; i++) {
   	        for (int j = 0; j < COL; j++) {
  	        	board[i][j] = '\0';
  	        	horizontallyVisited[i][j] = false;
  	        	verticallyVisited[i][j] = false;
  	        	forwardDiagonallyVisited[i][j] = false;
  	        	backwardDiagonallyVisited[i][j] = false;
  	        	if((i==0 && j==0) || (i==4 && j==0) || (i==0 && j==4) || (i==4 && j==4)){
  	        		board[i][j] = 'n';
  	        	}
 	        }
    	 }
    }
    /**
     * Shows a non-cancelable dialog with the game number for three seconds; the timer does nothing
     * on tick, and on finish resets run state, buttons, scores and board, gives red the first
     * move, points the arrow left and dismisses the dialog.
     */
    private void callDialogBox(){
      	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Tournament Game : "+tournamentCount);
            builder.setCancelable(false);
            final AlertDialog alert=builder.create();
            alert.show();
		    new CountDownTimer(3000, 3000) {
		        public void onTick(long millisUntilFinished) {
		        	
		        }
		        public void onFinish() {
		        	initializeVariableCounts();
		        	enableButtons();
		        	showCount();
		            initiateboard();
		            noughtsTurn=true;
		            arrowIv.setBackgroundResource(noughtsTurn?arrowLeftImage:arrowRightImage);
		            alert.dismiss();
		        }
		    }.start();
   }
    /**
     * Yes resets everything for a new game and, in tournament mode, starts it behind the countdown
     * dialog; tournamentCount is set back to 1 right after this dialog is built, so that dialog
     * reads game 1. No opens SinglePlayerActivity and finishes this one.
     */
    private void callWinnerDialogBox(String winner){
      	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(winner+". Play Again?");
            builder.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              	   public void onClick(DialogInterface dialog, int id) {
                  		   initializeVariableCounts();
            		   	   enableButtons();
            		   	   showCount();
            		   	   initiateboard();
            		   	   noughtsTurn=true;
            		   	   arrowIv.setBackgroundResource(noughtsTurn?arrowLeftImage:arrowRightImage);
            		   	   if(tournament!=0){
                		 	  callDialogBox(); 
            		   }
                   }
              })  .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            	Intent i = new Intent(GameActivity.this,SinglePlayerActivity.class);
                        	    startActivity(i);
            					finish();
                                }
                         });
            final AlertDialog alert=builder.create();
            alert.show();
   }
	/**
	 * Listener bound to one cell's row and column; each tap carries out a full move.
	 */
	private class PlayOnClick implements View.OnClickListener {
	  
	    private int x = 0, y = 0;

	    public PlayOnClick(int i, int j) {
	        this.x = i;
	        this.y = j;
	    }

	    @Override
	    public void onClick(View v) {
	        if (v instanceof Button) {
	        	Button buttonClicked = (Button) v;
	        	playSound(R.raw.beep07);
	        	
	        	board [x][y] = noughtsTurn ? 'O' : 'X';
	        	buttonClicked.setBackgroundResource(noughtsTurn?playerRed:playerBlue);
	        	// The arrow switches to point at the player who moves next.
	        	arrowIv.setBackgroundResource(noughtsTurn?arrowRightImage:arrowLeftImage);
	        	
	        	// All eight checks run after every move, red first; each that finds a new run sets
	        	// its 0-or-1 flag.
	        	if (checkWinnerHorizontally(board,'O')) {
	        		redHorizontalCount=1;
	            }
	        	
	        	if (checkWinnerVertically(board,'O')) {
	        		redVerticalCount=1;
	            }
	        	
	        	if (checkWinnerForwardDiagonally(board,'O')) {
	        		redFDiagonalCount=1;
	            }
	        	
	        	if (checkWinnerBackwardDiagonally(board,'O')) {
	        		redBDiagonalCount=1;
	            }
	        	
	        	if (checkWinnerHorizontally(board,'X')) {
	        		blueHorizontalCount=1;
	            }
	        	
	        	if (checkWinnerVertically(board,'X')) {
	        		blueVerticalCount=1;
	            }
	        	
	        	if (checkWinnerForwardDiagonally(board,'X')) {
	        		blueFDiagonalCount=1;
	            }
	        	
	        	if (checkWinnerBackwardDiagonally(board,'X')) {
	        		blueBDiagonalCount=1;
	            }
	        	// Example: a red move completing a new row and a new diagonal at once adds 2 to
	        	// redWin.
	        	redWin=redWin+redHorizontalCount+redVerticalCount+redFDiagonalCount+redBDiagonalCount;
	        	blueWin=blueWin+blueHorizontalCount+blueVerticalCount+blueFDiagonalCount+blueBDiagonalCount;
	        	
	        	redHorizontalCount=redVerticalCount=redFDiagonalCount=redBDiagonalCount=0;
	        	blueHorizontalCount=blueVerticalCount=blueFDiagonalCount=blueBDiagonalCount=0;
	        	
	        	// The tapped cell cannot be played again until enableButtons runs.
	        	buttonClicked.setEnabled(false);
	        	
	            noughtsTurn = !noughtsTurn;
	            // Single-game mode: the game ends on a draw or on 3 points and waits for the
	            // dialog's answer.
	            if(tournament==0){
	            // A full board counts as a draw only when neither score has reached 3. The score is
	            // clamped to 3 below when it goes past 3.
	            if (isBoardFull() && redWin<3 && blueWin<3){
	               callWinnerDialogBox("Nobody Wins");
	            } 
	            else if((redWin>=3) || (blueWin>=3)){
            		// Red is tested first, so if both scores were at 3 red would be named.
            		if(redWin>=3){
            			redWin=3;
            			callWinnerDialogBox("Winner is " +pref.getRedPlayerName());
            		}else if(blueWin>=3){
            			blueWin=3;
            			callWinnerDialogBox("Winner is " +pref.getBluePlayerName());
            		}
            		flashGridBox(gameName);
            		playSound(R.raw.triplecrosssound_daisy);
            		// Buttons stay disabled until the dialog's Yes re-enables them.
            		disableButtons();
            	}
            }else{
            	// A drawn tournament game adds to neither win count but still uses up one game.
            	if (isBoardFull() && redWin<3 && blueWin<3){
            		tournamentCount=tournamentCount+1;
            		// With games left, the countdown dialog resets the board for the next one.
            		if(tournamentCount<=tournament){
            	    	callDialogBox();
            		}else{
            			// Final result by games won; equal counts, including a tournament of only
            			// draws, give a tie.
            			if(redTournamentWinCount>blueTournamentWinCount){
            				callWinnerDialogBox("Tournament Game Winner is " +pref.getRedPlayerName()+"\u263a");
            				playSound(R.raw.triplecrossmegwinnersound_daisy);
            			}else if(redTournamentWinCount<blueTournamentWinCount){
            				callWinnerDialogBox("Tournament Game Winner is " +pref.getBluePlayerName()+"\u263a");
            				playSound(R.raw.triplecrossmegwinnersound_daisy);
            			}else{
            				callWinnerDialogBox("Game Over. It's a tie");
            				playSound(R.raw.triplecrosssound_daisy);
            			}
            			disableButtons();
                 		// Counters are cleared after the result dialog is built, so its Yes starts
                 		// a fresh tournament at game 1.
                 		tournamentCount=1;
            			blueTournamentWinCount=0;
            			redTournamentWinCount=0;
            		}
            	}
            	else if((redWin>=3) || (blueWin>=3)){
            		if(redWin>=3){
            			redWin=3;
            			 redTournamentWinCount=redTournamentWinCount+1;
            		}else if(blueWin>=3){
            			blueWin=3;
            			 blueTournamentWinCount=blueTournamentWinCount+1;
            		}
            		tournamentCount=tournamentCount+1;
            		if(tournamentCount<=tournament){
            	    	callDialogBox();
            		}else{
            			if(redTournamentWinCount>blueTournamentWinCount){
            				callWinnerDialogBox("Tournament Game Winner is " +pref.getRedPlayerName()+"\u263a");
            				playSound(R.raw.triplecrossmegwinnersound_daisy);
            			}else if(redTournamentWinCount<blueTournamentWinCount){
            				callWinnerDialogBox("Tournament Game Winner is " +pref.getBluePlayerName()+"\u263a");
            				playSound(R.raw.triplecrossmegwinnersound_daisy);
            			}else{
            				callWinnerDialogBox("Game Over. It's a tie");
            				playSound(R.raw.triplecrosssound_daisy);
            			}
            			disableButtons();
                 		tournamentCount=1;
            			blueTournamentWinCount=0;
            			redTournamentWinCount=0;
            		}
	                flashGridBox(gameName);
            	}
            }
	            // Refreshes both score views after every move.
	            showCount();
	        }

		}
	}

	
}
