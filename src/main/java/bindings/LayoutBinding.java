package bindings;

import android.view.View;

import views.CardBinding;

/**
 * CardBinding under the names CardView reads: firstView is the back, secondView the front.
 */
public final class LayoutBinding extends CardBinding {
    public final View firstView;
    public final View secondView;

    /** layoutId and variant tell merged bindings apart; the card has only this one. */
    public LayoutBinding(View root, View firstView, View secondView, int layoutId, int variant) {
        super(root, firstView, secondView);
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
