/*
 * One listener class serves three buttons on the game screen, and the int action chosen at
 * construction decides which: 0 toggles the card open or closed, 1 forwards to onMenuClicked, and
 * any other value forwards to onCloseClicked. The card toggle reads state from the card view in
 * the activity's binding and plays a sound looked up in soundMap. On the first opening it also
 * sends a TapOnCard event through the activity's RemoteConnectionManager. Both binding and
 * remoteConnectionManager must be set on the activity before a click arrives, or Kotlin's
 * uninitialized-property exception is thrown.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import cards.CardFlipListener;

import com.fentaro.connection.RemoteConnectionManager;
import com.fentaro.remote.ui.GameActivity;
import com.fentaro.remote.ui.card.CardFrontView;
import com.fentaro.remote.ui.card.CardView;

import databinding.GameBinding;

import java.util.HashMap;

import app.connection.state.TapOnCard;

import runtime.KotlinIntrinsics;

import views.CardBinding;

public final class GameClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 means the card, 1 the menu, and anything else the close
     * button.
     */
    public final int action;
    public final GameActivity activity;

    public GameClickListener(GameActivity gameActivity, int action) {
        this.action = action;
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        GameActivity gameActivity = this.activity;
        switch (action) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(gameActivity, "this$0");
                GameBinding binding = gameActivity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyException("binding");
                    throw null;
                }
                boolean opened = binding.cardView.getOpened();
                HashMap hashMap = gameActivity.soundMap;
                // Open card: play the sound under key 1 if present, then close the card.
                if (opened) {
                    // A missing key yields null, and the sound is skipped instead of failing.
                    Integer num = (Integer) hashMap.get(1);
                    if (num != null) {
                        gameActivity.playSound(num);
                    }
                    // The binding is read again and rechecked on each use rather than reusing the
                    // earlier local.
                    GameBinding closeBinding = gameActivity.binding;
                    if (closeBinding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyException("binding");
                        throw null;
                    }
                    closeBinding.cardView.closeCard();
                } else {
                    GameBinding openBinding = gameActivity.binding;
                    if (openBinding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyException("binding");
                        throw null;
                    }
                    CardView cardView = openBinding.cardView;
                    // firstOpened latches to true, so TapOnCard reaches the remote side only for
                    // the first opening, not for later reopens.
                    if (!cardView.getFirstOpened()) {
                        cardView.setFirstOpened(true);
                        RemoteConnectionManager connectionManager =
                                gameActivity.remoteConnectionManager;
                        if (connectionManager == null) {
                            KotlinIntrinsics.throwUninitializedPropertyException("remoteConnectionManager");
                            throw null;
                        }
                        connectionManager.sendEvent(TapOnCard.INSTANCE);
                    }
                    // Key 2 is the opening sound; as with key 1, no entry means no sound.
                    Integer num = (Integer) hashMap.get(2);
                    if (num != null) {
                        gameActivity.playSound(num);
                    }
                    GameBinding flipBinding = gameActivity.binding;
                    if (flipBinding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyException("binding");
                        throw null;
                    }
                    CardView cardView2 = flipBinding.cardView;
                    // opened is set before the animation starts, so a click during the flip
                    // already sees the card as open and takes the close branch.
                    cardView2.setOpened(true);
                    CardBinding cardBinding = cardView2.binding;
                    ImageView imageView = cardBinding.cardBack;
                    KotlinIntrinsics.checkNotNullExpressionValue(imageView, "binding.cardBack");
                    CardFrontView cardFrontView =
                            cardBinding.cardFront;
                    KotlinIntrinsics.checkNotNullExpressionValue(cardFrontView, "binding.cardFront");
                    // The back image and the front view are passed as the two faces for
                    // openAnimation, with a CardFlipListener bound to this card view handed to the
                    // animation.
                    CardFlipListener flipListener = new CardFlipListener(cardView2, 0);
                    cardView2.runFlipAnimation(imageView, cardFrontView, CardView.openAnimation, flipListener);
                }
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(gameActivity, "this$0");
                gameActivity.onMenuClicked();
                return;
            // Any action other than 0 or 1, for example 2, lands here.
            default:
                KotlinIntrinsics.checkNotNullParameter(gameActivity, "this$0");
                gameActivity.onCloseClicked();
                return;
        }
    }
}
