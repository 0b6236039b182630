/*
 * Checks the setup screen that comes before a game. Choosing a game type stores the tournament
 * length at once, and the choice is shown again when the screen reopens. OK saves both names and
 * opens the board only when no name is empty; otherwise a toast appears and nothing is saved. An
 * upgrade button links to the store page of the paid game and is hidden once that package is
 * installed.
 */
package com.dradeno.triplecrossmegfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dradeno.util.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerActivityTest {

    private static SinglePlayerActivity open() {
        return Robolectric.setupActivity(SinglePlayerActivity.class);
    }

    private static EditText field(SinglePlayerActivity setup, int id) {
        return setup.findViewById(id);
    }

    @Test
    public void setupStoresNamesAndTournamentThenOpensTheBoard() {
        SinglePlayerActivity setup = open();
        assertEquals("Player Red", field(setup, R.id.player1name).getText().toString());
        assertEquals("Player Blue", field(setup, R.id.player2name).getText().toString());
        // Before any choice, the fields show the default names and the single-game option is
        // checked.
        assertEquals(R.id.t1, ((RadioGroup) setup.findViewById(R.id.tournament_radio)).getCheckedRadioButtonId());

        setup.findViewById(R.id.t2).performClick();
        // The tournament option stores 3 as soon as it is clicked, before OK is pressed.
        assertEquals(3, new MyPreferences(setup).getTournament());
        setup = open();
        // A freshly opened screen checks the stored choice, so the setting outlives the activity.
        assertEquals(R.id.t2, ((RadioGroup) setup.findViewById(R.id.tournament_radio)).getCheckedRadioButtonId());
        setup.findViewById(R.id.t1).performClick();
        // Going back to a single game stores 0.
        assertEquals(0, new MyPreferences(setup).getTournament());

        field(setup, R.id.player1name).setText("Ann");
        field(setup, R.id.player2name).setText("Bob");
        setup.findViewById(R.id.ok_button).performClick();
        assertEquals("Ann", new MyPreferences(setup).getRedPlayerName());
        assertEquals("Bob", new MyPreferences(setup).getBluePlayerName());
        assertEquals(GameActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        // The setup screen finishes after starting the board.
        assertTrue(setup.isFinishing());
    }

    @Test
    public void emptyNameStaysWithAToastAndBackCloses() {
        SinglePlayerActivity setup = open();
        field(setup, R.id.player1name).setText("");
        field(setup, R.id.player2name).setText("Bob");
        setup.findViewById(R.id.ok_button).performClick();

        assertEquals("Please enter names", ShadowToast.getTextOfLatestToast());
        // The blue name typed alongside the empty red one is not saved, so the stored value is
        // still the default.
        assertEquals("Player Blue", new MyPreferences(setup).getBluePlayerName());
        // No intent is recorded, so the board was not started and the screen stays open.
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertFalse(setup.isFinishing());

        setup.onBackPressed();
        assertTrue(setup.isFinishing());
    }

    @Test
    public void upgradeButtonOpensTheStoreUnlessThePaidGameIsInstalled() {
        SinglePlayerActivity setup = open();
        View upgrade = setup.findViewById(R.id.download_paid_game_button);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        upgrade.performClick();
        Intent store = shadowOf(setup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the market scheme with the paid package's id.
        assertEquals("market://details?id=com.dradeno.triplecrossmegpaid", store.getDataString());

        PackageInfo paid = new PackageInfo();
        paid.packageName = "com.dradeno.triplecrossmegpaid";
        // Registers the paid package with the shadow package manager so the next screen sees it
        // installed.
        shadowOf(setup.getPackageManager()).installPackage(paid);
        // Visibility is decided when the screen is set up, so a newly opened screen is checked;
        // the button becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, open().findViewById(R.id.download_paid_game_button).getVisibility());
    }
}
