/*
 * Zero-argument callbacks bound to a connection dialog and selected by a kind number. Kinds 0 and
 * 3 refresh the dialog's connection state and return Unit. Kind 1 builds a location state
 * receiver, and any kind outside 0 to 3 builds a Wi-Fi P2P state receiver; each receiver is wired
 * with a refresh callback for the same dialog. Kind 2 builds the rotation animation, and invoke
 * returns whatever object it created.
 */
package app.connection;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.piatnik.ActivityOriginalRemote.R;

import receivers.LocationStateReceiver;
import receivers.WifiP2pStateReceiver;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConnectionDialogLambda extends Lambda implements Function0 {
    public final int kind;
    public final ConnectionDialog host;

    public ConnectionDialogLambda(ConnectionDialog connectionDialog, int i) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.kind = i;
        this.host = connectionDialog;
    }

    @Override
    public final Object invoke() {
        // The refresh kinds return this, which gives Function0 its Object result.
        Unit unitObject = Unit.INSTANCE;
        int i = this.kind;
        ConnectionDialog connectionDialog = this.host;
        switch (i) {
            // Kinds 0 and 3 both call updateConnectionState(null). Each inner switch takes the same
            // path whichever branch matches.
            case 0:
                switch (i) {
                    case 0:
                        connectionDialog.updateConnectionState(null);
                        return unitObject;
                    default:
                        connectionDialog.updateConnectionState(null);
                        return unitObject;
                }
            case 1:
                // Kind 1 creates a LocationStateReceiver whose callback is a kind 0 lambda.
                return new LocationStateReceiver(connectionDialog.requireContext(), new ConnectionDialogLambda(connectionDialog, 0));
            case 2:
                // AnimationUtils.loadAnimation builds a new Animation on each call, so every
                // invoke of this kind returns a fresh instance.
                Animation loadAnimation = AnimationUtils.loadAnimation(connectionDialog.requireContext(), R.anim.rotation);
                // The rotation repeats until it is stopped.
                loadAnimation.setRepeatCount(Animation.INFINITE);
                return loadAnimation;
            case 3:
                switch (i) {
                    case 0:
                        connectionDialog.updateConnectionState(null);
                        return unitObject;
                    default:
                        connectionDialog.updateConnectionState(null);
                        return unitObject;
                }
            default:
                // Any other kind creates a WifiP2pStateReceiver whose callback is a kind 3 lambda.
                return new WifiP2pStateReceiver(connectionDialog.requireContext(), new ConnectionDialogLambda(connectionDialog, 3));
        }
    }
}
