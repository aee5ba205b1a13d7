/*
 * Reacts to DNS-SD service responses found during discovery. A response qualifies when it carries
 * the instance name this app advertises, the peer is available and the manager is idle. For a
 * qualifying response it moves the manager to state 3, restarts the 30-second discovery timer so
 * the connect attempt has its own timeout, and asks WifiP2pManager to connect to that device.
 * Every other response is ignored.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.CountDownTimer;
import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

import mapping.StateMapper;

public final class DnsSdResponseHandler implements WifiP2pManager.DnsSdServiceResponseListener {

    public final WifiDirectManager manager;

    public DnsSdResponseHandler(WifiDirectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDnsSdServiceAvailable(String instanceName, String registrationType, WifiP2pDevice device) {
        WifiDirectManager owner = manager;

        // Matches the instance name that WifiDirectManager registers with addLocalService.
        // Requiring AVAILABLE skips peers that are already connected or invited.
        if ("wifi_p2p_activity_original".equals(instanceName) &&
                device.status == WifiP2pDevice.AVAILABLE
        ) {

            boolean isIdle;

            // States that map to index 0 or 1 allow a new connection attempt. Indexes 2 to 5
            // ignore the response, and any other index throws.
            switch (StateMapper.toIndex(owner.state)) {
                case 0:
                case 1:
                    isIdle = true;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    isIdle = false;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            if (isIdle) {
                owner.setState(3);

                CountDownTimer discoveryTimer = owner.discoveryTimer;
                // Cancelling before starting resets the countdown to the full 30 seconds. If it
                // expires before the connection forms, the manager resets.
                discoveryTimer.cancel();
                discoveryTimer.start();

                WifiP2pConfig config = new WifiP2pConfig();
                config.deviceAddress = device.deviceAddress;
                Log.d("WifiDirectManager", "Try to connect to " + device.deviceAddress +
                        " with status " + device.status);
                // The result of this request is only logged by ActionResultListener in mode 0. The
                // connection itself arrives through WifiDirectReceiver.
                owner.p2pManager.connect(
                        owner.channel, config, new ActionResultListener(0)
                );
            }
        }
    }
}
