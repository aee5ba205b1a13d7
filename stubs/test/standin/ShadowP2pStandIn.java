// Stand-in for the Wi-Fi Direct framework (android.net.wifi.p2p.WifiP2pManager) in Robolectric
// runs: Robolectric's ShadowWifiP2pManager lacks the service-discovery calls. This shadow records
// the advertised service and the discovery request, delivers a peer's DNS-SD response when a run
// announces one (announcePeer), and on connect forms the group with the owner address of the
// setting standin.ownerAddress (127.0.0.1 by default; standin.phoneOwnsGroup=true makes the phone
// the owner) and sends the WIFI_P2P_CONNECTION_CHANGED broadcast. Select it with
// @Config(shadows = ShadowP2pStandIn.class).
package standin;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.ActionListener;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.net.wifi.p2p.nsd.WifiP2pServiceInfo;
import android.net.wifi.p2p.nsd.WifiP2pServiceRequest;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

@Implements(WifiP2pManager.class)
public class ShadowP2pStandIn extends ShadowWifiP2pManager {

    public static volatile WifiP2pServiceInfo advertisedService;
    public static volatile WifiP2pServiceRequest serviceRequest;
    public static volatile boolean discovering;
    public static volatile WifiP2pConfig connectConfig;
    private static volatile WifiP2pManager.DnsSdServiceResponseListener dnsSdListener;
    private static volatile WifiP2pDevice announced;
    private static volatile boolean groupFormed;

    // Each new channel starts a run afresh: no service, request or announced peer.
    @Implementation
    protected Channel initialize(android.content.Context context, Looper looper,
            WifiP2pManager.ChannelListener listener) {
        reset();
        return super.initialize(context, looper, listener);
    }

    @Resetter
    public static void reset() {
        ShadowWifiP2pManager.reset();
        advertisedService = null;
        serviceRequest = null;
        discovering = false;
        connectConfig = null;
        dnsSdListener = null;
        announced = null;
        groupFormed = false;
    }

    // A peer nearby advertises the game's service; delivered while discovery runs.
    public static void announcePeer(String peerName, String deviceAddress) {
        WifiP2pDevice device = new WifiP2pDevice();
        device.deviceName = peerName;
        device.deviceAddress = deviceAddress;
        device.status = WifiP2pDevice.AVAILABLE;
        announced = device;
        deliverAnnouncement();
    }

    private static void deliverAnnouncement() {
        WifiP2pDevice device = announced;
        WifiP2pManager.DnsSdServiceResponseListener listener = dnsSdListener;
        if (discovering && device != null && listener != null) {
            // The instance name and registration type are fixed here, whatever the request asked
            // for; the framework reports those of the service it actually found.
            post(() -> listener.onDnsSdServiceAvailable(
                    "wifi_p2p_activity_original", "_activity_original._tcp.local.", device));
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void succeed(ActionListener listener) {
        if (listener != null) {
            post(listener::onSuccess);
        }
    }

    private static void connectionChanged(WifiP2pInfo info, boolean connected) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        android.content.Intent intent = new android.content.Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intent.putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, network);
        intent.putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info);
        post(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent));
    }

    @Implementation
    protected void addLocalService(Channel channel, WifiP2pServiceInfo info, ActionListener listener) {
        advertisedService = info;
        succeed(listener);
    }

    @Implementation
    protected void clearLocalServices(Channel channel, ActionListener listener) {
        advertisedService = null;
        succeed(listener);
    }

    @Implementation
    protected void setDnsSdResponseListeners(Channel channel,
            WifiP2pManager.DnsSdServiceResponseListener servListener,
            WifiP2pManager.DnsSdTxtRecordListener txtListener) {
        // The TXT-record listener is ignored here, so it never fires; the framework calls it with
        // the TXT records of found services.
        dnsSdListener = servListener;
    }

    @Implementation
    protected void addServiceRequest(Channel channel, WifiP2pServiceRequest request, ActionListener listener) {
        serviceRequest = request;
        succeed(listener);
    }

    @Implementation
    protected void removeServiceRequest(Channel channel, WifiP2pServiceRequest request, ActionListener listener) {
        if (serviceRequest == request) serviceRequest = null;
        succeed(listener);
    }

    @Implementation
    protected void clearServiceRequests(Channel channel, ActionListener listener) {
        serviceRequest = null;
        succeed(listener);
    }

    @Implementation
    protected void discoverServices(Channel channel, ActionListener listener) {
        // With no service request this still reports success; the framework fails with
        // NO_SERVICE_REQUESTS.
        discovering = serviceRequest != null;
        succeed(listener);
        deliverAnnouncement();
    }

    @Implementation
    protected void stopPeerDiscovery(Channel channel, ActionListener listener) {
        discovering = false;
        succeed(listener);
    }

    @Implementation
    protected void requestPeers(Channel channel, WifiP2pManager.PeerListListener listener) {
        if (listener != null) {
            // The list is always empty here, even after announcePeer; the framework lists the
            // devices it has discovered.
            post(() -> listener.onPeersAvailable(new WifiP2pDeviceList()));
        }
    }

    @Implementation
    protected void connect(Channel channel, WifiP2pConfig config, ActionListener listener) {
        connectConfig = config;
        discovering = false;
        succeed(listener);
        // The group forms at once here, whatever device the config names. In the framework,
        // success only means the request was sent, and the connection broadcast comes only once a
        // group actually forms.
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = Boolean.getBoolean("standin.phoneOwnsGroup");
        try {
            info.groupOwnerAddress = InetAddress.getByName(GamePeer.ownerAddress());
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        groupFormed = true;
        setConnectionInfo(channel, info);
        connectionChanged(info, true);
    }

    @Implementation
    protected void cancelConnect(Channel channel, ActionListener listener) {
        connectConfig = null;
        succeed(listener);
    }

    @Implementation
    protected void removeGroup(Channel channel, ActionListener listener) {
        super.removeGroup(channel, listener);
        // Only a formed group reports its end.
        if (groupFormed) {
            groupFormed = false;
            WifiP2pInfo info = new WifiP2pInfo();
            setConnectionInfo(channel, info);
            connectionChanged(info, false);
        }
    }
}
