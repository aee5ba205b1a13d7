/*
 * Adds only its kind to StateReceiver: every broadcast runs the callback, and the static state
 * tags this class with KIND_LOCATION.
 */
package receivers;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** ConnectionDialog's receiver of location provider changes (location switched on or off). */
public final class LocationStateReceiver extends StateReceiver {
    public static final State state = new State(KIND_LOCATION);

    public LocationStateReceiver(Context context, Function0 callback) {
        super(context, callback);
    }
}
