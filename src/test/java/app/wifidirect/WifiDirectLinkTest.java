/*
 * Drives RemoteConnectionManager end to end over Wi-Fi Direct. ShadowP2pStandIn is installed as a
 * Robolectric shadow, and GamePeer sits on the other end of the socket. Each test calls connect(),
 * which starts the owner's lifecycle, records every status and event LiveData value and starts the
 * search; ShadowP2pStandIn.announcePeer then plays the discovery of a named peer. Socket traffic
 * runs on other threads and reaches the LiveData through the main looper, so waitFor polls while
 * idling that looper.
 */
package app.wifidirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.connection.state.ConnectedState;
import app.connection.state.SendTransferData;
import app.connection.state.SimpleState;
import app.connection.state.TapOnCard;

import com.fentaro.connection.RemoteConnectionManager;
import com.fentaro.connection.data.CardInfo;
import com.fentaro.connection.data.DataTransferModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.serialization.json.Json;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.GamePeer;
import standin.ShadowP2pStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowP2pStandIn.class)
public class WifiDirectLinkTest {

    /**
     * A LifecycleOwner whose state the test moves by hand through its registry, so the manager can
     * be created and destroyed on cue.
     */
    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    final Owner owner = new Owner();
    /**
     * Built with the owner, so destroying the owner, as tearDown and the first test do, takes the
     * manager's advertised service down.
     */
    final RemoteConnectionManager manager = new RemoteConnectionManager(RuntimeEnvironment.getApplication(), owner);
    /**
     * Every status and event the manager posts, in arrival order; the tests compare whole
     * sequences.
     */
    final List<Object> statuses = new ArrayList<>();
    final List<Object> events = new ArrayList<>();
    GamePeer peer;

    /**
     * Polls the condition and runs pending main-looper work between 5 ms sleeps, so results posted
     * from socket threads arrive. It fails with "timed out" after 10 seconds of wall-clock time.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * The most recent status, or null before any status has been posted.
     */
    Object lastStatus() {
        return statuses.isEmpty() ? null : statuses.get(statuses.size() - 1);
    }

    /**
     * ON_CREATE comes first so the manager's lifecycle is live. Observers are attached before
     * connect() so the first SEARCHING status is recorded, and the final idle delivers it.
     */
    void connect() {
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        manager.status.observeForever(statuses::add);
        manager.events.observeForever(events::add);
        manager.connect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // peer stays null in tests that never open one.
        if (peer != null) peer.close();
    }

