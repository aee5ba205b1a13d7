package views;

import android.view.View;

import com.fentaro.remote.ui.card.CardFrontView;

/**
 * View binding of layout view_card: the card's back image and its front with the tasks.
 */
public class CardBinding {
    public final View root;
    public final View cardBack;
    public final View cardFront;

    public CardBinding(View root, View cardBack, View cardFront) {
        this.root = root;
        this.cardBack = cardBack;
        this.cardFront = cardFront;
    }

    public final CardFrontView getFront() {
        return (CardFrontView) this.cardFront;
    }
}
