/*
 * Starts the TCP side of a Wi-Fi Direct group as soon as it is constructed, and holds the
 * callbacks and threads that serve it. The constructor picks one of two ConnectThread setups
 * depending on whether an owner address was given. The connected thread and the peer name are
 * filled in later from other threads, which is why both are volatile. HandshakeTimeout and
 * WriteTask reach peerName, errorHandler and the link's output through this object.
 */
package app.wifidirect;

import kotlin.jvm.functions.Function1;

/**
 * The TCP link of a formed P2P group on port 5832. With the owner's address this device dials it
 * (connectThread); without one this device owns the group and listens (serverThread). Either way
 * the link is served by connectedThread once it is up.
 */
public final class GroupConnection {

    public final String deviceName;
    // Gets every message that is not the peer's name.
    public final Function1 messageHandler;
    // Gets the peer's name once it arrives.
    public final Function1 onConnected;
    // Gets the IOException of any socket failure.
    public final Function1 errorHandler;

    public ConnectThread connectThread;
    public ConnectThread serverThread;
    public volatile ConnectedThread connectedThread;
    // The peer's name, null until its "deviceName:" message arrives.
    public volatile String peerName;

    public GroupConnection(String ownerAddress, String deviceName, Function1 messageHandler,
                           Function1 onConnected, Function1 errorHandler) {
        // All fields are assigned before either thread starts; Thread.start orders these writes
        // before the thread runs, so the started thread always sees the handlers.
        this.deviceName = deviceName;
        this.messageHandler = messageHandler;
        this.onConnected = onConnected;
        this.errorHandler = errorHandler;

        // A null address means this device owns the group. Only one of connectThread and
        // serverThread is ever set, and the other stays null.
        if (ownerAddress != null) {
            connectThread = new ConnectThread(this, ownerAddress);
            connectThread.start();
        } else {
            serverThread = new ConnectThread(this);
            serverThread.start();
        }
    }
}
