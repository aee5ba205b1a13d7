/*
 * Handles clicks for the buttons of the connection developer screen, choosing its behaviour from
 * the action value given at construction. Action 0 checks fine-location permission and then asks
 * the activity's remote connection manager to connect. Action 1 resets that manager's Wi-Fi Direct
 * connection. Every other action wraps the current text of the input field in a CardInfo inside a
 * DataTransferModel and sends it as a SendTransferData event. The activity's fields are read on
 * each click, so they must be assigned before any click arrives, or the click throws.
 */
package connection.ui.listeners;

import android.view.View;
import android.widget.EditText;

import app.connection.state.SendTransferData;

import app.wifidirect.WifiDirectManager;

import com.fentaro.connection.RemoteConnectionManager;
import com.fentaro.connection.data.CardInfo;
import com.fentaro.connection.data.DataTransferModel;
import com.fentaro.connection.ui.ConnectionDeveloperActivity;

import runtime.KotlinIntrinsics;

import permission.Permissions;

/**
 * One class serves all three buttons, each instance being created with its own action value and
 * the same activity.
 */
public final class ConnectionButtonListener implements View.OnClickListener {

    // Selects which button action this listener performs.
    public final int action;

    /**
     * Only read inside onClick, so the listener can be built before the activity has assigned its
     * manager or views.
     */
    public final ConnectionDeveloperActivity activity;

    public ConnectionButtonListener(
            ConnectionDeveloperActivity connectionDeveloperActivity, int action) {
        this.action = action;
        this.activity = connectionDeveloperActivity;
    }

    @Override
    public final void onClick(View view) {
        ConnectionDeveloperActivity connectionDeveloperActivity = this.activity;

        // Only 0 and 1 have their own branches; any other value, such as 2 or -1, takes the send
        // branch.
        switch (this.action) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(connectionDeveloperActivity, "this$0");

                // checkSelfPermission returns 0 when the permission is granted; any other result
                // skips the connect call and reaches the RuntimeException below, so the click
                // fails instead of connecting without location access.
                if (Permissions.checkSelfPermission(connectionDeveloperActivity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    RemoteConnectionManager remoteConnectionManager =
                            connectionDeveloperActivity.remoteConnectionManager;
                    if (remoteConnectionManager != null) {
                        remoteConnectionManager.connect();
                        return;
                    } else {
                        // Reached when the activity has not yet assigned its connection manager,
                        // so a click on the connect button before setup throws rather than doing
                        // nothing.
                        KotlinIntrinsics.throwUninitializedPropertyAccessException(
                                "remoteConnectionManager");
                        throw null;
                    }
                }
                throw new RuntimeException(
                        "Missing permissions android.permission.ACCESS_FINE_LOCATION");

            case 1:
                KotlinIntrinsics.checkNotNullParameter(connectionDeveloperActivity, "this$0");

                RemoteConnectionManager remoteConnectionManager =
                        connectionDeveloperActivity.remoteConnectionManager;
                if (remoteConnectionManager != null) {
                    // A null Wi-Fi Direct connection is skipped and the click does nothing, unlike
                    // a null manager, which throws.
                    WifiDirectManager wifiDirectManager = remoteConnectionManager.connection;
                    if (wifiDirectManager != null) {
                        wifiDirectManager.reset();
                    }
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException(
                            "remoteConnectionManager");
                    throw null;
                }

            default:
                KotlinIntrinsics.checkNotNullParameter(connectionDeveloperActivity, "this$0");

                // The field is read at click time, so the text sent is whatever is typed at that
                // moment; an empty field still sends a CardInfo holding an empty string.
                EditText editText = connectionDeveloperActivity.etInput;
                if (editText == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("etInput");
                    throw null;
                }

                DataTransferModel dataTransferModel =
                        new DataTransferModel(new CardInfo(editText.getText().toString()));

                // The input is checked and the model built before the manager is checked, so with
                // an unassigned manager the model is created and then discarded when the throw
                // happens.
                RemoteConnectionManager connectionManager =
                        connectionDeveloperActivity.remoteConnectionManager;
                if (connectionManager != null) {
                    connectionManager.sendEvent(new SendTransferData(dataTransferModel));
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException(
                            "remoteConnectionManager");
                    throw null;
                }
        }
    }
}