    @Test
    public void linkCarriesGameMessagesBothWaysUntilThePeerDies() throws Exception {
        peer = GamePeer.listen("Game table");
        connect();
        // Connecting both advertises this device's service and sets up a service discovery
        // request.
        assertNotNull(ShadowP2pStandIn.advertisedService);
        assertNotNull(ShadowP2pStandIn.serviceRequest);
        assertSame(SimpleState.SEARCHING, lastStatus());

        // Announces a peer by name and address. The manager then connects to it, and the status
        // moves through CONNECTING to ConnectedState.
        ShadowP2pStandIn.announcePeer("Game table", "02:00:00:00:00:07");
        waitFor(() -> lastStatus() instanceof ConnectedState);
        assertEquals(Arrays.asList(SimpleState.SEARCHING, SimpleState.CONNECTING, new ConnectedState("Game table")), statuses);
        // The connect config targets the address announced above.
        assertEquals("02:00:00:00:00:07", ShadowP2pStandIn.connectConfig.deviceAddress);
        // The phone speaks first, sending its name as "deviceName:Android".
        assertEquals("deviceName:Android", peer.next(5000));

        // A message is framed as a marker, a colon, a JSON payload and a closing "eod;". This one
        // fills every field of the model.
        peer.send("dataOriginal:{\"timer\":75,\"teamColor\":2,\"cardInfo\":{\"difficulty\":2,\"redTask\":4,"
                + "\"taskOne\":\"A\",\"taskTwo\":\"B\",\"taskThree\":\"C\",\"taskFour\":\"D\",\"taskFive\":\"E\","
                + "\"taskSix\":\"F\"},\"winningTeams\":[1,3],\"roundActiveTask\":5,\"enableOpenRound\":true}eod;");
        waitFor(() -> events.size() == 1);
        DataTransferModel model = new DataTransferModel(63, 75, (short) 2,
                new CardInfo(255, (short) 2, (short) 4, "A", "B", "C", "D", "E", "F"),
                Arrays.asList(1, 3), (short) 5, true);
        // The decoded payload arrives as a single SendTransferData event equal to the model built
        // by hand.
        assertEquals(new SendTransferData(model), events.get(0));

        // A marker with an empty payload maps to the TapOnCard singleton.
        peer.send("tapOnCard:");
        waitFor(() -> events.size() == 2);
        assertSame(TapOnCard.INSTANCE, events.get(1));

        manager.sendEvent(new SendTransferData(model));
        String sent = peer.next(5000);
        assertTrue(sent, sent.startsWith("dataOriginal:") && sent.endsWith("eod;"));
        // substring(13) skips the 13-character "dataOriginal:" prefix, and the end index drops
        // "eod;". What remains is the JSON, which must decode back to the model that was sent.
        assertEquals(model, Json.Default.decodeFromString(DataTransferModel.$serializer.INSTANCE, sent.substring(13, sent.indexOf("eod;"))));
        manager.sendEvent(TapOnCard.INSTANCE);
        // TapOnCard goes out as the bare marker, with nothing after the colon.
        assertEquals("tapOnCard:", peer.next(5000));

        peer.close();
        // Losing the socket ends in DISCONNECTED.
        waitFor(() -> lastStatus() == SimpleState.DISCONNECTED);

        // Destroying the owner takes the advertised service down.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertNull(ShadowP2pStandIn.advertisedService);
    }

    @Test
    public void discoveryTimerEndsAFruitlessSearchAsFailed() throws Exception {
        // No peer is ever announced, so advancing the looper clock by 31 seconds makes the search
        // fail. The status goes from SEARCHING straight to ERROR, and the discovery request is
        // removed.
        connect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(Arrays.asList(SimpleState.SEARCHING, SimpleState.ERROR), statuses);
        assertNull(ShadowP2pStandIn.serviceRequest);
    }

    @Test
    public void peerThatNeverNamesItselfFailsTheHandshake() throws Exception {
        // This peer accepts the socket but never sends its name. The phone's name reaches it, then
        // 6 more seconds on the looper clock end the attempt with ERROR and never ConnectedState.
        peer = GamePeer.listen("Silent table");
        peer.sendName = false;
        connect();
        ShadowP2pStandIn.announcePeer("Silent table", "02:00:00:00:00:08");
        // Waits until the phone's own name has reached the peer, so the handshake is known to be
        // under way before the clock is moved.
        waitFor(() -> !peer.received.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> lastStatus() == SimpleState.ERROR);
        assertEquals(Arrays.asList(SimpleState.SEARCHING, SimpleState.CONNECTING, SimpleState.ERROR), statuses);
    }

    @Test
    public void phoneThatOwnsTheGroupListensForThePeer() throws Exception {
        // With this property set, the manager opens a group connection with a server thread, and
        // the peer dials in instead of listening.
        System.setProperty("standin.phoneOwnsGroup", "true");
        try {
            connect();
            ShadowP2pStandIn.announcePeer("Host table", "02:00:00:00:00:0a");
            // Dialling waits until the group connection exists and its server thread has an
            // address.
            waitFor(() -> manager.connection.groupConnection != null
                    && manager.connection.groupConnection.serverThread.address != null);
            peer = GamePeer.dial("Host table");
            waitFor(() -> lastStatus() instanceof ConnectedState);
            assertEquals(new ConnectedState("Host table"), lastStatus());
            assertEquals("deviceName:Android", peer.next(5000));
        } finally {
            // The property is cleared in finally so the other tests keep the default role.
            System.clearProperty("standin.phoneOwnsGroup");
        }
    }
}
