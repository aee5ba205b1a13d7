package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The dialogs' view lookup: a direct child of the root by id, or null. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
