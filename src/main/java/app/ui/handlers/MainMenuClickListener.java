/*
 * Handles clicks on the main menu buttons, and the index fixed at construction chooses the action.
 * Index 0 shows WhatINeedDialog and 2 shows AboutDialogFragment, both through the activity's
 * support fragment manager. Index 1 starts GameActivity. Any other index opens the web address
 * from the web_url_https string resource in whatever app handles a VIEW intent. Dialogs are shown
 * through ResourceHelper.showDialog, with the class name as the tag.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fentaro.remote.ui.GameActivity;
import com.fentaro.remote.ui.MainActivity;
import com.piatnik.ActivityOriginalRemote.R;

import utils.ResourceHelper;

import app.connection.AboutDialogFragment;
import app.connection.WhatINeedDialog;

import runtime.KotlinIntrinsics;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick; negative values and values above 2 all take the browser branch.
     */
    public final int index;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        MainActivity mainActivity = this.activity;
        switch (index) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                WhatINeedDialog whatINeedDialog = new WhatINeedDialog();
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                KotlinIntrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                ResourceHelper.showDialog(whatINeedDialog, fragmentManager, "WhatINeedDialog");
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, GameActivity.class));
                return;
            case 2:
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                AboutDialogFragment aboutDialogFragment = new AboutDialogFragment();
                FragmentManager fragmentManager2 = mainActivity.getSupportFragmentManager();
                KotlinIntrinsics.checkNotNullExpressionValue(fragmentManager2, "supportFragmentManager");
                ResourceHelper.showDialog(aboutDialogFragment, fragmentManager2, "AboutDialogFragment");
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                // If no installed app handles the URL, startActivity throws
                // ActivityNotFoundException; it is caught and its stack trace printed, so the
                // click does nothing instead of crashing the activity.
                try {
                    // The URL is read from resources and parsed on every click, so a resource
                    // value that differs per configuration is picked up each time.
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mainActivity.getString(R.string.web_url_https))));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
