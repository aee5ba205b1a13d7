/*
 * One Function1 class whose mode selects among three callbacks. Mode 0 is bound to a
 * WifiDirectManager and marks it connected with the peer string it receives. Modes 1 and 2 are
 * bound to a ConnectionDialog and apply a location or nearby-Wi-Fi-devices permission result to
 * it. The FunctionReferenceImpl superclass receives an owner class, name and signature that match
 * the mode, so the object describes itself as a reference to that method, while invoke dispatches
 * on mode to do the real work.
 */
package app.wifidirect;

import android.util.Log;

import java.util.Objects;

import app.connection.ConnectionDialog;
import app.connection.ConnectionState;
import app.connection.state.ConnectedState;
import kotlin.jvm.functions.Function1;
import permission.PermissionFailure;
import permission.PermissionResult;
import permission.PermissionStatus;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

public final class PermissionCallback extends FunctionReferenceImpl implements Function1 {

    public final int mode;

    public PermissionCallback(int mode, Object receiver) {
        // Arity 1 with a bound receiver. The receiver must be a WifiDirectManager for mode 0 and a
        // ConnectionDialog for modes 1 and 2, otherwise the casts below throw ClassCastException.
        super(1, receiver, ownerOf(mode), nameOf(mode), signatureOf(mode), 0);
        this.mode = mode;
    }

    /**
     * Any mode other than 1 or 2 maps to WifiDirectManager, matching the mode-0 path in invoke.
     */
    private static Class<?> ownerOf(int mode) {
        switch (mode) {
            case 1:
            case 2:
                return ConnectionDialog.class;
            default:
                return WifiDirectManager.class;
        }
    }

    private static String nameOf(int mode) {
        switch (mode) {
            case 1:
                return "handleForegroundLocationPermissionsResult";
            case 2:
                return "handleNearbyWiFiDevicesPermissionsResult";
            default:
                return "setStateToConnected";
        }
    }

    private static String signatureOf(int mode) {
        switch (mode) {
            case 1:
                // JVM method descriptor: one PermissionResult argument and a void return.
                return "handleForegroundLocationPermissionsResult(Lcom/fentaro/remote/permission/PermissionResult;)V";
            case 2:
                return "handleNearbyWiFiDevicesPermissionsResult(Lcom/fentaro/remote/permission/PermissionResult;)V";
            default:
                return "setStateToConnected(Ljava/lang/String;)V";
        }
    }

    /**
     * Each path first clears the dialog's granted flag, so a result that is none of granted,
     * denied or PermissionFailure leaves the flag false and changes nothing else. Mode 1 updates
     * the foreground-location fields, and every other mode updates the nearby-devices fields. A
     * grant or a permanent refusal refreshes the requirement message, and a denial sets the dialog
     * to NOT_CONNECTED.
     */
    public final void handlePermissionResult(PermissionResult result) {
        switch (mode) {
            case 1: {
                ConnectionDialog dialog = (ConnectionDialog) receiver;
                dialog.foregroundLocationGranted = false;

                // Objects.equals accepts a null result, which then matches none of the branches.
                if (Objects.equals(result, PermissionStatus.GRANTED)) {
                    dialog.foregroundLocationGranted = true;
                    dialog.showRequirementMessage();
                }
                else if (Objects.equals(result, PermissionStatus.DENIED)) {
                    dialog.updateConnectionState(ConnectionState.NOT_CONNECTED);
                }
                else if (result instanceof PermissionFailure) {
                    // Refused for good: the button now leads to the app settings.
                    dialog.locationDeniedForever = true;
                    dialog.showRequirementMessage();
                }
                return;
            }
            // Reached for mode 2 through invoke. Mode 0 never calls this method.
            default: {
                ConnectionDialog dialog = (ConnectionDialog) receiver;
                dialog.nearbyWifiDevicesGranted = false;

                if (Objects.equals(result, PermissionStatus.GRANTED)) {
                    dialog.nearbyWifiDevicesGranted = true;
                    dialog.showRequirementMessage();
                }
                else if (Objects.equals(result, PermissionStatus.DENIED)) {
                    dialog.updateConnectionState(ConnectionState.NOT_CONNECTED);
                }
                else if (result instanceof PermissionFailure) {
                    // Same handling as the location branch, applied to the nearby-devices
                    // permission.
                    dialog.nearbyDevicesDeniedForever = true;
                    dialog.showRequirementMessage();
                }
                return;
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        switch (mode) {
            case 0:

                String peer = (String) o;
                WifiDirectManager manager = (WifiDirectManager) receiver;

                // This guard means a second call while already in state 4 neither logs nor
                // notifies. The state is assigned directly instead of through setState, so the
                // callback receives a ConnectedState carrying the peer rather than a SimpleState.
                if (manager.state != 4) {
                    manager.state = 4;
                    Log.d("WifiDirectManager", "Device is connected with ".concat(peer));
                    // Stops the discovery timeout so that reset does not fire after the connection
                    // is up.
                    manager.discoveryTimer.cancel();
                    manager.callback.invoke(new ConnectedState(peer));
                }

                break;
            default:

                handlePermissionResult((PermissionResult) o);

                break;
        }

        // Returns Unit, as Kotlin Function1 callers expect from a function with no result.
        return Unit.INSTANCE;
    }
}
