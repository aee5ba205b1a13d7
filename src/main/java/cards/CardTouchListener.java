/*
 * A touch listener that consumes every event, which blocks clicks for as long as it is installed.
 */
package cards;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch, so the card ignores taps while it flips.
 */
public final class CardTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true marks the event as handled, so the view's own click handling never sees
        // it.
        return true;
    }
}
