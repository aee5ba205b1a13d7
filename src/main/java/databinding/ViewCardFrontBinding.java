/*
 * Groups the root of a card face with its six task rows, two each for drawing, showing and
 * talking, so callers can reach them as one object.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

/**
 * View binding of layout view_card_front, the front of a card: the root and its six task rows.
 */
public final class ViewCardFrontBinding {
    public final View root;
    public final TextView drawGreen;
    public final TextView drawYellow;
    public final TextView showOrange;
    public final TextView showPink;
    public final TextView talkDarkBlue;
    public final TextView talkLightBlue;

    /**
     * After root the order is two draw rows, two show rows and two talk rows, matching the fields;
     * a swapped pair of TextViews would compile but fill the wrong rows.
     */
    public ViewCardFrontBinding(View root, TextView drawGreen, TextView drawYellow, TextView showOrange,
                                TextView showPink, TextView talkDarkBlue, TextView talkLightBlue) {
        this.root = root;
        this.drawGreen = drawGreen;
        this.drawYellow = drawYellow;
        this.showOrange = showOrange;
        this.showPink = showPink;
        this.talkDarkBlue = talkDarkBlue;
        this.talkLightBlue = talkLightBlue;
    }
}
