/*
 * Logs the outcome of a Wi-Fi P2P request under the WifiDirectManager tag, choosing connect or
 * service-discovery wording by mode. It changes no state.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ActionResultListener implements WifiP2pManager.ActionListener {

    // 0 for connect, any other value for service discovery
    public final int mode;

    public ActionResultListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSuccess() {

        if (mode != 0) {
            Log.d("WifiDirectManager", "discoverServices onSuccess");
        }
        else {
            Log.d("WifiDirectManager",
                    "Wifi p2p is established. Wait for notify from WIFI_P2P_CONNECTION_CHANGED_ACTION.");
        }
    }

    @Override
    public void onFailure(int code) {

        // The WifiP2pManager reason code is logged as a raw number. No retry or reset happens
        // here.
        if (mode != 0) {
            Log.d("WifiDirectManager", "discoverServices onFailure " + code);
        }
        else {
            Log.d("WifiDirectManager", "Connect onFailure " + code);
        }
    }
}
