package app.connection.state;

/**
 * A status of the Wi-Fi Direct link: a SimpleState or ConnectedState, posted on the manager's
 * status stream.
 */
public abstract class ConnectionStatusEvent {
}
