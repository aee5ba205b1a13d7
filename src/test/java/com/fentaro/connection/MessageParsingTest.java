/*
 * Feeds raw link messages straight into a connected RemoteConnectionManager and checks which of
 * them become events. Only a framed message whose JSON decodes with every required field yields a
 * SendTransferData event; every other string is dropped silently.
 */
package com.fentaro.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import app.connection.state.SendTransferData;

import com.fentaro.connection.data.DataTransferModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ShadowP2pStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowP2pStandIn.class)
public class MessageParsingTest {

    @Test
    public void onlyWellFormedDataBecomesAnEvent() {
        // A ComponentActivity serves as both the Context and the LifecycleOwner that the manager
        // needs.
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RemoteConnectionManager manager = new RemoteConnectionManager(activity, activity);
        List<Object> events = new ArrayList<>();
        manager.events.observeForever(events::add);
        // connect() creates manager.connection, whose errorHandler receives the messages below.
        manager.connect();

        String[] dropped = {
                "dataOriginal:{\"timer\":30,eod;",                   // bad JSON
                "dataOriginal:{\"teamColor\":1}eod;",                // timer is required
                "dataOriginal:{\"timer\":30,\"teamColor\":1,\"cardInfo\":{\"difficulty\":1,\"redTask\":1,"
                        + "\"taskOne\":\"a\",\"taskTwo\":\"b\",\"taskThree\":\"c\",\"taskFour\":\"d\","
                        + "\"taskFive\":\"e\"}}eod;",                 // taskSix is required
                "dataOriginal:{\"timer\":30,\"teamColor\":1}",       // no end marker
                "scoreBoard:{\"timer\":30,\"teamColor\":1}eod;",     // unknown marker
        };
        for (String message : dropped) {
            // Each string goes to the connection's errorHandler as if read from the socket. The
            // looper is then idled, so any event it posted would be delivered before the check.
            manager.connection.errorHandler.invoke(message);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // None of the five messages produced an event.
        assertEquals(Collections.emptyList(), events);

        // Optional fields may be left out; they come back as null.
        manager.connection.errorHandler.invoke("dataOriginal:{\"timer\":9,\"teamColor\":3}eod;");
        shadowOf(Looper.getMainLooper()).idle();
        // The model carries timer 9 and teamColor 3; cardInfo and the other optional fields are
        // null.
        assertEquals(Collections.singletonList(new SendTransferData(new DataTransferModel(3, 9, (short) 3, null, null, null, null))), events);
    }
}
