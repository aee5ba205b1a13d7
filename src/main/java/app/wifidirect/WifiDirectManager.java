/*
 * Owns this device's Wi-Fi Direct session, tracks it in an int state and reports changes to the
 * callback. The constructor gets the WifiP2pManager service and a channel on the main looper, and
 * creates the listeners, timer and broadcast receiver, each of which points back to this object.
 * It then registers the receiver for peer, connection and this-device broadcasts and advertises a
 * DNS-SD service. After startDiscovery adds a service request, ServiceRequestListener starts
 * discovery, DnsSdResponseHandler connects to a matching peer, WifiDirectReceiver requests
 * connection info and ConnectionInfoHandler builds the GroupConnection. reset tears all of this
 * down, and the discovery timer calls reset after 30 seconds.
 */
package app.wifidirect;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceInfo;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceRequest;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

import app.connection.state.ConnectionStateHandler;
import app.connection.state.SimpleState;
import contextutil.ServiceUtils;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import mapping.StateMapper;
import utils.ResourceHelper;
import registrar.ReceiverRegistrarO;

public final class WifiDirectManager {

    public boolean registered;
    public boolean serviceAdded;

    public final Context context;
    /**
     * Receives SimpleState values from setState and a ConnectedState from PermissionCallback mode
     * 0.
     */
    public final Function1 callback;
    public final WifiP2pManager p2pManager;
    public final WifiP2pManager.Channel channel;

    public final ConnectionInfoHandler connectionInfoListener;
    public final DnsSdResponseHandler dnsSdListener;

    public final WifiDirectReceiver broadcastReceiver;
    public final DiscoveryTimer discoveryTimer;
    /**
     * Set by ConnectionInfoHandler when a group forms. reset closes its threads.
     */
    public GroupConnection groupConnection;
    /**
     * Created lazily by startDiscovery and reused on later calls. reset removes it from the
     * framework but keeps the object.
     */
    public WifiP2pDnsSdServiceRequest serviceRequest;

    /**
     * Starts as "Android" and is replaced when WifiDirectReceiver gets a this-device broadcast. It
     * is read when a GroupConnection is built.
     */
    public String deviceName;

    /**
     * Raw state codes: 1 at construction, 2 from startDiscovery, 3 when connecting to a found
     * peer, 4 once connected, 5 from reset when the state was 4, and 6 from reset otherwise.
     */
    public int state;

    /**
     * Passed to each new GroupConnection as its error handler.
     */
    public Function1 errorHandler;

