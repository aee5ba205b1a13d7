package registrar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Context.registerReceiver with export flags, as called from API 33 on (4 = RECEIVER_NOT_EXPORTED).
 */
public final class ReceiverRegistrarT {

    private ReceiverRegistrarT() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                          String permission, Handler handler, int flags) {
        return context.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
