package app.text;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * Runs once. It unregisters itself on the first attach and then asks for the window insets again.
 */
public final class InsetsRequestOnAttach implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {

    }
}
