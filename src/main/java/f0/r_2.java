package f0;

import com.piatnik.ActivityOriginalRemote.R;

/**
 * The animator pair of one card flip: j turns the side now showing away and k turns the hidden
 * side into view. 1 opens the card, any other value closes it.
 */
public final class r_2 {
    public final int j;
    public final int k;

    public r_2(int open) {
        if (open == 1) {
            this.j = R.animator.card_flip_open_front;
            this.k = R.animator.card_flip_open_back;
        } else {
            this.j = R.animator.card_flip_close_front;
            this.k = R.animator.card_flip_close_back;
        }
    }
}
