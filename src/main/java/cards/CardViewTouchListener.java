/*
 * Replaces the card's default touch handling with a single click fired only when the finger lifts.
 */
package cards;

import android.view.MotionEvent;
import android.view.View;

import com.fentaro.remote.ui.card.CardView;

/**
 * Turns a finished tap on the card into its click, which flips it.
 */
public final class CardViewTouchListener implements View.OnTouchListener {
    public final CardView cardView;

    public CardViewTouchListener(CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP triggers the click. Down and move events are consumed too by returning
        // true, so the default click path never fires a second click. getActionMasked strips the
        // pointer-index bits before the comparison.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            this.cardView.performClick();
        }
        return true;
    }
}
