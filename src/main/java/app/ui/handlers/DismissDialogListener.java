package app.ui.handlers;

import android.content.DialogInterface;

import com.fentaro.remote.ui.GameActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i2 = GameActivity.CLASS_MARKER;
        // Closes the dialog for any button; which is ignored.
        dialogInterface.dismiss();
    }
}
