package app.connection.state;

public final class SimpleState extends ConnectionStatusEvent {

    /**
     * These have no fields and no equals override, so they compare by identity only.
     */
    public static final SimpleState CONNECTED = new SimpleState();
    public static final SimpleState CONNECTING = new SimpleState();
    public static final SimpleState DISCONNECTED = new SimpleState();
    public static final SimpleState ERROR = new SimpleState();
    public static final SimpleState IDLE = new SimpleState();
    // Searching for peers (WifiDirectManager state 2); StateObserver names it SEARCHING.
    public static final SimpleState DISCOVERING = new SimpleState();
    public static final SimpleState SEARCHING = DISCOVERING;
    // Reset without a connection (state 6) is the failure state.
    public static final SimpleState STOPPED = ERROR;
}
