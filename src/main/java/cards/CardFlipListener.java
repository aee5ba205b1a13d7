/*
 * Keeps the card a flip belongs to and re-enables its touch handling when the flip finishes.
 */
package cards;

import com.fentaro.remote.ui.card.CardView;

/**
 * Runs when a flip of the card ends (mode 0 opening, 1 closing): the card takes taps again.
 */
public final class CardFlipListener {
    public final CardView cardView;
    public final int mode;

    public CardFlipListener(CardView cardView, int mode) {
        this.cardView = cardView;
        this.mode = mode;
    }

    public final void onFlipEnd() {
        // Both modes do the same thing here; the card stays untappable until this runs.
        this.cardView.setTouchEvents(true);
    }
}
