/*
 * Listens either to connection status events or to game events, depending on `mode`, and also
 * receives results from the connection dialog. In mode 0 a status event goes to the connection
 * dialog if one is shown; otherwise a connected state shows the connected screen. In any other
 * mode a `SendTransferData` update may vibrate, shows the timer, and then either shows the winning
 * screen or updates the card. `activity.currentTeamColor` persists between updates and decides
 * whether an update without a card reopens the card or resets the round. Dialog results turn Play
 * into a connect call and Disconnect into a connection reset.
 */
package app.ui.handlers

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CombinedVibration
import android.os.Vibrator
import android.os.VibratorManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import app.connection.ConnectionDialog
import app.connection.ConnectionAction
import app.connection.state.ConnectionStatusEvent
import app.connection.state.GameEvent
import app.connection.state.SendTransferData
import app.connection.state.ConnectedState
import model.Card
import model.CardTypeLookup
import com.fentaro.remote.ui.GameActivity
import com.piatnik.ActivityOriginalRemote.R

class GameEventListener(
    val activity: GameActivity,
    val mode: Int
) : Observer<Any?>, FragmentResultListener {

    /**
     * The casts below are unchecked, so `mode` must match the kind of data being observed, or a
     * ClassCastException is thrown.
     */
    override fun onChanged(event: Any?) {
        when (mode) {
            0 -> {
                val statusEvent = event as ConnectionStatusEvent
                val strongDialog =
                    activity.supportFragmentManager.findFragmentByTag("ConnectionDialog") as ConnectionDialog?
                if (strongDialog != null) {
                    strongDialog.updateConnectionState(GameActivity.mapEvent(statusEvent))
                } else if (statusEvent is ConnectedState) {
                    activity.showConnected()
                    activity.closeCard()
                }
            }
            else -> {
                val gameEvent = event as GameEvent
                if (gameEvent is SendTransferData) {
                    val data = gameEvent.data

                    // Vibration repeats on every update whose timer is 10 or below, including 0.
                    // It is on unless the "vibration" preference is stored as false.
                    if (data.timer <= 10 && activity.gamePreferences.sharedPreferences.getBoolean("vibration", true)) {
                        // API 31 and up vibrate through VibratorManager, API 26 to 30 through
                        // Vibrator with the same effect, and older devices use a fixed 300 ms
                        // pulse.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val vibrator = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
                            vibrator?.vibrate(CombinedVibration.createParallel(TimerVibration.effect()))
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                            vibrator?.vibrate(TimerVibration.effect())
                        } else {
                            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                            @Suppress("DEPRECATION")
                            vibrator?.vibrate(300)
                        }
                    }

                    val time = data.timer

                    // Example: a timer of 125 gives "2:" and "05", shown as 2:05. A timer of 45
                    // leaves the minutes text empty and shows "45".
                    val minutes = if (time >= 60) "${time / 60}:" else ""
                    activity.binding.minutesText.text = minutes

                    activity.binding.minutesText.requestLayout()

                    // Only remainders from 0 to 9 get a leading zero, so a negative timer such as
                    // -5 shows "-5".
                    val seconds = if (time % 60 in 0..9) "0${time % 60}" else (time % 60).toString()
                    activity.binding.secondsText.text = seconds

                    // Team codes 0 to 3 become colours 1 to 4, and any other code becomes 5.
                    val teamColor = when (data.teamColor.toInt()) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        else -> 5
                    }
                    val winningTeams = data.winningTeams
                    if (!winningTeams.isNullOrEmpty()) {
                        // Only a single winner is mapped to its team colour. Several winners fall
                        // back to -1 and so to colour 5. Example: [2] gives 3, and [0, 1] gives 5.
                        val color = when ((if (winningTeams.size == 1) winningTeams.firstOrNull() ?: -1 else -1).toShort()) {
                            0.toShort() -> 1
                            1.toShort() -> 2
                            2.toShort() -> 3
                            3.toShort() -> 4
                            else -> 5
                        }
                        activity.setRoundColor(color)
                        activity.binding.titleText.setText(R.string.gameYouWon)
                        activity.binding.subtitleText.setText(R.string.gameCongratulations)
                        activity.closeCard()
                        // The win path returns without updating `currentTeamColor`.
                        activity.resetRound()
                    } else {
                        activity.setRoundColor(teamColor)
                        activity.binding.subtitleText.setText(R.string.gameWaitingForCard)
                        val cardInfo = data.cardInfo
                        if (cardInfo != null) {
                            activity.binding.cardView.setCard(
                                Card(
                                    cardInfo.difficulty,
                                    cardInfo.redTask,
                                    cardInfo.taskOne,
                                    cardInfo.taskTwo,
                                    cardInfo.taskThree,
                                    cardInfo.taskFour,
                                    cardInfo.taskFive,
                                    cardInfo.taskSix
                                )
                            )
                            activity.openCard()
                            // The colour at index 3 of `teamColors` is applied only when the card
                            // view is shifted right and that entry is not null.
                            if (activity.binding.cardView.translationX > 0) {
                                val color = activity.teamColors[3]
                                if (color != null) {
                                    activity.applyTeamColor(color)
                                }
                            }
                            activity.binding.cardView.slideCard(true)

                            // `enableOpenRound` must be set whenever `roundActiveTask` is, or `!!`
                            // throws. All task texts are dimmed to 0.3, and only the active type's
                            // text is shown fully.
                            data.roundActiveTask?.let { roundText ->
                                val type = CardTypeLookup.fromCode(roundText.toShort())
                                val enableOpenRound = data.enableOpenRound!!
                                with(activity.binding.cardView.binding.front) {
                                    taskTextViews.forEach { it.alpha = 0.3f }
                                    getTaskTextView(type).alpha = 1f
                                    // Text colours are reset only when open rounds are disabled.
                                    if (!enableOpenRound) {
                                        resetTextColors()
                                    }
                                }
                            }
                        } else {
                            // Example with no card: the stored team is 2 and this update is team
                            // 2, so the stored value becomes 0 and the card is reopened. The early
                            // return keeps it at 0. The next card-less update for team 2 then
                            // resets the round and stores 2 again.
                            if (activity.currentTeamColor == teamColor) {
                                activity.currentTeamColor = 0

                                activity.closeCard()
                                activity.openCard()

                                return
                            } else {
                                activity.resetRound()
                            }
                        }

                        activity.currentTeamColor = teamColor
                    }
                }
            }
        }
    }

    /**
     * Any other request key is ignored. The bundle value must be a ConnectionAction, and actions
     * other than Play and Disconnect do nothing.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "ConnectionDialogRequestKey" -> {
                val action = result.get("ConnectionDialogAction") as ConnectionAction

                when (action) {
                    ConnectionAction.Play -> activity.remoteConnectionManager.connect()
                    // The safe call makes Disconnect a no-op when there is no connection.
                    ConnectionAction.Disconnect -> activity.remoteConnectionManager.connection?.reset()
                    else -> Unit
                }
            }
        }
    }
}
