/*
 * Status callback that casts its argument to a ConnectionStatusEvent and posts it to the manager's
 * mutable status LiveData, returning Unit; postValue allows calls from background threads.
 */
package app.connection.state;

import com.fentaro.connection.RemoteConnectionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateHandler implements Function1 {

    public final RemoteConnectionManager connectionManager;

    public ConnectionStateHandler(RemoteConnectionManager manager) {
        this.connectionManager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes before the null check, so an argument of any other type fails with
        // ClassCastException.
        ConnectionStatusEvent state = (ConnectionStatusEvent) obj;
        Intrinsics.checkNotNullParameter(state, "state");
        this.connectionManager.mutableStatus.postValue(state);
        return Unit.INSTANCE;
    }
}
