/*
 * A Runnable that fails the link if the peer's name is still missing when it runs.
 */
package app.wifidirect;

import java.io.IOException;

/**
 * The handshake check that ConnectedThread posts on the main thread 5 s after its streams open:
 * if the peer's name has not arrived by then, the link failed.
 */
public final class HandshakeTimeout implements Runnable {

    public final int mode;
    public final ConnectedThread thread;

    public HandshakeTimeout(int mode, ConnectedThread thread) {
        this.mode = mode;
        this.thread = thread;
    }

    @Override
    public final void run() {
        // Only a null peerName reports an error. Once the name has arrived, running this check
        // does nothing, so a late run is harmless.
        if (thread.group.peerName == null) {
            thread.group.errorHandler.invoke(new IOException("No device name from the peer within 5 s."));
        }
    }
}
