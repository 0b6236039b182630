/*
 * Drives whole games on the board screen through Robolectric, from the setup screen to the
 * end-of-game dialog, by clicking grid cells in scripted move strings. Each test starts at the
 * setup screen, which picks the game type and launches the board, then plays moves and checks the
 * cell backgrounds, turn arrow, score texts, dialog messages and the sound clips created. Media
 * players are recorded through a create listener registered before each test, so the clip checks
 * see every player the game makes. The move constants are reused across tests so that single games
 * and three-game tournaments can be steered to a known result.
 */
package com.dradeno.triplecrossmegfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** Red completes a row, another row, then a column; blue's moves make no line. */
    private static final String RED_WINS = "11 01 12 03 13 41 31 43 32 20 33 24 21";
    private static final String BLUE_WINS = "01 11 03 12 41 13 43 31 20 32 24 33 10 21";
    /** Fills the board with red on one line and blue on one line. */
    private static final String DRAW = "03 01 10 02 11 12 13 21 14 23 20 31 22 33 24 34 30 42 32 43 41";
    /** Fills the board; red's last move, 21, lifts red from 2 to 4 points. */
    private static final String FULL_BOARD_TO_FOUR = "01 03 02 10 11 12 23 13 24 14 30 20 32 22 41 31 42 33 43 34 21";

    /**
     * Shadows of every MediaPlayer created during the current test, in creation order; clipsPlayed
     * reads this list, so its last entry is the most recent clip.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void knowTheClips() {
        // ShadowMediaPlayer needs media info registered for each data source before a player built
        // from it can be prepared, so each of the four raw clips gets a 100 ms duration and zero
        // preparation delay under its android.resource URI.
        for (int clip : new int[] {R.raw.beep04, R.raw.beep07, R.raw.triplecrosssound_daisy, R.raw.triplecrossmegwinnersound_daisy}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + clip), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private List<Integer> clipsPlayed() {
        List<Integer> clips = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // Only players built from a raw resource carry a source resource id; a zero id means
            // the player was not created from a resource and is skipped.
            if (player.getSourceResId() != 0) {
                clips.add(player.getSourceResId());
            }
        }
        return clips;
    }

    /** Names the players and picks the game type on the setup screen, then opens the board it starts. */
    private static GameActivity startGame(int gameType) {
        SinglePlayerActivity setup = Robolectric.setupActivity(SinglePlayerActivity.class);
        ((EditText) setup.findViewById(R.id.player1name)).setText("Ann");
        ((EditText) setup.findViewById(R.id.player2name)).setText("Bob");
        setup.findViewById(gameType).performClick();
        setup.findViewById(R.id.ok_button).performClick();
        // The setup screen's OK click only records the intent for the board, so that intent is
        // taken from the shadow and used to build and start the board activity.
        return Robolectric.buildActivity(GameActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
    }

    /** The grid button of a cell named by its row and column, "12" for row 1, column 2. */
    private static View cell(GameActivity game, String name) {
        // Digits are turned into indexes by subtracting '0': "43" gives gridbox[4][3].
        return game.gridbox[name.charAt(0) - '0'][name.charAt(1) - '0'];
    }

    private static void play(GameActivity game, String moves) {
        for (String name : moves.split(" ")) {
            cell(game, name).performClick();
        }
    }

    private static int background(View view) {
        // Compares drawables by the resource id they were inflated from, since drawable objects
        // themselves cannot be compared.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String score(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs work the button click posted, such as the board reset,
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertGridPlayable(GameActivity game, boolean playable) {
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // The four corner cells are never playable, so every other cell must match the
                // expected state while corners stay disabled.
                boolean corner = (i == 0 || i == 4) && (j == 0 || j == 4);
                assertEquals(playable && !corner, game.gridbox[i][j].isEnabled());
            }
        }
    }

    @Test
    public void singleGameIsPlayedToAWinnerAndAgain() {
        GameActivity game = startGame(R.id.t1);
        assertGridPlayable(game, true);
        // The arrow points left while red is to move and right for blue, so it flips after each
        // click below.
        assertEquals(R.drawable.arrow_left, background(game.arrowIv));

        play(game, "11");
        assertFalse(game.gridbox[1][1].isEnabled());
        assertEquals(R.drawable.a_cross, background(game.gridbox[1][1]));
        assertEquals(R.drawable.arrow_right, background(game.arrowIv));
        play(game, "01");
        assertEquals(R.drawable.a_star, background(game.gridbox[0][1]));
        assertEquals(R.drawable.arrow_left, background(game.arrowIv));

        play(game, "12 03 13");
        assertEquals("1", score(game, R.id.red_player_score));
        assertEquals(R.drawable.red_checked_cross, background(game.gridbox[1][2]));

        play(game, "41 31 43 32 20 33 24 21");
        assertEquals("Winner is Ann. Play Again?", dialogMessage());
        assertEquals("3", score(game, R.id.red_player_score));
        assertEquals("0", score(game, R.id.blue_player_score));
        assertGridPlayable(game, false);
        assertTrue(clipsPlayed().contains(R.raw.beep07));
        assertTrue(clipsPlayed().contains(R.raw.beep04));
        // The win clip must be the newest player created, after the move beeps.
        assertEquals(R.raw.triplecrosssound_daisy, (int) clipsPlayed().get(clipsPlayed().size() - 1));

        answer(DialogInterface.BUTTON_POSITIVE);
        assertGridPlayable(game, true);
        assertEquals("0", score(game, R.id.red_player_score));
        assertEquals(R.drawable.a_empty, background(game.gridbox[1][1]));
        play(game, "22");
        assertEquals(R.drawable.a_cross, background(game.gridbox[2][2]));
    }

    @Test
    public void noClipIsCreatedWithSoundOff() {
        // The first click on the menu's sound button turns sound off in the stored preferences,
        // which the board then reads.
        Robolectric.setupActivity(NewGameSelection.class).findViewById(R.id.sound_btn).performClick();
        play(startGame(R.id.t1), RED_WINS);
        assertTrue(clipsPlayed().isEmpty());
    }

    @Test
    public void diagonalsScoreAndAScoredLineIsClosed() {
        GameActivity game = startGame(R.id.t1);
        // Red takes 11, 33, 13, 31 and finally 22, which completes both diagonals at once and
        // scores two points.
        play(game, "11 01 33 03 13 41 31 43 22");
        assertEquals("2", score(game, R.id.red_player_score));
        for (String name : new String[] {"11", "22", "33", "13", "31"}) {
            assertEquals(R.drawable.red_checked_cross, background(cell(game, name)));
        }

        game = startGame(R.id.t1);
        play(game, "20 01 21 03 22");
        assertEquals("1", score(game, R.id.red_player_score));
        // Red's 23 and 24 extend the already scored row 2 to five crosses, yet the score stays at
        // one.
        play(game, "41 23 43 24");
        assertEquals("1", score(game, R.id.red_player_score));
    }

    @Test
    public void fullBoardIsADrawOnlyWhenNobodyReachedThree() {
        GameActivity game = startGame(R.id.t1);
        play(game, DRAW);
        assertEquals("Nobody Wins. Play Again?", dialogMessage());

        answer(DialogInterface.BUTTON_POSITIVE);
        play(game, FULL_BOARD_TO_FOUR);
        assertEquals("Winner is Ann. Play Again?", dialogMessage());
        // The shown score is "3" even though the final move finishes a full board.
        assertEquals("3", score(game, R.id.red_player_score));

        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(SinglePlayerActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    private static void nextTournamentGame(int number) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tournament Game : " + number, shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The announcement cannot be cancelled by the user and is expected to close by itself
        // within three seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tournamentOfThreeGamesEndsInATieOrAWinner() {
        GameActivity game = startGame(R.id.t2);
        nextTournamentGame(1);
        play(game, RED_WINS);
        nextTournamentGame(2);
        // Scores are reset to zero at the start of each tournament game.
        assertEquals("0", score(game, R.id.red_player_score));
        play(game, DRAW);
        nextTournamentGame(3);
        play(game, BLUE_WINS);
        // Red and blue each won one game and the second was drawn, so the tournament ends tied.
        assertEquals("Game Over. It's a tie. Play Again?", dialogMessage());

        answer(DialogInterface.BUTTON_POSITIVE);
        nextTournamentGame(1);
        play(game, BLUE_WINS);
        nextTournamentGame(2);
        play(game, FULL_BOARD_TO_FOUR);
        nextTournamentGame(3);
        play(game, RED_WINS);
        // Blue wins game one and red wins games two and three, so Ann is named the tournament
        // winner and the tournament winner clip plays last.
        assertEquals("Tournament Game Winner is Ann\u263a. Play Again?", dialogMessage());
        assertEquals(R.raw.triplecrossmegwinnersound_daisy, (int) clipsPlayed().get(clipsPlayed().size() - 1));
    }
}
