/*
 * Links the game to a Wi-Fi Direct connection. connect() creates or reuses a WifiDirectManager,
 * starts discovery and attaches an error handler. sendEvent() turns game events into prefixed
 * UTF-8 text and hands the bytes to the current connected thread. onDestroy() tears the manager
 * down. The constructor registers the object as a lifecycle observer, so cleanup follows the owner
 * with no separate call. The connection field is shared by all three paths and stays null until
 * connect() reaches its discovery branch; until then, sending and cleanup do nothing.
 */
package com.fentaro.connection;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import app.connection.state.ConnectionStateHandler;
import app.connection.state.DefaultStateFlags;
import app.connection.state.GameEvent;
import app.connection.state.SendTransferData;
import app.connection.state.TapOnCard;
import app.connection.state.TransferFunction;

import com.fentaro.connection.data.DataTransferModel;



import app.wifidirect.ConnectedThread;
import app.wifidirect.GroupConnection;
import app.wifidirect.WifiDirectManager;
import app.wifidirect.WriteTask;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;



import kotlinx.serialization.json.Json;

public final class RemoteConnectionManager implements DefaultLifecycleObserver {
    public final Context context;
    public WifiDirectManager connection;
    /**
     * This is the write side of status, and status is the same object, so any value set here is
     * what observers of status see.
     */
    public final MutableLiveData mutableStatus;
    public final MutableLiveData status;
    public final MutableLiveData mutableEvents;
    public final MutableLiveData events;
    public final ConnectionStateHandler connectionCallback;

    public RemoteConnectionManager(final Context context, final LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.mutableStatus = new MutableLiveData();
        this.status = this.mutableStatus;
        this.mutableEvents = new MutableLiveData();
        this.events = this.mutableEvents;

        // The handler is built before the observer is registered because addObserver can replay
        // lifecycle callbacks at once, and those callbacks must find every field set.
        this.connectionCallback = new ConnectionStateHandler(this);
        // This registration is what makes onDestroy run when the owner is destroyed; the other
        // lifecycle callbacks are empty.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public final void onCreate(final LifecycleOwner owner) {
    }

    @Override
    public final void onStart(final LifecycleOwner owner) {
    }

    @Override
    public final void onResume(final LifecycleOwner owner) {
    }

    // Releases the Wi-Fi Direct receiver and local services when the owner goes away
    @Override
    public final void onDestroy(final LifecycleOwner owner) {
        final WifiDirectManager manager = this.connection;
        if (manager != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Clearing the flag before the call keeps a second onDestroy from trying
            // again.
            if (manager.registered) {
                manager.registered = false;
                manager.context.unregisterReceiver(manager.broadcastReceiver);
            }
            if (manager.serviceAdded) {
                manager.registered = false;
                manager.p2pManager.clearLocalServices(manager.channel, null);
            }
            // This runs whether or not the two branches above did anything, and the manager stays
            // in the connection field afterwards.
            manager.reset();
        }
    }

    @Override
    public final void onPause(final LifecycleOwner owner) {
    }

    @Override
    public final void onStop(final LifecycleOwner owner) {
    }

    /**
     * Turns an event into a text message with a prefix. SendTransferData becomes "dataOriginal:"
     * followed by the model's JSON and "eod;", as the game sends it, and TapOnCard becomes "tapOnCard:" with nothing after it. Any
     * other event throws NoWhenBranchMatchedException. If there is no manager, group connection or
     * connected thread, the message is dropped without an error.
     */
    public final void sendEvent(final GameEvent event) {
        final String toSend;
        if (event instanceof SendTransferData) {
            final StringBuilder builder = new StringBuilder("dataOriginal:");
            final Json json = Json.Default;
            final DataTransferModel data = ((SendTransferData) event).data;
            final KSerializer serializer = DataTransferModel.$serializer.INSTANCE;
            final String encoded;
            // Encode the model as JSON
            encoded = json.encodeToString(serializer, data);
            // For a model made by DataTransferModel(CardInfo), Json.Default leaves out the null
            // parts, giving dataOriginal:{"timer":120,"teamColor":1,"cardInfo":{...}}eod;.
            toSend = builder.append(encoded).append("eod;").toString();
        } else if (Intrinsics.areEqual(event, TapOnCard.INSTANCE)) {
            toSend = "tapOnCard:";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        final WifiDirectManager connectionManager = this.connection;
        if (connectionManager != null) {
            // The tapOnCard message encodes to 10 bytes; JSON containing non-ASCII text takes more
            // bytes than characters.
            byte[] bytes = toSend.getBytes(kotlin.text.Charsets.UTF_8);
            final GroupConnection groupConnection = connectionManager.groupConnection;
            if (groupConnection != null) {
                final ConnectedThread connectedThread = groupConnection.connectedThread;
                if (connectedThread != null) {
                    // The bytes are wrapped in a WriteTask and submitted to the connected thread's
                    // executor, so this method returns once the task is submitted.
                    WriteTask task = new WriteTask(connectedThread, bytes, connectedThread.group, 1);
                    connectedThread.executor.execute(task);
                }
            }
        }
    }

    public final void connect() {
        // Only a looked-up flag value of 1 does anything; any other value leaves the connection as
        // it was.
        switch (DefaultStateFlags.flags[enums.EnumValues.ordinal(1)]) {
            case 1:
                WifiDirectManager connection = this.connection;
                if (connection == null) {
                    // The first call creates the manager around connectionCallback. Later calls
                    // reuse it and only restart discovery.
                    connection = new WifiDirectManager(this.context, this.connectionCallback);
                    connection.startDiscovery();
                    this.connection = connection;
                } else {
                    connection.startDiscovery();
                }
                // The field is re-read after the branch and is non-null in both paths here, so
                // each call that reaches this case replaces the error handler.
                final WifiDirectManager connection2 = this.connection;
                if (connection2 != null) {
                    connection2.errorHandler = new TransferFunction(0, this);
                }
                break;
            default:
        }
    }
}
