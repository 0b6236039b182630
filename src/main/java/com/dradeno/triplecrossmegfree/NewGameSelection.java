/*
 * Main menu screen where three buttons open the game setup, help and about screens, and a fourth
 * toggles a stored sound setting. A banner ad is loaded once in onCreate. The preferences object
 * is created before any listener can run, since the sound toggle both reads and writes it.
 */
package com.dradeno.triplecrossmegfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dradeno.util.MyPreferences;

public class NewGameSelection extends Activity {
    Button newGameBtn, helpBtn, aboutBtn, soundBtn;

    MyPreferences pref;

    /**
     * Drawable IDs for the sound button's two faces: sound when audio is on, noSound when it is
     * off.
     */
    private int sound = R.drawable.sound;
    private int noSound = R.drawable.no_sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.new_game_screen);

        pref = new MyPreferences(this);

        newGameBtn = (Button) findViewById(R.id.new_game);
        helpBtn = (Button) findViewById(R.id.help);
        aboutBtn = (Button) findViewById(R.id.about);
        soundBtn = (Button) findViewById(R.id.sound_btn);

        final AdView ad = (AdView) findViewById(R.id.game_adview);
        final AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);

        newGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu button pushes a new activity and keeps this menu on the back stack, so
                // Back from those screens returns here.
                Intent i = new Intent(NewGameSelection.this, SinglePlayerActivity.class);
                startActivity(i);
            }
        });

        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewGameSelection.this, AboutActivity.class);
                startActivity(i);
            }
        });

        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewGameSelection.this, HelpActivity.class);
                startActivity(i);
            }
        });

        soundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon is chosen from the state before the flip, so it shows the state after
                // it: if sound is on, the no-sound icon appears and the stored flag then becomes
                // false.
                if (pref.getGameSoundEnabled()){
                    soundBtn.setBackgroundResource(noSound);
                }else{
                    soundBtn.setBackgroundResource(sound);
                }
                pref.setGameSoundEnabled(!pref.getGameSoundEnabled());
            }
        });
    }
}
