/*
 * Builds the one VibrationEffect used for the timer alert; the private constructor makes the class
 * a static holder only.
 */
package app.ui.handlers;

import android.os.VibrationEffect;

/**
 * The vibration the game screen plays while the timer runs out.
 */
public final class TimerVibration {
    private TimerVibration() {
    }

    /** One 300 ms pulse at the default strength, as long as the pre-API 26 vibrate(300). */
    public static VibrationEffect effect() {
        // VibrationEffect exists only from API 26, so callers must be on that level before calling
        // this.
        return VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
