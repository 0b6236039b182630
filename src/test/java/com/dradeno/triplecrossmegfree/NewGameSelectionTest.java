/*
 * Checks the main menu: it must be the activity that a launcher intent for the package resolves
 * to, each of its three buttons must start its screen, and the sound button must toggle the stored
 * sound setting. Each started screen is then built from the recorded intent to check that it stays
 * open after setup.
 */
package com.dradeno.triplecrossmegfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.dradeno.util.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameSelectionTest {

    /**
     * Builds the same main/launcher intent the home screen sends, limited to this package so
     * resolution finds only the app's own activity.
     */
    private static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage("com.dradeno.triplecrossmegfree");
        return intent;
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        Intent start = launcher();
        Activity menu = Robolectric.buildActivity(NewGameSelection.class, start).setup().get();
        assertEquals(NewGameSelection.class.getName(),
                menu.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        int[] buttons = {R.id.new_game, R.id.help, R.id.about};
        Class<?>[] screens = {SinglePlayerActivity.class, HelpActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building the screen from the recorded intent checks that it sets up with that intent
            // and does not finish itself at once.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void soundButtonFlipsTheStoredSettingAndItsIcon() {
        Activity menu = Robolectric.buildActivity(NewGameSelection.class, launcher()).setup().get();
        Button sound = menu.findViewById(R.id.sound_btn);

        sound.performClick();
        // A fresh MyPreferences reads what the click stored, showing the setting was saved and not
        // only shown on the icon.
        assertFalse(new MyPreferences(menu).getGameSoundEnabled());
        assertEquals(R.drawable.no_sound, shadowOf(sound.getBackground()).getCreatedFromResId());

        sound.performClick();
        assertTrue(new MyPreferences(menu).getGameSoundEnabled());
        assertEquals(R.drawable.sound, shadowOf(sound.getBackground()).getCreatedFromResId());
    }
}
