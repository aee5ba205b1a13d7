/*
 * Connection states shown by the connection dialog. Each one carries string resources for a button
 * title and a status line, plus a drawable for its icon.
 */
package app.connection;

import com.piatnik.ActivityOriginalRemote.R;

public enum ConnectionState {
    NOT_CONNECTED(R.string.remoteConnect, R.string.remoteStatusConnect, R.drawable.connection_state_not_connected),
    CONNECTING(R.string.remoteConnecting, R.string.remoteStatusConnecting, R.drawable.connection_state_connecting),
    CONNECTION_FAILED(R.string.remoteRetry, R.string.remoteStatusFailed, R.drawable.connection_state_failed),
    CONNECTION_SUCCESSFUL(R.string.remotePlay, R.string.remotestatussucceeded, R.drawable.connection_state_connected),
    /**
     * Zero in all three IDs means this state has no title, status or icon resource, since Android
     * never assigns resource ID 0.
     */
    MISSING_REQUIREMENTS_FOR_CONNECTION(0, 0, 0, null);

    public final int titleRes;
    public final int statusRes;
    public final int iconRes;
    /**
     * This field is not final. An enum constant is one shared instance, so a message set here
     * stays visible to every user of that state until it is replaced.
     */
    public String errorMessage;

    ConnectionState(int i, int i2, int i3) {
        this(i, i2, i3, null);
    }

    ConnectionState(int i, int i2, int i3, String str) {
        this.titleRes = i;
        this.statusRes = i2;
        this.iconRes = i3;
        this.errorMessage = str;
    }
}
