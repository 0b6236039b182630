/*
 * Game setup screen where players enter two names and pick a tournament option, both prefilled
 * from and saved to stored preferences, before the game screen is launched. onCreate loads a
 * banner and an interstitial ad with one shared request, restores the stored values before
 * attaching listeners, and shows an upgrade button only when the paid package is absent. The
 * interstitial is shown on Back if it has finished loading.
 */
package com.dradeno.triplecrossmegfree;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dradeno.util.MyPreferences;
import com.dradeno.util.MyTypeFace;

public class SinglePlayerActivity extends Activity {

    private ImageView redPlayerIv, bluePlayerIv;
    private EditText redPlayerEdit, bluePlayerEdit;
    Button okButton, downloadPaidVersionButton;
    MyPreferences pref;
    MyTypeFace myTypeFace;
    AdView ad;
    RadioGroup tournamentRadioGroup;
    /**
     * This ad is loaded in onCreate and shown only from onBackPressed, and it is never reloaded,
     * so it appears at most once per visit.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.single_player_selection);

        myTypeFace = new MyTypeFace(this);
        pref = new MyPreferences(this);

        ad = (AdView) findViewById(R.id.singleplayer_adview);
        final AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);

        // The interstitial unit ID comes from a string resource, and the same ad request object is
        // reused for both loads.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.game_exit_ad));
        mInterstitialAd.loadAd(adRequest);

        okButton = (Button) findViewById(R.id.ok_button);
        downloadPaidVersionButton = (Button) findViewById(R.id.download_paid_game_button);

        redPlayerIv = (ImageView) findViewById(R.id.player1);
        bluePlayerIv = (ImageView) findViewById(R.id.player2);

        redPlayerEdit = (EditText) findViewById(R.id.player1name);
        bluePlayerEdit = (EditText) findViewById(R.id.player2name);

        redPlayerEdit.setTypeface(myTypeFace.getGrinchedTypeface());
        bluePlayerEdit.setTypeface(myTypeFace.getGrinchedTypeface());

        redPlayerEdit.setText(pref.getRedPlayerName());
        bluePlayerEdit.setText(pref.getBluePlayerName());

        tournamentRadioGroup = (RadioGroup) findViewById(R.id.tournament_radio);
        // The stored choice is restored before the listener is attached, so restoring it does not
        // trigger the writes below.
        tournamentRadioGroup.check(pref.getTournamentID());

        tournamentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tournamentRadioGroup.check(checkedId);

                // Every selection stores its ID first, and the cases only add a tournament value,
                // so an ID other than t1 or t2 is saved without changing the stored tournament.
                pref.setTournamentID(checkedId);
                switch (checkedId) {
                    case R.id.t1:
                        // t1 maps to tournament value 0, and t2 maps to 3.
                        pref.setTournament(0);
                        pref.setTournamentID(R.id.t1);
                        break;

                    case R.id.t2:
                        pref.setTournament(3);
                        pref.setTournamentID(R.id.t2);
                        break;
                }
            }
        });

        for (int i = 0; i < tournamentRadioGroup.getChildCount(); i++) {
            ((RadioButton) tournamentRadioGroup.getChildAt(i)).setTypeface(myTypeFace.getGrinchedTypeface());
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Names are saved before GameActivity starts, and finish then removes this screen
                // from the back stack, so Back from the game does not return here.
                if (areNamesEntered()) {
                    pref.setRedPlayerName(redPlayerEdit.getText().toString());
                    pref.setBluePlayerName(bluePlayerEdit.getText().toString());

                    Intent i = new Intent(getApplicationContext(), GameActivity.class);
                    startActivity(i);
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(), "Please enter names", Toast.LENGTH_LONG).show();
                }

            }
        });


       if (isPackageExisted("com.dradeno.triplecrossmegpaid")){
            // INVISIBLE keeps the button's layout space, so surrounding views do not shift, and no
            // click listener is set in this case.
            downloadPaidVersionButton.setVisibility(View.INVISIBLE);
        }else{
           downloadPaidVersionButton.setVisibility(View.VISIBLE);
           downloadPaidVersionButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent = new Intent(Intent.ACTION_VIEW);
                   // The market: URI needs an installed store app to handle it; when none can,
                   // the tap does nothing.
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   intent.setData(Uri.parse("market://details?id=com.dradeno.triplecrossmegpaid"));
                   try {
                       startActivity(intent);
                   } catch (ActivityNotFoundException e) {
                       e.printStackTrace();
                   }
               }
           });
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not found, which is the only
     * path that yields false.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private boolean areNamesEntered(){
        // Both fields must be non-empty, but the check compares exact strings, so a name made only
        // of spaces counts as entered.
        return ((!redPlayerEdit.getText().toString().equals("")) && (!bluePlayerEdit.getText().toString().equals("")));
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the interstitial then opens over whatever screen
        // comes next, but only if its load from onCreate has completed.
        super.onBackPressed();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
