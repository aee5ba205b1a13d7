/*
 * Wraps a WifiDirectManager reference so that WifiDirectReceiver can reach the manager that
 * created it.
 */
package app.wifidirect;

public final class ManagerHolder {

    public final WifiDirectManager manager;

    public ManagerHolder(WifiDirectManager manager) {
        this.manager = manager;
    }

}
