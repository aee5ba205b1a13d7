/*
 * Results the connection dialog publishes: start playing or disconnect.
 */
package app.connection;

public enum ConnectionAction {
    Play, Disconnect
}
