/*
 * Holds the views of the connection dialog's layout, so the dialog can reach them without repeated
 * lookups. The caller builds each instance by passing every view in.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout dialog_connection (ConnectionDialog). */
public final class DialogConnectionBinding {
    public final ConstraintLayout root;
    /** The state icon. */
    public final ImageView connectionArrow;
    /** The main button. */
    public final Button connectionButton;
    /** The icon that disconnects. */
    public final ImageView connectionPhone;
    /** The status or requirement text. */
    public final TextView connectionText;

    /**
     * Parameters follow the field order. Swapping the two ImageViews would still compile but would
     * wire the arrow and phone the wrong way round.
     */
    public DialogConnectionBinding(ConstraintLayout root, ImageView connectionArrow, Button connectionButton,
                                   ImageView connectionPhone, TextView connectionText) {
        this.root = root;
        this.connectionArrow = connectionArrow;
        this.connectionButton = connectionButton;
        this.connectionPhone = connectionPhone;
        this.connectionText = connectionText;
    }
}
