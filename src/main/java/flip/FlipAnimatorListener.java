/*
 * Ends a card flip: it hides the view that turned away and hands control back to the card's flip
 * listener.
 */
package flip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import cards.CardFlipListener;

/**
 * At the end of a flip hides the side that turned away, then tells the card.
 */
public final class FlipAnimatorListener extends AnimatorListenerAdapter {
    public final View frontView;
    public final CardFlipListener listener;

    public FlipAnimatorListener(View frontView, CardFlipListener listener) {
        this.frontView = frontView;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's layout space, so the card's size does not change. Hiding
        // comes first, so the card becomes tappable only after the old side is gone.
        this.frontView.setVisibility(View.INVISIBLE);
        this.listener.onFlipEnd();
    }
}
