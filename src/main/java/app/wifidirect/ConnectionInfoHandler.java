/*
 * Receives group information after a P2P connection forms and builds a GroupConnection from it,
 * storing it on the manager. The group owner passes a null address, while any other member passes
 * the owner's host address. The GroupConnection also gets the manager's device name and error
 * handler, plus callbacks bound to the manager, one of which moves it to the connected state.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import app.connection.state.TransferFunction;

public final class ConnectionInfoHandler implements WifiP2pManager.ConnectionInfoListener {

    public final WifiDirectManager manager;

    public ConnectionInfoHandler(WifiDirectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {

        WifiDirectManager owner = manager;

        // Skipped when info is null, when no group has formed, or when the manager is already in
        // state 4, the state PermissionCallback sets on connection. A repeated callback therefore
        // does not replace an existing groupConnection.
        if (info != null && info.groupFormed && owner.state != 4) {

            String groupOwnerAddress;

            if (info.isGroupOwner) {
                groupOwnerAddress = null;
            }
            else {
                groupOwnerAddress = info.groupOwnerAddress.getHostAddress();
            }

            GroupConnection group = new GroupConnection(
                    groupOwnerAddress,
                    owner.deviceName,
                    owner.errorHandler,
                    new PermissionCallback(0,
                            owner
                    ), new TransferFunction(1, owner)
            );

            owner.groupConnection = group;
        }
    }
}
