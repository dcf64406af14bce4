/*
 * Shows the about screen with its action bar title set to "About" and wires three taps through
 * ButterKnife. The back button closes the screen. The two social links each open a URL from string
 * resources in whichever app handles ACTION_VIEW.
 */
package com.velsafen.velsafen.GUI.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsafen.velsafen.R;

/**
 * About the app, with links to its Facebook and Twitter pages.
 */
public class AboutPage extends AppCompatActivity {

    @BindView(R.id.mActionBar_Title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_page);
        // Binding must come after setContentView so the views exist. Until then title is null and
        // the next line would fail.
        ButterKnife.bind(this);

        title.setText("About");
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View v) {
        finish();
    }

    @OnClick(R.id.aboutpage_facebookLink)
    public void OnClickFacebook(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_url))));
    }

    @OnClick(R.id.aboutpage_twitterLink)
    public void OnClickTwitter(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.twitter_url))));
    }
}
