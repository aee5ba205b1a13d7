/*
 * Runs the game screen. onCreate inflates the binding, loads the colour table and two sounds, and
 * wires the toggles and buttons to listeners told apart by index. It then creates a
 * RemoteConnectionManager whose status and event streams, together with the connection dialog's
 * result, feed GameEventListener. The public methods below are what those listeners call to change
 * the card, texts and colours, so they all assume onCreate has already run. Preferences come from
 * a lazily built GamePreferences that both the toggles and playSound read.
 */
package com.fentaro.remote.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.connection.ConnectionDialog;
import app.connection.ConnectionState;
import app.connection.state.ConnectedState;
import app.connection.state.ConnectionStatusEvent;
import app.connection.state.SimpleState;
import app.ui.handlers.DismissDialogListener;
import app.ui.handlers.FinishActivityListener;
import app.ui.handlers.GameClickListener;
import app.ui.handlers.GameEventListener;
import app.ui.handlers.SettingToggleListener;
import app.ui.handlers.ValueFactory;

import com.fentaro.connection.RemoteConnectionManager;
import com.fentaro.remote.ui.card.CardView;
import com.piatnik.ActivityOriginalRemote.R;

import databinding.GameBinding;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import prefs.GamePreferences;

import utils.ResourceHelper;

/**
 * The game screen: the round's timer, team colour and card, driven by what the game sends over
 * the link. The connection dialog stays on top until the link stands.
 */
public final class GameActivity extends FragmentActivity {

    public GameBinding binding;
    public RemoteConnectionManager remoteConnectionManager;
    /** Key 1 is the close sound and key 2 the open sound, as SoundPool ids. */
    public final HashMap<Integer, Integer> soundMap = new HashMap<>();
    /** Round colours 1 to 5 (four teams, then no single team) as colour values. */
    public final HashMap<Integer, Integer> teamColors = new HashMap<>();
    /** The round colour of the last update, 0 when none. */
    public int currentTeamColor;
    /**
     * Built by ValueFactory with index 0 on the first getValue call, which happens in onCreate at
     * the earliest.
     */
    private final Lazy gamePreferences = LazyKt.lazy(new ValueFactory(0, this));
    /**
     * Created in onCreate and released in onDestroy, so it must not be used after the screen is
     * destroyed.
     */
    SoundPool soundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameBinding gameBinding = GameBinding.inflate(getLayoutInflater());
        this.binding = gameBinding;
        setContentView(gameBinding.root);

        int[] colors = {R.color.team_color_1, R.color.team_color_2, R.color.team_color_3,
                R.color.team_color_4, R.color.team_color_5};
        // Array index i becomes key i + 1, so team_color_1 is stored under 1 and team_color_5
        // under 5; for example, i = 2 stores team_color_3 under key 3.
        for (int i = 0; i < colors.length; i++) {
            this.teamColors.put(i + 1, ContextCompat.getColor(this, colors[i]));
        }

        // Two streams let the open and close sounds play over each other.
        this.soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        // load returns the sound id at once while decoding continues, so a play made straight
        // after startup can stay silent until loading finishes.
        this.soundMap.put(1, this.soundPool.load(this, R.raw.card_close, 1));
        this.soundMap.put(2, this.soundPool.load(this, R.raw.card_open, 1));

        SharedPreferences preferences = getGamePreferences().sharedPreferences;
        // Both toggles default to on when nothing is saved, matching the default that playSound
        // reads.
        gameBinding.soundToggle.setSelected(preferences.getBoolean("sound", true));
        gameBinding.vibrationToggle.setSelected(preferences.getBoolean("vibration", true));
        // One listener class serves both toggles: index 0 for sound, 1 for vibration.
        gameBinding.soundToggle.setOnClickListener(new SettingToggleListener(gameBinding, this, 0));
        gameBinding.vibrationToggle.setOnClickListener(new SettingToggleListener(gameBinding, this, 1));
        // Indexes 0 to 2 select the card, menu and close actions of one listener class.
        gameBinding.cardView.setOnClickListener(new GameClickListener(this, 0));
        gameBinding.menuButton.setOnClickListener(new GameClickListener(this, 1));
        gameBinding.closeButton.setOnClickListener(new GameClickListener(this, 2));
        // No taps until a card arrives
        gameBinding.cardView.setTouchEvents(false);

