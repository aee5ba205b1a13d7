/*
 * Chooses the two animator resources of a flip by direction; the constructor is the only place the
 * choice is made.
 */
package flip;

import com.piatnik.ActivityOriginalRemote.R;

/**
 * The animator pair of one card flip: outAnimator turns the side now showing away and inAnimator
 * turns the hidden side into view. 1 opens the card, any other value closes it.
 */
public final class FlipAnimators {
    public final int outAnimator;
    public final int inAnimator;

    public FlipAnimators(int open) {
        // Only the value 1 opens the card. 0 and every other value pick the closing pair; for
        // example, 2 closes the card just as 0 does.
        if (open == 1) {
            this.outAnimator = R.animator.card_flip_open_front;
            this.inAnimator = R.animator.card_flip_open_back;
        } else {
            this.outAnimator = R.animator.card_flip_close_front;
            this.inAnimator = R.animator.card_flip_close_back;
        }
    }
}
