package androidx.fragment.app;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout dialog_connection (ConnectionDialog). */
public final class g_2 {
    /** The root. */
    public final ConstraintLayout j;
    /** connection_arrow, the state icon. */
    public final ImageView k;
    /** connection_button, the main button. */
    public final Button l;
    /** connection_phone, the icon that disconnects. */
    public final ImageView m;
    /** connection_text, the status or requirement text. */
    public final TextView n;

    public g_2(ConstraintLayout root, ImageView arrow, Button button, ImageView phone, TextView text) {
        this.j = root;
        this.k = arrow;
        this.l = button;
        this.m = phone;
        this.n = text;
    }
}
