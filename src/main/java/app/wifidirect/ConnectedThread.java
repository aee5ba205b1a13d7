/*
 * Manages an established socket to the other device. The constructor opens the socket's streams,
 * queues a write of "deviceName:" plus the group's device name on a two-thread pool, and posts a
 * HandshakeTimeout to the main thread five seconds later. run only queues a SocketTask on the same
 * pool, so the thread itself ends at once while reading and writing continue on the executor.
 * closeStreams removes pending main-thread callbacks, including that timeout, before it closes the
 * streams and the socket.
 */
package app.wifidirect;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import task.SocketTask;
import kotlin.text.Charsets;

public final class ConnectedThread extends Thread {

    public static final int defaultMode = 0;

    public final GroupConnection group;
    public InputStream input;
    public OutputStream output;

    public final Socket socket;
    /**
     * Two threads, shared by the initial write task and the SocketTask queued in run.
     */
    public final ExecutorService executor;
    /**
     * Bound to the main looper, so the handshake timeout runs on the main thread.
     */
    public final Handler mainHandler;

    public ConnectedThread(GroupConnection group, Socket socket) {

        this.group = group;
        this.socket = socket;
        this.executor = Executors.newFixedThreadPool(2);
        this.mainHandler = new Handler(Looper.getMainLooper());

        try {
            this.input = socket.getInputStream();
            this.output = socket.getOutputStream();

            // For example, a group device name of Phone gives the UTF-8 bytes of
            // "deviceName:Phone".
            byte[] deviceNameBytes = ("deviceName" + ':' + group.deviceName).getBytes(Charsets.UTF_8);

            WriteTask task1 = new WriteTask(this, deviceNameBytes, group, 1);

            executor.execute(task1);

            HandshakeTimeout task = new HandshakeTimeout(5, this);

            // The HandshakeTimeout runs after 5000 ms unless closeStreams first clears this
            // handler's callbacks.
            mainHandler.postDelayed(task, 5_000L);
        } catch (IOException e) {
            // If getting a stream fails, whatever was opened is closed and the IOException goes to
            // the group's errorHandler. No timeout has been posted in that case.
            closeStreams();
            this.group.errorHandler.invoke(e);
        }
    }

    public final void closeStreams() {
        try {
            // A null token removes every pending callback and message on this handler, which
            // includes the posted timeout.
            mainHandler.removeCallbacksAndMessages(null);

            OutputStream output1 = this.output;
            if (output1 != null) {
                // Flushed before closing so that buffered bytes are sent first.
                output1.flush();
            }

            OutputStream output = this.output;
            if (output != null) {
                output.close();
            }

            InputStream input = this.input;
            if (input != null) {
                input.close();
            }

            Socket socket = this.socket;
            Socket connected;

            if (socket.isConnected()) {
                connected = socket;
            } else {
                connected = null;
            }

            if (connected != null) {
                connected.close();
            }
        } catch (Throwable e) {
            // Checked exceptions from close are rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void run() {
        SocketTask task = new SocketTask(7, this, group);

        executor.execute(task);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
