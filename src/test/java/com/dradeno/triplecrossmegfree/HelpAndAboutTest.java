/*
 * Checks the help and about screens: each help block starts with its expected rule text, and the
 * about screen's links start the expected intents. The email link must start a chooser that wraps
 * a send intent, and the group link a view intent for a web page.
 */
package com.dradeno.triplecrossmegfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

    /**
     * Reads a text view's current text as a plain String so it can be compared with startsWith.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void helpShowsTheThreeRuleBlocks() {
        Activity help = Robolectric.setupActivity(HelpActivity.class);
        assertTrue(text(help, R.id.help_tv).startsWith("1.\tPick a shape"));
        assertTrue(text(help, R.id.help_tv2).startsWith("4.\tYou cannot use a 5 shape line"));
        assertTrue(text(help, R.id.help_tv3).startsWith("5.\tThis is a game of observation"));
    }

    @Test
    public void aboutOpensMailChooserAndGroupPage() {
        Activity about = Robolectric.setupActivity(AboutActivity.class);
        assertTrue(text(about, R.id.about_tv).startsWith("Triple cross meg is a very fun"));

        about.findViewById(R.id.email_tv).performClick();
        // The email click starts a chooser rather than the mail intent itself, so the send intent
        // is unwrapped from the chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // Exactly one recipient is expected, given as a one-element array.
        assertArrayEquals(new String[] {"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        about.findViewById(R.id.facebook_link_tv).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/groups/000000000000000/", page.getDataString());
    }
}
