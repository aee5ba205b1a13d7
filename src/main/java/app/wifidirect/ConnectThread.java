/*
 * Opens the TCP link for a Wi-Fi Direct group on port 5832, on its own thread. The constructor
 * chosen fixes the mode. The host-address constructor gives mode 0, a client that binds and then
 * connects to the group owner with a 5-second timeout. The owner-only constructor gives mode 1, a
 * server that accepts one connection. In both modes a successful socket is handed to a new
 * ConnectedThread stored on the owner. An IOException closes the sockets and is passed to the
 * owner's errorHandler.
 */
package app.wifidirect;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class ConnectThread extends Thread {

    public final GroupConnection owner;
    /**
     * Typed as Object because it holds the host String in client mode and the ServerSocket once
     * server mode runs. closeSocket casts it according to mode.
     */
    public Object address;
    public final int mode;
    /**
     * Client mode creates this socket in the constructor. Server mode leaves it null until accept
     * returns.
     */
    public Socket socket;

    public ConnectThread(
            GroupConnection owner,
            String hostAddress
    ) {
        super();
        this.mode = 0;

        this.owner = owner;
        this.address = hostAddress;
        this.socket = new Socket();
    }

    @Override
    public final void run() {

        switch (mode) {
            case 1: {
                try {
                    // Stored in address before blocking in accept, so closeSocket called from
                    // another thread can close it. Closing it makes accept throw, which takes the
                    // IOException path below.
                    ServerSocket serverSocket = new ServerSocket(5832);
                    address = serverSocket;
                    // Blocks until one peer connects. Only this single connection is accepted.
                    Socket accepted = serverSocket.accept();
                    socket = accepted;

                    if (accepted != null) {
                        ConnectedThread connectedThread = new ConnectedThread(owner, accepted);
                        owner.connectedThread = connectedThread;
                        connectedThread.start();
                    }
                } catch (IOException e) {
                    closeSocket();
                    owner.errorHandler.invoke(e);
                }
                break;
            }
            case 0: {
                try {
                    // bind(null) picks an ephemeral local port and any local address before
                    // connecting.
                    socket.bind(null);
                    // Throws SocketTimeoutException, an IOException, if the owner does not accept
                    // within 5000 ms.
                    socket.connect(new InetSocketAddress((String) address, 5832), 5000);
                    ConnectedThread connectedThread = new ConnectedThread(owner, socket);
                    owner.connectedThread = connectedThread;
                    connectedThread.start();
                } catch (IOException e) {
                    closeSocket();
                    owner.errorHandler.invoke(e);
                }
                break;

            }
        }
    }

    /**
     * Closes whatever this thread opened for its mode. A checked exception from close is rethrown
     * unchecked through sneakyThrow, so callers such as WifiDirectManager.reset receive it without
     * a throws clause.
     */
    public final void closeSocket() {
        try {
            switch (mode) {
                case 1: {
                    ServerSocket serverSocket = (ServerSocket) address;

                    if (serverSocket != null) {
                        serverSocket.close();
                    }

                    Socket socket = this.socket;

                    if (socket != null) {
                        Socket connected = null;
                        // Only a socket that reached the connected state is closed.
                        if (socket.isConnected()) {
                            connected = socket;
                        }

                        if (connected != null) {
                            connected.close();
                        }
                    }

                    break;
                }
                case 0: {
                    Socket socket = this.socket;
                    Socket connected;

                    // In client mode the socket is never null, because the constructor creates it.
                    if (socket.isConnected()) {
                        connected = socket;
                    } else {
                        connected = null;
                    }

                    if (connected != null) {
                        connected.close();
                    }
                }
                break;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Server-mode constructor. address and socket stay null until run sets them.
     */
    public ConnectThread(GroupConnection owner) {
        super();

        this.mode = 1;
        this.owner = owner;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged even
        // when it is checked. The return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
