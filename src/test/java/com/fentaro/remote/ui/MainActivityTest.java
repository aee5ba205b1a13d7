/*
 * Drives MainActivity under Robolectric by clicking its buttons. The dialog buttons are checked
 * through the views of the fragment they show, and the play and web buttons through the intents
 * that the shadow activity records. setUp builds a fresh activity for each test, so no recorded
 * intent or fragment carries over from one test to the next.
 */
package com.fentaro.remote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.piatnik.ActivityOriginalRemote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the button, then returns the view of the dialog fragment added under the tag. The
     * test fails if no fragment has that tag or if its dialog is not showing.
     */
    private View openDialog(int button, String tag) {
        activity.findViewById(button).performClick();
        // The click queues its fragment transaction on the main looper; without idling,
        // findFragmentByTag would still return null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.requireDialog().isShowing());
        return dialog.requireView();
    }

    @Test
    public void whatINeedShowsRequirementsAndUnderlinedLink() {
        View root = openDialog(R.id.main_what_i_need, "WhatINeedDialog");
        assertEquals(activity.getString(R.string.what_i_need_compatibility),
                ((TextView) root.findViewById(R.id.what_i_need_compatibility)).getText().toString());
        TextView url = root.findViewById(R.id.what_i_need_web_url);
        // getUrls()[0] reads the first URLSpan, so a url left as plain text fails with an index
        // error rather than an assertion.
        assertEquals("http://www.example.com", url.getUrls()[0].getURL());
        // The underline is checked as a paint flag on the TextView, so an underline made only by a
        // span would not pass.
        assertTrue((url.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void playStartsGameScreen() {
        activity.findViewById(R.id.main_play).performClick();
        // Returns and removes the next intent the activity started; a null here fails at
        // getComponent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fentaro.remote.ui.GameActivity", started.getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndClickableLinks() {
        View root = openDialog(R.id.main_about, "AboutDialogFragment");
        String title = ((TextView) root.findViewById(R.id.about_title)).getText().toString();
        assertEquals(activity.getString(R.string.about_app_name, "1.1.0"), title);
        // Equality alone would also pass if the format string ignored its argument; this check
        // makes sure the version is in the title.
        assertTrue(title.contains("1.1.0"));
        TextView email = root.findViewById(R.id.about_email);
        TextView web = root.findViewById(R.id.about_web_url);
        assertEquals("mailto:info@example.com", email.getUrls()[0].getURL());
        assertEquals("http://www.example.com", web.getUrls()[0].getURL());
        assertTrue(web.getMovementMethod() != null && email.getMovementMethod() != null);
    }

    @Test
    public void webButtonOpensPageAndSurvivesNoBrowser() {
        activity.findViewById(R.id.main_web).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.web_url_https), started.getDataString());

        // No app resolves the intent: the click must not crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.main_web).performClick();
        // The earlier intent was already taken above, so null means this second click started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
