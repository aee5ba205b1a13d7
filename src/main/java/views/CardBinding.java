/*
 * Holds the three views of one inflated view_card layout as given, with root being the layout's
 * top view.
 */
package views;

import android.view.View;
import android.widget.ImageView;

import com.fentaro.remote.ui.card.CardFrontView;

/**
 * View binding of layout view_card: the card's back image and its front with the tasks.
 */
public final class CardBinding {
    public final View root;
    public final ImageView cardBack;
    public final CardFrontView cardFront;

    public CardBinding(View root, ImageView cardBack, CardFrontView cardFront) {
        this.root = root;
        this.cardBack = cardBack;
        this.cardFront = cardFront;
    }

    /**
     * Returns the cardFront field itself, so front and cardFront are the same view.
     */
    public final CardFrontView getFront() {
        return this.cardFront;
    }
}
