/*
 * Base of the receivers that turn a system broadcast into a callback with no arguments. Subclasses
 * supply a static State naming their kind, and register() attaches the instance to the context it
 * was built with.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import kotlin.jvm.functions.Function0;

/**
 * Calls its callback on every broadcast it receives; ConnectionDialog registers it while it shows
 * and unregisters it with the view.
 */
public abstract class StateReceiver extends BroadcastReceiver {
    /** Location providers changed. */
    public static final int KIND_LOCATION = 15;
    /** Wi-Fi P2P state changed. */
    public static final int KIND_WIFI_P2P = 16;

    /**
     * The context the receiver is registered on; unregistering needs the same one.
     */
    public final Context context;
    public final Function0 callback;
    public boolean registered;

    protected StateReceiver(Context context, Function0 callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The intent is ignored, so the callback has to re-read whatever state it cares about.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        callback.invoke();
    }

    /** Registers on context, not exported to other apps from API 33 (the broadcasts are the system's). */
    public final void register(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED stops other apps from sending to the receiver; system
            // broadcasts still arrive.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    /** Which broadcast a receiver class listens for. */
    public static final class State {
        public final int kind;

        public State(int kind) {
            this.kind = kind;
        }
    }
}
