/*
 * Observes values for the connection developer screen, and its kind value decides how each value
 * is handled. Kind 0 treats values as game events and shows a toast for transfer or tap events.
 * Any other kind treats values as connection status. It writes a status text, switches which of
 * start and stop is enabled, and enables input and sending only while connected. The activity's
 * view fields are read on every change and must already be assigned, or the call throws.
 */
package connection.ui.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.connection.state.ConnectedState;
import app.connection.state.ConnectionStatusEvent;
import app.connection.state.GameEvent;
import app.connection.state.TapOnCard;
import app.connection.state.SendTransferData;
import app.connection.state.SimpleState;

import com.fentaro.connection.ui.ConnectionDeveloperActivity;

import runtime.KotlinIntrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class StateObserver implements Observer {

    // Selects which kind of observed value this observer handles.
    public final int kind;

    /**
     * Read on every change rather than at construction, so the observer can be registered before
     * the activity assigns its views.
     */
    public final ConnectionDeveloperActivity activity;

    public StateObserver(
            ConnectionDeveloperActivity connectionDeveloperActivity, int kind) {
        this.kind = kind;
        this.activity = connectionDeveloperActivity;
    }

    @Override
    public final void onChanged(final Object value) {
        ConnectionDeveloperActivity connectionDeveloperActivity = this.activity;

        // Kind 0 casts to GameEvent and every other kind casts to ConnectionStatusEvent, so
        // registering with the wrong kind throws ClassCastException on the first value delivered.
        switch (this.kind) {

            case 0:
                GameEvent gameEvent = (GameEvent) value;
                KotlinIntrinsics.checkNotNullParameter(connectionDeveloperActivity, "this$0");

                // The toast appears when the event is a SendTransferData or equals
                // TapOnCard.INSTANCE; every other game event, including null, is ignored.
                if (!(gameEvent instanceof SendTransferData)
                        ? KotlinIntrinsics.areEqual(gameEvent, TapOnCard.INSTANCE)
                        : true) {
                    Toast.makeText(connectionDeveloperActivity, "Do something...", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                ConnectionStatusEvent connectionStatusEvent = (ConnectionStatusEvent) value;
                KotlinIntrinsics.checkNotNullParameter(
                        connectionDeveloperActivity, "this$0");
                // A null status throws here, before the text view or buttons are touched.
                KotlinIntrinsics.checkParameterIsNotNull(connectionStatusEvent, "state");

                String statusText;

                // ConnectedState is matched by type because it carries a device name, while the
                // other statuses are matched by equality with the SimpleState constants below.
                boolean isConnected = connectionStatusEvent instanceof ConnectedState;

                SimpleState failed = SimpleState.ERROR;
                SimpleState searching = SimpleState.SEARCHING;
                SimpleState idle = SimpleState.IDLE;
                SimpleState disconnected = SimpleState.DISCONNECTED;
                SimpleState connecting = SimpleState.CONNECTING;

                // For example, a ConnectedState whose connectedDeviceName is "Tablet-2" produces
                // "Connected Tablet-2".
                if (isConnected) {
                    statusText =
                            "Connected " + ((ConnectedState) connectionStatusEvent).connectedDeviceName;
                } else if (KotlinIntrinsics.areEqual(connectionStatusEvent, connecting)) {
                    statusText = "Connecting";
                } else if (KotlinIntrinsics.areEqual(connectionStatusEvent, disconnected)) {
                    statusText = "Disconnected";
                } else if (KotlinIntrinsics.areEqual(connectionStatusEvent, idle)) {
                    statusText = "Idle";
                } else if (KotlinIntrinsics.areEqual(connectionStatusEvent, searching)) {
                    statusText = "Searching peers...";
                } else if (KotlinIntrinsics.areEqual(connectionStatusEvent, failed)) {
                    statusText = "ConnectionFailed.";
                } else {
                    // Any status that is neither a ConnectedState nor one of the five constants
                    // throws here, before any view changes, so a new status value needs its own
                    // branch.
                    throw new NoWhenBranchMatchedException();
                }

                // The text is set before the buttons, so if a later view field is unassigned, the
                // text has already changed when the throw happens but the button states have not.
                TextView textView = connectionDeveloperActivity.textViewInfo;
                if (textView == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("textViewInfo");
                    throw null;
                }
                textView.setText(statusText);

                // Connected, searching and connecting disable start and enable stop; disconnected,
                // error and idle reverse this. The earlier throw ensures every status that gets
                // here falls into exactly one of the two groups.
                if ((isConnected ? true : KotlinIntrinsics.areEqual(connectionStatusEvent, searching))
                        ? true
                        : KotlinIntrinsics.areEqual(connectionStatusEvent, connecting)) {

                    View view = connectionDeveloperActivity.buttonViewStart;
                    if (view == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("buttonViewStart");
                        throw null;
                    }
                    view.setEnabled(false);

                    View view2 = connectionDeveloperActivity.buttonViewStop;
                    if (view2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("buttonViewStop");
                        throw null;
                    }
                    view2.setEnabled(true);

                } else if ((KotlinIntrinsics.areEqual(connectionStatusEvent, disconnected)
                        ? true
                        : KotlinIntrinsics.areEqual(connectionStatusEvent, failed))
                        ? true
                        : KotlinIntrinsics.areEqual(connectionStatusEvent, idle)) {

                    View view3 = connectionDeveloperActivity.buttonViewStart;
                    if (view3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("buttonViewStart");
                        throw null;
                    }
                    view3.setEnabled(true);

                    View view4 = connectionDeveloperActivity.buttonViewStop;
                    if (view4 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("buttonViewStop");
                        throw null;
                    }
                    view4.setEnabled(false);
                }

                // Input and send are enabled only for ConnectedState; for example, SEARCHING
                // enables stop but leaves both of these disabled.
                View editText = connectionDeveloperActivity.etInput;
                if (editText == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("etInput");
                    throw null;
                }
                editText.setEnabled(isConnected);

                View button = connectionDeveloperActivity.buttonSend;
                if (button == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("buttonSend");
                    throw null;
                }
                button.setEnabled(isConnected);
                break;
        }
    }
}
