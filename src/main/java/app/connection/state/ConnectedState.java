/*
 * Connection status event that carries the connected device's name, with value equality: two
 * instances are equal exactly when their names are equal, and the hash and string forms come from
 * the name alone.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectedState extends ConnectionStatusEvent {

    public final String connectedDeviceName;

    public ConnectedState(String name) {
        // A null name is rejected here, which is what lets hashCode call the name's hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(name, "connectedDeviceName");
        this.connectedDeviceName = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConnectedState)) return false;
        ConnectedState connected = (ConnectedState) other;
        if (!Intrinsics.areEqual(this.connectedDeviceName, connected.connectedDeviceName)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.connectedDeviceName.hashCode();
    }

    @Override
    public final String toString() {
        return "Connected(connectedDeviceName=" + this.connectedDeviceName + ")";
    }
}
