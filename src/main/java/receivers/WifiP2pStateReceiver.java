/*
 * Adds only its kind to StateReceiver: every broadcast runs the callback, and the static state
 * tags this class with KIND_WIFI_P2P.
 */
package receivers;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** ConnectionDialog's receiver of Wi-Fi P2P state changes. */
public final class WifiP2pStateReceiver extends StateReceiver {
    public static final State state = new State(KIND_WIFI_P2P);

    public WifiP2pStateReceiver(Context context, Function0 callback) {
        super(context, callback);
    }
}
