package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's dialogs. Fragment's callbacks go to r (create the view), z (view created) and
 * s (view destroyed), which the dialogs override.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /** The inflater r() caches after its first call. */
    public LayoutInflater S;

    public abstract View r(LayoutInflater inflater, ViewGroup container);

    public void z(View view) {
    }

    public void s() {
    }

    /** The fragment's layout inflater (the dialog's themed one). */
    public final LayoutInflater v(Bundle savedInstanceState) {
        return getLayoutInflater();
    }

    public final Context D() {
        return requireContext();
    }

    public final FragmentActivity C() {
        return requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return r(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        z(view);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        s();
    }
}
