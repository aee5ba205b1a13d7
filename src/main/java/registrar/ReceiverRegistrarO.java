/*
 * Forwards every argument unchanged to Context.registerReceiver and returns its result, which is
 * the current sticky intent matching the filter, or null. A null permission lets any sender reach
 * the receiver, within what flags allow.
 */
package registrar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Context.registerReceiver with flags, the form of API 26 on; API 33
 * takes the same call.
 */
public final class ReceiverRegistrarO {

    private ReceiverRegistrarO() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                          String permission, Handler handler, int flags) {
        return context.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
