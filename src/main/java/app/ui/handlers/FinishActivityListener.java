/*
 * Dialog button handler bound to one GameActivity: any click dismisses the dialog and then
 * finishes that activity, closing the game screen.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import com.fentaro.remote.ui.GameActivity;

import runtime.KotlinIntrinsics;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final GameActivity activity;

    public FinishActivityListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        // The null check on the stored activity runs before the dialog is touched, so a null
        // activity leaves the dialog open.
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        dialogInterface.dismiss();
        activity.finish();
    }
}
