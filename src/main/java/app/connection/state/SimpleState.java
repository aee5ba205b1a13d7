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
}
