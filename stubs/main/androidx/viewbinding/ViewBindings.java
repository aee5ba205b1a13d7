// Stand-in for androidx.databinding:viewbinding's ViewBindings, which no registry here serves:
// only the one lookup that the views and dialogs call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    private ViewBindings() {
    }

    /** The view with the given id inside one of rootView's children, or null when none has it. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return (T) child;
            }
        }
        return null;
    }
}
