/*
 * Reaches the about page through the settings tab's link. It then checks that each external link
 * fires a view intent for its URL resource, and that the back button finishes the screen.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.AboutPage;
import com.velsafen.velsafen.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The about page, opened from the settings tab: its two links and back.
 */
public class AboutPageTest extends AppTest {

    @Test
    public void linksOpenTheirPagesAndBackCloses() {
        Intent intent = SettingsFragmentTest.open(SettingsFragmentTest.settings(signIn()), R.id.tv_settings_about_page);
        // The page is built from the intent the settings tab fired, since Robolectric starts
        // nothing by itself.
        AboutPage about = Robolectric.buildActivity(AboutPage.class, intent).setup().get();
        assertEquals("About", ((TextView) about.findViewById(R.id.mActionBar_Title)).getText().toString());

        click(about.findViewById(R.id.aboutpage_facebookLink));
        // nextStarted removes each intent it returns, so the second link's intent is read fresh
        // rather than the first one again.
        Intent facebook = nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(Uri.parse(about.getString(R.string.facebook_url)), facebook.getData());

        click(about.findViewById(R.id.aboutpage_twitterLink));
        Intent twitter = nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals(Uri.parse(about.getString(R.string.twitter_url)), twitter.getData());

        click(about.findViewById(R.id.myActionBar_BackBtn));
        assertTrue(about.isFinishing());
    }
}
