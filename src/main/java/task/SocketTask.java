/*
 * Blocks on the link's input stream. The loop and all three group callbacks run on this pool
 * thread one after another, so a slow handler delays the next read.
 */
package task;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.wifidirect.ConnectedThread;
import app.wifidirect.GroupConnection;

/**
 * The read loop of a link, run on the thread's pool. Each read is one message, decoded as UTF-8:
 * "deviceName:NAME" hands NAME to onConnected, anything else goes to the message handler. An
 * IOException, or the peer closing its side, goes to errorHandler and ends the loop.
 */
public final class SocketTask implements Runnable {

    public final int mode;
    public final ConnectedThread thread;
    public final GroupConnection group;

    public SocketTask(int mode, ConnectedThread thread, GroupConnection group) {
        this.mode = mode;
        this.thread = thread;
        this.group = group;
    }

    @Override
    public final void run() {
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                // read returns whatever bytes have arrived, up to 8192, and each such result is
                // handled as one whole message.
                int count = thread.input.read(buffer);
                if (count < 0) {
                    // read gives -1 at end of stream; throwing here sends a clean close down the
                    // same errorHandler path as a failure.
                    throw new IOException("The peer closed the link.");
                }
                String message = new String(buffer, 0, count, StandardCharsets.UTF_8);
                if (message.startsWith("deviceName:")) {
                    // From "deviceName:Phone 2" this takes "Phone 2".
                    String name = message.substring("deviceName:".length());
                    // Stored before onConnected runs, so the handler already finds the name in
                    // group.
                    group.peerName = name;
                    group.onConnected.invoke(name);
                } else {
                    group.messageHandler.invoke(message);
                }
            }
        } catch (IOException e) {
            group.errorHandler.invoke(e);
        }
    }
}
