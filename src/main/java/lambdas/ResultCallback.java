/*
 * Re-runs the dialog's requirement check when an activity result arrives, whatever that result is.
 */
package lambdas;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.connection.ConnectionDialog;

/** Kind 12: the app settings screen has returned to ConnectionDialog, which checks its requirements again. */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final ConnectionDialog dialog;

    public ResultCallback(int kind, ConnectionDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The result code and data are ignored, so cancelling the settings screen also triggers
        // the check. The state argument passed is null.
        dialog.updateConnectionState(null);
    }
}
