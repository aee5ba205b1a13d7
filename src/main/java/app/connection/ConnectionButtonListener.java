/*
 * Handles clicks on the connection dialog's buttons, choosing what to do by the action index given
 * at construction. Index 0 acts on the current ConnectionState: it publishes Play, dismisses the
 * dialog, or asks the dialog to resolve a missing requirement. Any other index publishes
 * Disconnect, but only while connected.
 */
package app.connection;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import runtime.KotlinIntrinsics;

public final class ConnectionButtonListener implements View.OnClickListener {
    public final int action;
    public final ConnectionDialog owner;

    public ConnectionButtonListener(ConnectionDialog connectionDialog, int i) {
        this.action = i;
        this.owner = connectionDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ConnectionDialog connectionDialog = this.owner;
        switch (i) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(connectionDialog, "this$0");
                Log.d("ConnectionDialog", String.valueOf(connectionDialog.connectionState));
                // Ordinals follow ConnectionState's declaration order: 0 NOT_CONNECTED, 1
                // CONNECTING, 2 CONNECTION_FAILED, 3 CONNECTION_SUCCESSFUL, 4
                // MISSING_REQUIREMENTS_FOR_CONNECTION. Reordering that enum changes this logic.
                int ordinal = connectionDialog.connectionState.ordinal();
                // While CONNECTING (ordinal 1), a click does nothing.
                if (!(ordinal == 0 || ordinal == 2)) {
                    if (ordinal == 3) {
                        connectionDialog.dismiss();
                        return;
                    } else if (ordinal == 4) {
                        connectionDialog.resolveMissingRequirement();
                    }
                    return;
                }
                // From NOT_CONNECTED or CONNECTION_FAILED, Play is published only if every
                // requirement is met.
                if (connectionDialog.allRequirementsMet()) {
                    connectionDialog.publishDialogResult(ConnectionAction.Play);
                    return;
                } else {
                    connectionDialog.resolveMissingRequirement();
                    return;
                }
            default:
                KotlinIntrinsics.checkNotNullParameter(connectionDialog, "this$0");
                if (connectionDialog.connectionState == ConnectionState.CONNECTION_SUCCESSFUL) {
                    connectionDialog.publishDialogResult(ConnectionAction.Disconnect);
                    return;
                }
                return;
        }
    }
}