        // Status updates get GameEventListener index 0 and events index 1. The dialog result
        // registered below also uses index 1, so it is handled on the same path as events.
        this.remoteConnectionManager = new RemoteConnectionManager(this, this);
        this.remoteConnectionManager.status.observe(this, new GameEventListener(this, 0));
        this.remoteConnectionManager.events.observe(this, new GameEventListener(this, 1));
        getSupportFragmentManager().setFragmentResultListener(
                "ConnectionDialogRequestKey", this, new GameEventListener(this, 1));
        // After a restart the fragment manager brings the dialog back by itself
        if (savedInstanceState == null) {
            ConnectionDialog dialog = new ConnectionDialog();
            dialog.setArguments(ResourceHelper.bundleOf(
                    new Pair<>("ConnectionDialogAction", ConnectionState.NOT_CONNECTED)));
            ResourceHelper.showDialog(dialog, getSupportFragmentManager(), "ConnectionDialog");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SoundPool's native resources when the screen goes; playSound must not be
        // called afterwards.
        this.soundPool.release();
    }

    public final GamePreferences getGamePreferences() {
        // The first call runs the lazy factory, and later calls return the same instance.
        return (GamePreferences) this.gamePreferences.getValue();
    }

    /** Plays a loaded sound unless sound is switched off. */
    public final void playSound(int soundId) {
        // Reads the preference on every call, so a toggle change applies to the next sound without
        // a restart. The default of true matches the toggle's initial state.
        if (getGamePreferences().sharedPreferences.getBoolean("sound", true)) {
            // Plays at full volume on both channels with priority 1, no loop (0) and normal rate
            // (1).
            this.soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    /** Shows or hides the sound and vibration toggles. */
    public final void onMenuClicked() {
        View toggles = this.binding.toggles;
        // GONE rather than INVISIBLE, so the hidden toggles take no layout space. Any state other
        // than VISIBLE, including INVISIBLE, becomes VISIBLE.
        toggles.setVisibility(toggles.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Asks before leaving the game. */
    public final void onCloseClicked() {
        // The positive button finishes the activity; the negative one only dismisses the dialog
        // and leaves the game running.
        new AlertDialog.Builder(this)
                .setMessage(R.string.gameQuitMessage)
                .setPositiveButton(R.string.gameQuitYes, new FinishActivityListener(this))
                .setNegativeButton(R.string.gameQuitNo, new DismissDialogListener())
                .show();
    }

    public final void showConnected() {
        this.binding.titleText.setText(R.string.gameConnected);
        this.binding.subtitleText.setText(R.string.gameWaitingForCard);
    }

    /** Lets the card be tapped. */
    public final void openCard() {
        this.binding.cardView.setTouchEvents(true);
    }

    /** Turns an open card face down. */
    public final void closeCard() {
        CardView cardView = this.binding.cardView;
        // Skipped when the card is already face down, so a repeated close does nothing.
        if (cardView.getOpened()) {
            cardView.closeCard();
        }
    }

    /** Takes the card off screen; the next card's first opening is reported again. */
    public final void resetRound() {
        CardView cardView = this.binding.cardView;
        // Taps stay blocked after this and come back only through openCard once the next card is
        // allowed.
        cardView.slideCard(false);
        cardView.setTouchEvents(false);
        cardView.setFirstOpened(false);
    }

    /** Fills the screen with round colour 1 to 5. */
    public final void setRoundColor(int roundColor) {
        // Keys outside 1 to 5, including 0 for no colour, are not in the map and leave the
        // background unchanged; for example, 3 paints team_color_3.
        Integer color = this.teamColors.get(roundColor);
        if (color != null) {
            this.binding.root.setBackgroundColor(color);
        }
    }

    /** Gives the status bar a team colour. */
    public final void applyTeamColor(int color) {
        // Expects a resolved colour int, such as a teamColors value, not a round key.
        getWindow().setStatusBarColor(color);
    }

    /** The dialog's view of a link status. */
    public static ConnectionState mapEvent(ConnectionStatusEvent event) {
        // ConnectedState is tested by type, while the SimpleState values are compared by identity.
        if (event instanceof ConnectedState) {
            return ConnectionState.CONNECTION_SUCCESSFUL;
        }
        if (event == SimpleState.ERROR) {
            return ConnectionState.CONNECTION_FAILED;
        }
        // Idle and disconnected both show the dialog's starting state. Any other event, including
        // null, falls through to CONNECTING, because null fails both the type test and every
        // identity check.
        if (event == SimpleState.IDLE || event == SimpleState.DISCONNECTED) {
            return ConnectionState.NOT_CONNECTED;
        }
        // Connecting and searching for the game
        return ConnectionState.CONNECTING;
    }
}
