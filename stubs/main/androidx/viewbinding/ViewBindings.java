// Stand-in for androidx.databinding:viewbinding's ViewBindings, which no registry here serves:
// only the one lookup that the views and dialogs call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    private ViewBindings() {
    }

    /** The direct child of rootView with the given id, or null when it has none. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return (T) child;
            }
        }
        return null;
    }
}
