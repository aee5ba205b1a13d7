/*
 * Exercises ConnectionDeveloperActivity through its widgets. The start button begins the peer
 * search, and the info text and enabled states follow the connection. Typed text is sent as a
 * card, and a tap message from the peer shows a toast. The connection runs over ShadowP2pStandIn
 * and GamePeer, with waitFor polling the main looper while socket threads work. Location
 * permission must be granted before start, or the click throws.
 */
package com.fentaro.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.fentaro.connection.data.CardInfo;
import com.fentaro.connection.data.DataTransferModel;
import com.fentaro.connection.ui.ConnectionDeveloperActivity;

import java.util.function.BooleanSupplier;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.GamePeer;
import standin.ShadowP2pStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowP2pStandIn.class)
public class ConnectionDeveloperActivityTest {

    /**
     * Polls the condition while idling the main looper every 5 ms, and fails after 10 seconds.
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
     * Stop is always expected to be the opposite of start, and the input field shares the send
     * button's enabled state.
     */
    static void assertButtons(ConnectionDeveloperActivity activity, String info, boolean start, boolean send) {
        assertEquals(info, activity.textViewInfo.getText().toString());
        assertEquals(start, activity.buttonViewStart.isEnabled());
        assertEquals(!start, activity.buttonViewStop.isEnabled());
        assertEquals(send, activity.buttonSend.isEnabled());
        assertEquals(send, activity.etInput.isEnabled());
    }

    /**
     * Reads the peer's next message, checks its dataOriginal:…eod; framing and decodes the JSON
     * between the 13-character prefix and the end marker.
     */
    static DataTransferModel sentCard(GamePeer peer) throws InterruptedException {
        String message = peer.next(5000);
        assertTrue(message, message.startsWith("dataOriginal:") && message.endsWith("eod;"));
        return (DataTransferModel) Json.Default.decodeFromString(DataTransferModel.$serializer.INSTANCE, message.substring(13, message.indexOf("eod;")));
    }

    @Test
    public void startConnectsSendDeliversCardsAndStopResets() throws Exception {
        // Without this grant the start click throws, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ConnectionDeveloperActivity> controller =
                Robolectric.buildActivity(ConnectionDeveloperActivity.class).setup();
        ConnectionDeveloperActivity activity = controller.get();
        // try-with-resources closes the peer even when an assertion fails.
        try (GamePeer peer = GamePeer.listen("Table 7")) {
            activity.buttonViewStart.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // While searching, start and stop swap their enabled states, and sending stays off
            // until a peer is connected.
            assertButtons(activity, "Searching peers...", false, false);

            ShadowP2pStandIn.announcePeer("Table 7", "02:00:00:00:00:09");
            waitFor(() -> activity.textViewInfo.getText().toString().startsWith("Connected"));
            // The info line names the connected peer.
            assertButtons(activity, "Connected Table 7", false, true);
            assertEquals("deviceName:Android", peer.next(5000));

            activity.etInput.setText("Draw a cat");
            activity.buttonSend.performClick();
            // Typed text becomes the first task of a card built from that text alone.
            assertEquals(new DataTransferModel(new CardInfo("Draw a cat")), sentCard(peer));
            activity.etInput.setText("");
            activity.buttonSend.performClick();
            // Empty input is still sent, as a card whose first task is empty.
            assertEquals("", sentCard(peer).cardInfo.taskOne);

            peer.send("tapOnCard:");
            // A tap from the peer is shown as a toast. waitFor is needed because the tap arrives
            // on a socket thread.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Do something...", ShadowToast.getTextOfLatestToast());

            activity.buttonViewStop.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Stop returns the screen to its initial state.
            assertButtons(activity, "Disconnected", true, false);
        } finally {
            // The activity is destroyed in finally, whether or not the test passed.
            controller.destroy();
        }
    }

    @Test
    public void startWithoutLocationPermissionThrows() {
        // With no location grant, start throws a RuntimeException naming the missing permission,
        // and stop is left disabled.
        ConnectionDeveloperActivity activity =
                Robolectric.buildActivity(ConnectionDeveloperActivity.class).setup().get();
        RuntimeException error = assertThrows(RuntimeException.class, activity.buttonViewStart::performClick);
        assertEquals("Missing permissions android.permission.ACCESS_FINE_LOCATION", error.getMessage());
        assertFalse(activity.buttonViewStop.isEnabled());
    }
}
