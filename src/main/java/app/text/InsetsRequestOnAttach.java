package app.text;

import android.view.View;

import f0.f0_2;
import f0.s0_2;

import java.util.WeakHashMap;

/**
 * Runs once. It unregisters itself on the first attach and then hands the view to f0_2.c.
 */
public final class InsetsRequestOnAttach implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap weakHashMap = s0_2.a;
        f0_2.c(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {

    }
}
