// Stand-in for the card game on the far side of the Wi-Fi Direct link (the other device). It
// speaks the remote's protocol on TCP port 5832: sends "deviceName:NAME" once linked, sends the
// "dataOriginal:{json}eod;" lines it is given, and prints and collects what arrives
// ("deviceName:...", "tapOnCard:", ...). It listens as the group owner at the owner address of the
// setting standin.ownerAddress (127.0.0.1 by default), or dials that address when the phone owns
// the group.
//
// Run: java standin.GamePeer NAME [dial]   then type message lines on stdin.
package standin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class GamePeer implements Closeable {

    public static final int PORT = 5832;

    public final String name;
    // Every message that arrived, in order.
    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    // When false the peer never sends its name (a failed handshake).
    public volatile boolean sendName = true;
    private volatile ServerSocket server;
    private volatile Socket socket;
    private volatile OutputStream output;

    private GamePeer(String name) {
        this.name = name;
    }

    // The group owner's address, from the setting.
    public static String ownerAddress() {
        return System.getProperty("standin.ownerAddress", "127.0.0.1");
    }

    // Plays the group owner: listens at the owner address until the phone dials in.
    public static GamePeer listen(String name) throws IOException {
        GamePeer peer = new GamePeer(name);
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(ownerAddress()), PORT));
        peer.server = server;
        Thread thread = new Thread(() -> {
            try {
                peer.serve(server.accept());
            } catch (IOException e) {
                System.out.println("peer: " + e);
            }
        }, "GamePeer-" + name);
        thread.setDaemon(true);
        thread.start();
        return peer;
    }

    // The phone owns the group: dials it at the owner address.
    public static GamePeer dial(String name) throws IOException {
        GamePeer peer = new GamePeer(name);
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(ownerAddress(), PORT), 5000);
        Thread thread = new Thread(() -> {
            try {
                peer.serve(socket);
            } catch (IOException e) {
                System.out.println("peer: " + e);
            }
        }, "GamePeer-" + name);
        thread.setDaemon(true);
        thread.start();
        return peer;
    }

    private void serve(Socket linked) throws IOException {
        socket = linked;
        output = linked.getOutputStream();
        if (sendName) {
            send("deviceName:" + name);
        }
        InputStream input = linked.getInputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) >= 0) {
            String message = new String(buffer, 0, count, StandardCharsets.UTF_8);
            System.out.println("peer received: " + message);
            received.add(message);
        }
    }

    public boolean isLinked() {
        return output != null;
    }

    // Sends one message as it is, e.g. "dataOriginal:{...}eod;" or "tapOnCard:".
    public synchronized void send(String message) throws IOException {
        output.write(message.getBytes(StandardCharsets.UTF_8));
        output.flush();
    }

    // The next message that arrived, or null after timeoutMs.
    public String next(long timeoutMs) throws InterruptedException {
        return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() throws IOException {
        if (socket != null) socket.close();
        if (server != null) server.close();
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: GamePeer NAME [dial]  (message lines on stdin)");
            return;
        }
        GamePeer peer = args.length > 1 && args[1].equals("dial") ? dial(args[0]) : listen(args[0]);
        BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = lines.readLine()) != null) {
            while (!peer.isLinked()) Thread.sleep(100);
            // Spaced out, so that each message is read on its own.
            Thread.sleep(300);
            peer.send(line);
        }
        Thread.sleep(1000);
        peer.close();
    }
}
