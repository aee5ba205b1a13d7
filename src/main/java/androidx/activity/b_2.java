package androidx.activity;

import java.io.IOException;

import app.wifidirect.ConnectedThread;

/**
 * The handshake check that ConnectedThread posts on the main thread 5 s after its streams open:
 * if the peer's name has not arrived by then, the link failed.
 */
public final class b_2 implements Runnable {

    public final int mode;
    public final ConnectedThread thread;

    public b_2(int mode, ConnectedThread thread) {
        this.mode = mode;
        this.thread = thread;
    }

    @Override
    public final void run() {
        if (thread.group.peerName == null) {
            thread.group.errorHandler.invoke(new IOException("No device name from the peer within 5 s."));
        }
    }
}
