/*
 * Shows the game rules on a title-less screen that also carries a banner ad. onCreate inflates the
 * layout, starts one ad load and fills three text views with fixed, numbered rule text, and
 * nothing on the screen responds to input.
 */
package com.dradeno.triplecrossmegfree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dradeno.util.MyTypeFace;

public class HelpActivity extends Activity {
    TextView helpTv, helpTv2, helpTv3, developerName;
    MyTypeFace myTypeFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, as in the other screens of this app.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.help_page);

        helpTv = (TextView) findViewById(R.id.help_tv);
        helpTv2 = (TextView) findViewById(R.id.help_tv2);
        helpTv3 = (TextView) findViewById(R.id.help_tv3);
        developerName = (TextView) findViewById(R.id.developer_name);

        myTypeFace = new MyTypeFace(this);

        // The ad request carries no targeting options, and loadAd returns at once while the banner
        // fills in when the network reply arrives.
        final AdRequest adRequest = new AdRequest.Builder().build();
        AdView ad = (AdView) findViewById(R.id.helppage_adview);
        ad.loadAd(adRequest);

        // The tab after each number indents the rule text away from its numeral.
        helpTv.setText("1.\tPick a shape you want to play with on the grid (only one shape per player)\n" +
                "Only two players can play the game.\n" +
                "2.\tDecide who starts the game and take it in turn to make your move anywhere except the black corners of the grid.\n" +
                "3.\tThe winner is the first person to get three shapes in a line x3 lines from any angle on the Triple Cross grid. A, B and C are winning lines\n" + "(See image below).");

        helpTv2.setText("4.\tYou cannot use a 5 shape line to make a double win. A 5 straight horizontal/vertical line is not a double win.\n" + "(See image below).");

        helpTv3.setText("5.\tThis is a game of observation watching your opponents next move and trying to block them from a three line win, whilst at the same time trying to win yourself. This is a game of skill, patience, memory and strategy.\n\n"+ "Enjoy Triple Cross Meg!\n\n Sample Studio, T.C. MEG \u00a9");
    }
}
