/*
 * Handles the back key on the connection dialog. When connected, it closes only the dialog;
 * otherwise it finishes the hosting activity. Other keys are left unhandled.
 */
package app.connection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import runtime.KotlinIntrinsics;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final ConnectionDialog host;
    /**
     * The dialog this listener serves, dismissed directly on back when connected.
     */
    public final Dialog dialog;

    public DialogKeyListener(ConnectionDialog connectionDialog, Dialog dialog) {
        this.host = connectionDialog;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ConnectionDialog connectionDialog = this.host;
        KotlinIntrinsics.checkNotNullParameter(connectionDialog, "this$0");
        Dialog dialog = this.dialog;
        KotlinIntrinsics.checkNotNullParameter(dialog, "$this_run");
        // Any other key is left to the default handling.
        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (connectionDialog.connectionState == ConnectionState.CONNECTION_SUCCESSFUL) {
            dialog.dismiss();
        } else {
            // When no activity is returned, the back key is still consumed but nothing happens.
            FragmentActivity activity = connectionDialog.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // Returning true consumes the back key, so the dialog's default cancel handling does not
        // run.
        return true;
    }
}
