/*
 * Shows a fixed credits screen with no title bar, filling three text views in onCreate and wiring
 * two of them to outside apps. Tapping the contact line opens a chooser of email apps with a
 * prefilled recipient, subject and body. Tapping the link line hands a web address to whichever
 * app can view it.
 */
package com.dradeno.triplecrossmegfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradeno.util.MyTypeFace;

public class AboutActivity extends Activity {
    TextView aboutTv, emailTv, facebookLinkTv;
    MyTypeFace myTypeFace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar feature has to be requested before setContentView, because Android throws
        // if a window feature is requested after content has been added.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.about_page);

        aboutTv = (TextView) findViewById(R.id.about_tv);
        emailTv = (TextView) findViewById(R.id.email_tv);
        facebookLinkTv = (TextView) findViewById(R.id.facebook_link_tv);

        aboutTv.setText("Triple cross meg is a very fun and amazing game to play," +
                " it can also be used as a learning tool for strategy thinking and observation " +
                "for both adults and children alike. The recommended age group for children from the age of 8" + " years old up to adults of 88 years old and all age groups can enjoy triple cross meg.\n\n\n" + "" +
                "The Creator and designer\n" + "of Triple Cross Meg- Alex Sample.\n" +
                "\n" + "App Developer- Jordan Example.\n" + "\n" +
                "EXAMPLE WORKS\n" +
                "Sample Studio");

        emailTv.setText("\n" +
                "Email- contact@mail.example");

        emailTv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                String[] to = {"contact@mail.example"};
                // The message/rfc822 type limits the chooser to apps that handle email rather than
                // every share target.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Your message here");
                // Wrapping the intent in a chooser lets the user pick the mail app each time, and
                // the chooser title is empty.
                startActivity(Intent.createChooser(emailIntent, ""));
            }
        });

        facebookLinkTv.setText("\n" + "Facebook- https://www.facebook.com/groups/000000000000000/");

        facebookLinkTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The displayed text and this URI hold the address separately, so changing one
                // does not change the other.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/000000000000000/"));
                startActivity(browserIntent);
            }

        });
    }
}
