/*
 * Inflates activity_game and looks up each child view once, exposing them as final fields for
 * GameActivity and its listeners. Only inflate creates instances, because the constructor is
 * private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentaro.remote.ui.card.CardView;
import com.piatnik.ActivityOriginalRemote.R;

/**
 * View binding of layout activity_game.
 */
public final class GameBinding {
    public final View root;
    public final CardView cardView;
    public final TextView minutesText;
    public final TextView secondsText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View soundToggle;
    public final View vibrationToggle;
    public final View toggles;
    public final View menuButton;
    public final View closeButton;

    /**
     * Each lookup is by id inside the inflated root; an id missing from the layout leaves that
     * field null without any error here.
     */
    private GameBinding(View root) {
        this.root = root;
        this.cardView = root.findViewById(R.id.card_view);
        this.minutesText = root.findViewById(R.id.minutes_text);
        this.secondsText = root.findViewById(R.id.seconds_text);
        this.titleText = root.findViewById(R.id.title_text);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.soundToggle = root.findViewById(R.id.sound_toggle);
        this.vibrationToggle = root.findViewById(R.id.vibration_toggle);
        this.toggles = root.findViewById(R.id.toggles);
        this.menuButton = root.findViewById(R.id.menu_button);
        this.closeButton = root.findViewById(R.id.close_button);
    }

    public static GameBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false leaves the root detached until the activity
        // passes it to setContentView. Without a parent, the root's own layout_ attributes have no
        // container to build LayoutParams from.
        return new GameBinding(inflater.inflate(R.layout.activity_game, null, false));
    }
}
