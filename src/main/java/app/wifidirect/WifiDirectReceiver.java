/*
 * Handles the three Wi-Fi P2P broadcasts the manager registers for, reaching the manager through
 * its holder. A this-device change updates the manager's device name, and a peers change requests
 * the peer list while the state is 2. A connection change either asks for connection info, which
 * leads ConnectionInfoHandler to build the group, or resets the manager after a disconnect when
 * the state is not 2. Other actions and a null action do nothing.
 */
package app.wifidirect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public final class WifiDirectReceiver extends BroadcastReceiver {

    public final ManagerHolder holder;

    public WifiDirectReceiver(
            ManagerHolder holder
    ) {
        this.holder = holder;
    }

    @Override
    public void onReceive(
            Context context,
            Intent intent
    ) {

        String action = intent.getAction();

        if (action == null) return;

        switch (action) {
            case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:

                String deviceName;
                // Device name fallback order: the device in the broadcast, then the global
                // device-name setting on API 25 and later, then Build.MODEL. Any exception falls
                // back to "Android", the same default the manager starts with.
                WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);

                try {
                    if (device != null) {
                        deviceName = device.deviceName;
                    }
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        deviceName = Settings.Global.getString(
                                context.getContentResolver(), Settings.Global.DEVICE_NAME
                        );
                    }
                    else deviceName = Build.MODEL;

                }
                catch (Exception e) {
                    Log.e("WifiDirectBroadcast", "Can't read the device name.", e);
                    deviceName = "Android";
                }

                holder.manager.deviceName = deviceName;

                break;
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:

                WifiDirectManager manager = holder.manager;

                if (manager.state == 2) {
                    // With a null listener the peer list is requested but not read here.
                    // Connecting is driven by DNS-SD responses instead.
                    manager.p2pManager.requestPeers(manager.channel, null);
                }

                break;
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:

                Log.d("WifiDirectManager", "onConnectionChanged " + intent);

                NetworkInfo network = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                // A missing NetworkInfo extra counts as not connected.
                boolean isConnected = network != null && network.isConnected();

                if (isConnected) {
                    WifiDirectManager manager1 = holder.manager;
                    WifiP2pManager p2pManager = manager1.p2pManager;
                    ConnectionInfoHandler handler = manager1.connectionInfoListener;
                    // The answer goes to ConnectionInfoHandler.onConnectionInfoAvailable, which
                    // creates the GroupConnection.
                    p2pManager.requestConnectionInfo(manager1.channel, handler);
                }
                else {
                    // Only an explicit DISCONNECTED state leads to reset. Other states, or a
                    // missing extra, are ignored.
                    NetworkInfo.State state = network != null ? network.getState() : null;
                    if (state == NetworkInfo.State.DISCONNECTED) {
                        WifiDirectManager manager2 = holder.manager;
                        // No reset in state 2, so a disconnected broadcast received while
                        // discovery runs leaves discovery going.
                        if (manager2.state != 2) {
                            manager2.reset();
                        }
                    }
                }

                break;
        }
    }
}
