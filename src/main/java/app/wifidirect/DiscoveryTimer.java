/*
 * Counts down 30 seconds, logging the remaining seconds on each 1-second tick, and calls the
 * manager's reset when time runs out. Callers restart it with cancel followed by start.
 */
package app.wifidirect;

import android.os.CountDownTimer;
import android.util.Log;

public final class DiscoveryTimer extends CountDownTimer {

    public final WifiDirectManager manager;

    public DiscoveryTimer(WifiDirectManager manager) {
        super(30_000L, 1_000L);
        this.manager = manager;
    }

    @Override
    public void onTick(long untilEnd) {
        // Integer division: with 29500 ms left, the log shows 29 seconds.
        Log.d("WifiDirectManager", untilEnd / 1000 + " seconds to timeout.");
    }

    @Override
    public void onFinish() {
        manager.reset();
    }
}
