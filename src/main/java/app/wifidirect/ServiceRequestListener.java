/*
 * Continues discovery after addServiceRequest. On success it restarts the 30-second discovery
 * timer and starts service discovery, whose outcome is only logged. On failure it logs the code
 * and resets the manager.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.CountDownTimer;
import android.util.Log;

public final class ServiceRequestListener implements WifiP2pManager.ActionListener {

    public final WifiDirectManager manager;

    public ServiceRequestListener(WifiDirectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        WifiDirectManager owner = manager;
        CountDownTimer discoveryTimer = owner.discoveryTimer;
        // Cancelling and then starting gives discovery the full 30 seconds. When the timer
        // expires, reset runs.
        discoveryTimer.cancel();
        discoveryTimer.start();
        owner.p2pManager.discoverServices(
                owner.channel,
                new ActionResultListener(1)
        );
    }

    @Override
    public void onFailure(int code) {
        Log.d("WifiDirectManager", "addServiceRequest OnFailure " + code);
        //reset wifi if you cannot add a service request
        manager.reset();
    }
}
