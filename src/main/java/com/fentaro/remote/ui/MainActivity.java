/*
 * Shows the launcher layout and attaches one MainMenuClickListener per menu entry. The index 0 to
 * 3 tells the shared listener which entry was tapped, so these indexes must stay in step with that
 * listener.
 */
package com.fentaro.remote.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.piatnik.ActivityOriginalRemote.R;

import app.ui.handlers.MainMenuClickListener;

/**
 * The launcher screen: what you need, play, about and the web page, each handled by
 * MainMenuClickListener with its index.
 */
public final class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each id must exist in activity_main; otherwise findViewById returns null and
        // setOnClickListener throws.
        findViewById(R.id.main_what_i_need).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.main_play).setOnClickListener(new MainMenuClickListener(this, 1));
        findViewById(R.id.main_about).setOnClickListener(new MainMenuClickListener(this, 2));
        findViewById(R.id.main_web).setOnClickListener(new MainMenuClickListener(this, 3));
    }
}
