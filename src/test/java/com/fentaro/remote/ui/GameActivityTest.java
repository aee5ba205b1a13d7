/*
 * Checks how GameActivity renders game messages and handles its own controls. receive() hands a
 * framed dataOriginal message to a TransferFunction bound to the activity's
 * RemoteConnectionManager. It then advances the main looper two seconds, so view updates and card
 * animations finish before the assertions read the binding. setUp gives each test a fresh
 * activity; only togglesSurviveARestart builds a second one, to show that the sound and vibration
 * choices persist.
 */
package com.fentaro.remote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.connection.ConnectionAction;
import app.connection.state.ConnectedState;
import app.connection.state.TransferFunction;

import com.fentaro.remote.ui.card.CardFrontView;
import com.fentaro.remote.ui.card.CardView;
import com.piatnik.ActivityOriginalRemote.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The six task texts t1 to t6, in row order, shared by every card the tests send.
     */
    private static final String TASKS =
            "\"taskOne\":\"t1\",\"taskTwo\":\"t2\",\"taskThree\":\"t3\",\"taskFour\":\"t4\",\"taskFive\":\"t5\",\"taskSix\":\"t6\"";

    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void setUp() {
        // A fresh, fully started activity for every test, so state from one message sequence never
        // carries into another.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    private static void idle() {
        // Two seconds on the main looper's clock lets the posted updates and the card animations
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Hands a message to the link's message handler, which posts it as the socket thread does. */
    private void receive(String json) {
        new TransferFunction(0, activity.remoteConnectionManager).invoke("dataOriginal:" + json + "eod;");
        idle();
    }

    /**
     * Builds the cardInfo JSON member. Difficulty picks the card back and redTask the coloured
     * row, as the tests below show.
     */
    private static String card(int difficulty, int redTask) {
        return "\"cardInfo\":{\"difficulty\":" + difficulty + ",\"redTask\":" + redTask + "," + TASKS + "}";
    }

    private int background() {
        // The root background is a plain colour, so it is read back through ColorDrawable.
        return ((ColorDrawable) activity.binding.root.getBackground()).getColor();
    }

    private int color(int res) {
        return activity.getColor(res);
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    private List<TextView> rows() {
        // The six task TextViews on the card's front, indexed 0 to 5.
        return activity.binding.cardView.binding.getFront().getTaskTextViews();
    }

    /**
     * Timer seconds split into minutes and two-digit seconds: 125 gives "2:" and "05", and 600
     * gives "10:" and "00". Under a minute the minutes text is empty, so 59 shows only "59".
     */
    @Test
    public void timerShowsMinutesAndPaddedSeconds() {
        int[][] cases = {{125, 0}, {60, 0}, {59, 0}, {5, 0}, {600, 0}};
        String[][] expected = {{"2:", "05"}, {"1:", "00"}, {"", "59"}, {"", "05"}, {"10:", "00"}};
        for (int i = 0; i < cases.length; i++) {
            receive("{\"timer\":" + cases[i][0] + ",\"teamColor\":0}");
            assertEquals(expected[i][0], text(activity.binding.minutesText));
            assertEquals(expected[i][1], text(activity.binding.secondsText));
        }
    }

    /**
     * teamColor codes 0 to 4 become rounds 1 to 5 (code + 1), and -1 also becomes 5. The round
     * picks team_color_N for the background and is stored in currentTeamColor.
     */
    @Test
    public void teamCodesGiveRoundColours() {
        int[] codes = {0, 4, 1, -1, 2, 3};
        int[] rounds = {1, 5, 2, 5, 3, 4};
        int[] colours = {0, R.color.team_color_1, R.color.team_color_2, R.color.team_color_3,
                R.color.team_color_4, R.color.team_color_5};
        for (int i = 0; i < codes.length; i++) {
            receive("{\"timer\":90,\"teamColor\":" + codes[i] + "}");
            assertEquals(color(colours[rounds[i]]), background());
            assertEquals(rounds[i], activity.currentTeamColor);
        }
    }

    @Test
    public void cardSlidesInWithBackTasksAndRedTask() {
        CardView cardView = activity.binding.cardView;
        // Before any card arrives, the card sits shifted off to the side.
        assertTrue(cardView.getTranslationX() > 0);

        // teamColor 2 is round 3, so the background is team_color_3. Difficulty 4 selects
        // card_back4, and redTask 2 colours row 2.
        receive("{\"timer\":90,\"teamColor\":2," + card(4, 2) + "}");

        assertEquals(0f, cardView.getTranslationX(), 0f);
        assertEquals(color(R.color.team_color_3), background());
        assertEquals(activity.getString(R.string.gameWaitingForCard), text(activity.binding.subtitleText));
        ImageView back = (ImageView) cardView.binding.cardBack;
        // getCreatedFromResId tells which drawable resource the back image was loaded from.
        assertEquals(R.drawable.card_back4, shadowOf(back.getDrawable()).getCreatedFromResId());
        List<TextView> rows = rows();
        for (int i = 0; i < 6; i++) {
            assertEquals("t" + (i + 1), text(rows.get(i)));
            // Only the redTask row uses the open-round colour; every other row is black.
            int expected = i == 2 ? R.color.text_open_round_task : R.color.black;
            assertEquals(color(expected), rows.get(i).getCurrentTextColor());
        }

        // A new card recolours from scratch: row 0 takes the colour and row 2 goes back to black.
        receive("{\"timer\":80,\"teamColor\":2," + card(5, 0) + "}");
        assertEquals(R.drawable.card_back5, shadowOf(back.getDrawable()).getCreatedFromResId());
        assertEquals(color(R.color.text_open_round_task), rows.get(0).getCurrentTextColor());
        assertEquals(color(R.color.black), rows.get(2).getCurrentTextColor());
    }

    @Test
    public void openRoundHighlightsTheActiveTask() {
        // In an open round, roundActiveTask 4 keeps row 4 at full opacity and dims the other five
        // rows to 0.3, while redTask 1 still colours row 1.
        receive("{\"timer\":90,\"teamColor\":1," + card(3, 1)
                + ",\"roundActiveTask\":4,\"enableOpenRound\":true}");
        List<TextView> rows = rows();
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 4 ? 1f : 0.3f, rows.get(i).getAlpha(), 0.001f);
        }
        assertEquals(color(R.color.text_open_round_task), rows.get(1).getCurrentTextColor());

        // Without an open round the red task goes back to black
        receive("{\"timer\":80,\"teamColor\":1," + card(3, 1)
                + ",\"roundActiveTask\":0,\"enableOpenRound\":false}");
        // With roundActiveTask 0 and no open round, row 0 is at full opacity and row 4 is dimmed.
        assertEquals(1f, rows.get(0).getAlpha(), 0.001f);
        assertEquals(0.3f, rows.get(4).getAlpha(), 0.001f);
        assertEquals(color(R.color.black), rows.get(1).getCurrentTextColor());
    }

    @Test
    public void taskCodesPastTheRowsFallBackToTheFirstRow() {
        // Codes beyond the six rows (0 to 5) do not fail: redTask 6 here, and roundActiveTask 7
        // below, both land on row 0.
        receive("{\"timer\":90,\"teamColor\":1," + card(3, 6) + "}");
        List<TextView> rows = rows();
        assertEquals(color(R.color.text_open_round_task), rows.get(0).getCurrentTextColor());

        receive("{\"timer\":80,\"teamColor\":1," + card(3, 2)
                + ",\"roundActiveTask\":7,\"enableOpenRound\":true}");
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 0 ? 1f : 0.3f, rows.get(i).getAlpha(), 0.001f);
        }
        // A redTask inside the range is still honoured alongside an out-of-range active task.
        assertEquals(color(R.color.text_open_round_task), rows.get(2).getCurrentTextColor());

        receive("{\"timer\":70,\"teamColor\":1," + card(3, 1) + "}");
        // With a normal card again, redTask 1 colours row 1 and row 2 loses the colour.
        assertEquals(color(R.color.text_open_round_task), rows.get(1).getCurrentTextColor());
        assertEquals(color(R.color.black), rows.get(2).getCurrentTextColor());
    }

    @Test
    public void winnerShowsYouWonInTheWinnersColour() {
        receive("{\"timer\":90,\"teamColor\":0," + card(3, 1) + "}");
        // winningTeams [3] names one winner, so the background takes 3 + 1 = team_color_4 and the
        // card slides back out.
        receive("{\"timer\":0,\"teamColor\":0,\"winningTeams\":[3]}");

        assertEquals(activity.getString(R.string.gameYouWon), text(activity.binding.titleText));
        assertEquals(activity.getString(R.string.gameCongratulations), text(activity.binding.subtitleText));
        assertEquals(color(R.color.team_color_4), background());
        assertTrue(activity.binding.cardView.getTranslationX() > 0);

        // A draw has no single winner's colour
        receive("{\"timer\":0,\"teamColor\":0,\"winningTeams\":[1,2]}");
        // With [1,2] the background becomes team_color_5.
        assertEquals(color(R.color.team_color_5), background());
    }

    @Test
    public void cardlessUpdates() {
        // A message without cardInfo keeps or removes the card, depending on whether teamColor
        // changed.
        CardView cardView = activity.binding.cardView;
        receive("{\"timer\":90,\"teamColor\":1," + card(3, 1) + "}");
        // teamColor 1 gives round 2.
        assertEquals(2, activity.currentTeamColor);

        // The same team again keeps the card on screen, face down
        receive("{\"timer\":80,\"teamColor\":1}");
        // The same team again resets currentTeamColor to 0, while the card stays at translation 0.
        assertEquals(0, activity.currentTeamColor);
        assertEquals(0f, cardView.getTranslationX(), 0f);

        // Another team ends the round: the card leaves
        receive("{\"timer\":70,\"teamColor\":3}");
        // teamColor 3 gives round 4 and team_color_4, and the card slides off.
        assertEquals(4, activity.currentTeamColor);
        assertTrue(cardView.getTranslationX() > 0);
        assertEquals(color(R.color.team_color_4), background());
    }

    /**
     * Each tap toggles opened and starts a flip. After the looper runs, only the side now facing
     * up is visible, and card_open or card_close has been played.
     */
    @Test
    public void tappingFlipsTheCardWithSounds() {
        receive("{\"timer\":90,\"teamColor\":0," + card(3, 0) + "}");
        CardView cardView = activity.binding.cardView;
        View back = cardView.binding.cardBack;
        CardFrontView front = cardView.binding.getFront();

        cardView.performClick();
        assertTrue(cardView.getOpened());
        // firstOpened turns true on this card's first opening.
        assertTrue(cardView.getFirstOpened());
        idle();
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.card_open));
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.card_close));

        cardView.performClick();
        assertFalse(cardView.getOpened());
        idle();
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.INVISIBLE, front.getVisibility());
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.card_close));

        // A new round reports the next card's first opening again
        receive("{\"timer\":70,\"teamColor\":2}");
        assertFalse(cardView.getFirstOpened());
    }

    @Test
    public void soundOffSilencesTheCard() {
        // The sound toggle starts on, so one click turns it off before the card is opened.
        activity.binding.soundToggle.performClick();
        receive("{\"timer\":90,\"teamColor\":0," + card(3, 0) + "}");
        activity.binding.cardView.performClick();
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.card_open));
    }

    @Test
    public void togglesSurviveARestart() {
        // Both toggles start selected. Sound is switched off once and vibration twice, so
        // vibration ends on; the idle lets the choices be stored before the activity is torn down
        // and a new one reads them back.
        assertTrue(activity.binding.soundToggle.isSelected());
        assertTrue(activity.binding.vibrationToggle.isSelected());
        activity.binding.soundToggle.performClick();
        activity.binding.vibrationToggle.performClick();
        activity.binding.vibrationToggle.performClick();
        idle();

        controller.pause().stop().destroy();
        GameActivity restarted = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertFalse(restarted.binding.soundToggle.isSelected());
        assertTrue(restarted.binding.vibrationToggle.isSelected());
    }

    @Test
    public void closeAsksBeforeLeaving() {
        // The close button opens an AlertDialog. Its negative button only dismisses the dialog;
        // the positive one also finishes the activity.
        activity.binding.closeButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.binding.closeButton.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuShowsAndHidesTheToggles() {
        // The menu button switches the toggles container between GONE and VISIBLE.
        View toggles = activity.binding.toggles;
        assertEquals(View.GONE, toggles.getVisibility());
        activity.binding.menuButton.performClick();
        assertEquals(View.VISIBLE, toggles.getVisibility());
        activity.binding.menuButton.performClick();
        assertEquals(View.GONE, toggles.getVisibility());
    }

    @Test
    public void connectionDialogUntilTheLinkStands() {
        // The activity shows its ConnectionDialog fragment at start, found here by its tag.
        DialogFragment dialog = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ConnectionDialog");
        assertNotNull(dialog);

        // Disconnect without a link does nothing
        Bundle result = new Bundle();
        result.putSerializable("ConnectionDialogAction", ConnectionAction.Disconnect);
        // A Disconnect action delivered as a fragment result under the dialog's request key must
        // leave connection null.
        activity.getSupportFragmentManager().setFragmentResult("ConnectionDialogRequestKey", result);
        assertNull(activity.remoteConnectionManager.connection);

        // Once the dialog is gone a connection shows on the screen
        dialog.dismiss();
        idle();
        // A ConnectedState posted to the status LiveData is shown as the gameConnected title.
        activity.remoteConnectionManager.mutableStatus.postValue(new ConnectedState("Game"));
        idle();
        assertEquals(activity.getString(R.string.gameConnected), text(activity.binding.titleText));
    }
}