    public WifiDirectManager(
            Context context,
            ConnectionStateHandler callback
    ) {
        super();

        this.context = context;
        this.callback = callback;
        this.state = 1;
        this.deviceName = "Android";

        // Throws NullPointerException with a message when the Wi-Fi P2P service is unavailable, so
        // a constructed manager always has p2pManager.
        WifiP2pManager manager = (WifiP2pManager) ServiceUtils.getService(
                context, WifiP2pManager.class
        );

        if (manager == null) {
            throw new NullPointerException("Can not get "+
                    WifiP2pManager.class.getSimpleName() + " system service.");
        }

        this.p2pManager = manager;

        // With a null channel listener, loss of the channel is not reported to this class.
        WifiP2pManager.Channel result = p2pManager.initialize(
                context, Looper.getMainLooper(), null
        );

        channel = result;

        connectionInfoListener = new ConnectionInfoHandler(this);
        dnsSdListener = new DnsSdResponseHandler(this);
        discoveryTimer = new DiscoveryTimer(this);

        // The receiver is given a holder rather than the manager itself.
        WifiDirectReceiver receiver = new WifiDirectReceiver(new ManagerHolder(this));
        broadcastReceiver = receiver;

        if (!registered) {
            registered = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);

            // Both newer-platform paths register with RECEIVER_NOT_EXPORTED. The system's P2P
            // broadcasts still arrive.
            if (ResourceHelper.isAtLeastT()) {
                ReceiverRegistrarO.registerReceiver(context, receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ReceiverRegistrarO.registerReceiver(context, receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
            }
            else {
                // Older platforms pass a broadcaster permission from
                // ServiceUtils.receiverPermission, so only senders holding that permission are
                // delivered.
                context.registerReceiver(
                        receiver, filter, ServiceUtils.receiverPermission(context), null
                );
            }
        }

        if (!serviceAdded) {
            serviceAdded = true;

            // A one-entry TXT record attached to the advertised service.
            Map<String, String> record = Collections.singletonMap(
                    "activity-game", "Northwind"
            );

            // The instance name must match the name that DnsSdResponseHandler checks, otherwise
            // peers ignore each other's responses.
            WifiP2pDnsSdServiceInfo serviceInfo = WifiP2pDnsSdServiceInfo.newInstance(
                    "wifi_p2p_activity_original", "_activity_original._tcp", record
            );
            // The null listener means the success or failure of advertising is not observed.
            manager.addLocalService(result, serviceInfo, null);
        }
    }

    /**
     * Returns early in state 5, so a second reset after a connected session does nothing. It moves
     * state 4 to 5 and any other state to 6, and state 6 does not block a later reset. It then
     * closes the group's sockets and streams, cancels the timer and removes the service request.
     * Finally it asks the framework to cancel connecting, stop peer discovery, clear service
     * requests and remove the group, all without result listeners.
     */
    public final void reset() {

        if (state == 5) {
            return;
        }

        if (state == 4) {
            setState(5);
        }
        else {
            setState(6);
        }

        if (groupConnection != null) {

            ConnectThread connectThread = groupConnection.connectThread;
            if (connectThread != null) {
                // closeSocket and closeStreams may throw checked exceptions unchecked, and such an
                // exception ends reset before the framework calls below run.
                connectThread.closeSocket();
            }

            ConnectThread serverThread = groupConnection.serverThread;
            if (serverThread != null) {
                serverThread.closeSocket();
            }

            ConnectedThread connectedThread = groupConnection.connectedThread;
            if (connectedThread != null) {
                connectedThread.closeStreams();
            }
        }

        discoveryTimer.cancel();

        if (serviceRequest != null) {
            p2pManager.removeServiceRequest(channel, serviceRequest, null);
        }

        p2pManager.cancelConnect(channel, null);
        p2pManager.stopPeerDiscovery(channel, null);
        p2pManager.clearServiceRequests(channel, null);
        p2pManager.removeGroup(channel, null);
    }

    /**
     * Does nothing when the state is unchanged, so the callback hears once per change. The new
     * code is mapped through StateMapper.toIndex to a SimpleState. Index 3 throws, because the
     * connected state is set directly by PermissionCallback. An unknown index throws
     * NoWhenBranchMatchedException.
     */
    public final void setState(int newState) {
        int oldState = state;

        if (oldState == newState) {
            return;
        }

        // The state is stored before mapping, so if the mapping throws, the field already holds
        // the new value and the callback is not called.
        state = newState;
        Log.d("WifiDirectManager", "State " + ConnectionHelpers.stateName(newState));

        SimpleState status;

        switch (StateMapper.toIndex(state)) {
            case 0:
                status = SimpleState.IDLE;
                break;
            case 1:
                status = SimpleState.DISCOVERING;
                break;
            case 2:
                status = SimpleState.CONNECTING;
                break;
            case 3:
                throw new IllegalArgumentException("Connected state shouldn't be called here. Check setStateToConnected method.");
            case 4:
                status = SimpleState.DISCONNECTED;
                break;
            case 5:
                status = SimpleState.STOPPED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        callback.invoke(status);
    }

    /**
     * Does nothing in states 2, 3 and 4. Otherwise it sets state 2, installs the DNS-SD response
     * listener and adds the service request. Discovery itself starts only when
     * ServiceRequestListener receives success.
     */
    public final void startDiscovery() {
        int currentState = state;

        boolean continueConnecting;

        switch (currentState) {
            case 3:
            case 4:
                continueConnecting = true;
                break;
            default:
                continueConnecting = false;
                break;
        }

        if (continueConnecting) {
            return;
        }

        if (currentState == 2) {
            return;
        }

        setState(2);
        p2pManager.setDnsSdResponseListeners(channel, dnsSdListener, null);

        // Reused so that reset removes the same request object that was added.
        if (serviceRequest == null) {
            serviceRequest = WifiP2pDnsSdServiceRequest.newInstance();
        }

        p2pManager.addServiceRequest(
                channel, serviceRequest, new ServiceRequestListener(this)
        );
    }
}
