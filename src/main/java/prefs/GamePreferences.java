/*
 * Opens the private SharedPreferences file named "game" once, at construction, through the given
 * activity. The object reads no keys, so the default for a missing key is up to whoever reads it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentaro.remote.ui.GameActivity;

/**
 * The game screen's settings: "sound" and "vibration", both on until switched off.
 */
public final class GamePreferences {
    public final SharedPreferences sharedPreferences;

    public GamePreferences(GameActivity activity) {
        this.sharedPreferences = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
    }
}
