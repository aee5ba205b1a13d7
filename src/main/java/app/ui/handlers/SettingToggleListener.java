/*
 * Flips one of two settings toggles on the game screen and saves the new state. Index 0 handles
 * the sound toggle under the preference key "sound", and any other index handles the vibration
 * toggle under "vibration". Each click inverts the view's selected state first and then writes
 * that inverted value, so the stored boolean matches what the view shows after the click. Saving
 * goes through the SharedPreferences held by the activity's GamePreferences and uses apply.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.View;

import com.fentaro.remote.ui.GameActivity;

import databinding.GameBinding;

import prefs.GamePreferences;

import runtime.KotlinIntrinsics;

public final class SettingToggleListener implements View.OnClickListener {
    public final GameActivity activity;
    public final int index;
    /**
     * Binding whose toggle views are changed; it is captured at construction alongside the
     * activity that supplies the preferences.
     */
    public final GameBinding binding;

    public SettingToggleListener(GameBinding gameBinding,
                                 GameActivity gameActivity, int index) {
        this.index = index;
        this.binding = gameBinding;
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        GameActivity gameActivity = this.activity;
        GameBinding gameBinding = this.binding;
        switch (index) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(gameBinding, "$this_run");
                KotlinIntrinsics.checkNotNullParameter(gameActivity, "this$0");
                View soundToggle = gameBinding.soundToggle;
                // Example: a toggle showing selected (sound on) becomes unselected, and false is
                // then read back and saved under "sound".
                soundToggle.setSelected(!soundToggle.isSelected());
                GamePreferences gamePreferences = gameActivity.getGamePreferences();
                boolean selected = soundToggle.isSelected();
                SharedPreferences.Editor editor = gamePreferences.sharedPreferences.edit();
                KotlinIntrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putBoolean("sound", selected);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so no success result is available or checked.
                editor.apply();
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(gameBinding, "$this_run");
                KotlinIntrinsics.checkNotNullParameter(gameActivity, "this$0");
                View vibrationToggle = gameBinding.vibrationToggle;
                // Same invert-then-save order as the sound branch, stored under the "vibration"
                // key.
                vibrationToggle.setSelected(!vibrationToggle.isSelected());
                GamePreferences gamePreferences2 = gameActivity.getGamePreferences();
                boolean selected2 = vibrationToggle.isSelected();
                SharedPreferences.Editor editor2 = gamePreferences2.sharedPreferences.edit();
                KotlinIntrinsics.checkNotNullExpressionValue(editor2, "editor");
                editor2.putBoolean("vibration", selected2);
                editor2.apply();
                return;
        }
    }
}
