/*
 * Performs one queued write on a link: the bytes go out in a single write and are flushed, and
 * failures are reported instead of thrown.
 */
package app.wifidirect;

import java.io.IOException;

/**
 * The write task of a link: writes the bytes to the thread's output and flushes. An IOException
 * goes to the group's errorHandler.
 */
public final class WriteTask implements Runnable {

    public final ConnectedThread thread;
    public final byte[] bytes;
    public final GroupConnection group;
    public final int mode;

    public WriteTask(ConnectedThread thread, byte[] bytes, GroupConnection group, int mode) {
        this.thread = thread;
        this.bytes = bytes;
        this.group = group;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            thread.output.write(bytes);
            // Flushing after every write pushes the message to the peer at once instead of leaving
            // it in a buffer.
            thread.output.flush();
        } catch (IOException e) {
            // Handing the exception to the group's handler lets run return normally, so the
            // executing thread is not ended by the failure.
            group.errorHandler.invoke(e);
        }
    }
}
