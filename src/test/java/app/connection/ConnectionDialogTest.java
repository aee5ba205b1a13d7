/*
 * Drives ConnectionDialog under Robolectric inside a real FragmentActivity. Each case sets
 * permissions, location and Wi-Fi on the emulated device, shows the dialog, and compares its text
 * and button with string resources as clicks, permission answers and system broadcasts move it on.
 * Every ConnectionAction the dialog posts under "ConnectionDialogRequestKey" ends up in lastResult
 * through the listener from setUp. The main looper is idled after each step, since transactions,
 * permission results and broadcasts are handled there. The last case runs the dialog inside
 * GameActivity with the ShadowP2pStandIn shadow, to follow Play into a search.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.connection.state.SimpleState;

import com.fentaro.remote.ui.GameActivity;

import com.piatnik.ActivityOriginalRemote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.ShadowP2pStandIn;

@RunWith(RobolectricTestRunner.class)
public class ConnectionDialogTest {
    private static final String NEARBY = Manifest.permission.NEARBY_WIFI_DEVICES;
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    private Application app;
    private FragmentActivity activity;
    private ConnectionDialog dialog;
    /**
     * Null until the dialog posts a result; tests read the last ConnectionAction from it.
     */
    private Bundle lastResult;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registered before any dialog is shown, so a result posted while the dialog starts up is
        // caught too.
        activity.getSupportFragmentManager().setFragmentResultListener(
                "ConnectionDialogRequestKey", activity, (key, result) -> lastResult = result);
    }

    /**
     * All three permissions are granted or denied together; location and Wi-Fi are set on the
     * emulated LocationManager and WifiManager.
     */
    private void setDevice(boolean permissions, boolean location, boolean wifi) {
        if (permissions) {
            shadowOf(app).grantPermissions(NEARBY, FINE, COARSE);
        } else {
            shadowOf(app).denyPermissions(NEARBY, FINE, COARSE);
        }
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(location);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
    }

    private void show() {
        dialog = new ConnectionDialog();
        dialog.setArguments(new Bundle());
        dialog.show(activity.getSupportFragmentManager(), "ConnectionDialog");
        // Runs the queued show transaction so that requireView() works in text() and button().
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text() {
        return ((TextView) dialog.requireView().findViewById(R.id.connection_text)).getText().toString();
    }

    private Button button() {
        return dialog.requireView().findViewById(R.id.connection_button);
    }

    private void clickAndAnswer(boolean grant, String... expected) {
        button().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must name exactly the expected permissions, in order, compared as
        // comma-joined strings.
        assertEquals(String.join(",", expected), String.join(",", request.requestedPermissions));
        int[] results = new int[expected.length];
        for (int i = 0; i < expected.length; i++) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so granting FINE and COARSE
            // answers {0, 0}.
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granted in the shadow before answering, so later checkSelfPermission calls agree
            // with the answer; a refusal keeps the denial that setDevice made.
            shadowOf(app).grantPermissions(expected);
        }
        // Delivers the answer through the activity with the code of the recorded request, as the
        // system would.
        activity.onRequestPermissionsResult(request.requestCode, expected, results);
        idle();
    }

    @Test
    public void requirementsAreResolvedInOrder() {
        // With nothing in place, the dialog walks the steps in a fixed order: nearby devices
        // permission, location permission, location services, Wi-Fi, then connect.
        setDevice(false, false, false);
        show();
        // Missing requirements tell the parent to disconnect.
        assertEquals(ConnectionAction.Disconnect, lastResult.getSerializable("ConnectionDialogAction"));
        assertEquals(app.getString(R.string.nearby_devices_permission_description), text());
        assertEquals(app.getString(R.string.permission_enable_button), button().getText().toString());

        clickAndAnswer(true, NEARBY);
        assertEquals(app.getString(R.string.location_permission_description), text());

        clickAndAnswer(true, FINE, COARSE);
        assertEquals(app.getString(R.string.location_services_missing_description), text());
        button().performClick();
        // The location button opens the system's location settings by intent action.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());

        // The receiver re-checks when location is switched on: Wi-Fi is next.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // PROVIDERS_CHANGED_ACTION reaches the receiver the dialog registered, which runs the
        // checks again.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
        assertEquals(app.getString(R.string.wifi_disabled_description), text());
        button().performClick();
        // The Wi-Fi button opens the internet connectivity panel rather than the Wi-Fi settings.
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY",
                shadowOf(activity).getNextStartedActivity().getAction());

        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // WIFI_P2P_STATE_CHANGED_ACTION triggers the second re-check; with every step met, the
        // dialog offers to connect.
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION));
        idle();
        assertEquals(app.getString(R.string.remoteStatusConnect), text());
        assertEquals(app.getString(R.string.remoteConnect), button().getText().toString());
    }

    @Test
    public void permissionRefusedForGoodLeadsToAppSettings() {
        // Location and Wi-Fi are on, so the permission step is the only one in play.
        setDevice(false, true, true);
        show();
        // The shadow shows no rationale after the refusal, so the refusal counts as for good.
        clickAndAnswer(false, NEARBY);
        assertTrue(text().endsWith(app.getString(R.string.nearby_devices_description_settings_only)));
        assertEquals(app.getString(R.string.permission_settings_button), button().getText().toString());
        button().performClick();
        // Opened for a result, with the app's own package as the data URI.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void playAndStatusChanges() {
        setDevice(true, true, true);
        show();
        // Showing the dialog with every requirement met sends no result.
        assertNull(lastResult);
        button().performClick();
        assertEquals(ConnectionAction.Play, lastResult.getSerializable("ConnectionDialogAction"));

        ImageView arrow = dialog.requireView().findViewById(R.id.connection_arrow);
        // Called directly, so no real link is needed to reach each state.
        dialog.updateConnectionState(ConnectionState.CONNECTING);
        assertEquals(app.getString(R.string.remoteStatusConnecting), text());
        assertEquals(app.getString(R.string.remoteConnecting), button().getText().toString());
        assertEquals(R.drawable.connection_state_connecting, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // While connecting, the arrow animates with no end.
        assertEquals(Animation.INFINITE, arrow.getAnimation().getRepeatCount());

        dialog.updateConnectionState(ConnectionState.CONNECTION_FAILED);
        assertEquals(app.getString(R.string.remoteStatusFailed), text());
        assertEquals(R.drawable.connection_state_failed, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Long.MIN_VALUE is the start time a cancelled Animation reports, so a failure stops the
        // arrow.
        assertEquals(Long.MIN_VALUE, arrow.getAnimation().getStartTime());

        dialog.updateConnectionState(ConnectionState.CONNECTION_SUCCESSFUL);
        assertEquals(app.getString(R.string.remotePlay), button().getText().toString());
        // Tapping the phone image while connected asks the parent to disconnect.
        dialog.requireView().findViewById(R.id.connection_phone).performClick();
        assertEquals(ConnectionAction.Disconnect, lastResult.getSerializable("ConnectionDialogAction"));
        // Connected, the main button closes the dialog.
        button().performClick();
        // Idling lets the dismiss transaction commit before the fragment is looked up.
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConnectionDialog"));
    }

    @Test
    public void backDismissesWhenConnectedOtherwiseLeavesScreen() {
        setDevice(true, true, true);
        show();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        dialog.updateConnectionState(ConnectionState.CONNECTION_SUCCESSFUL);
        dialog.requireDialog().dispatchKeyEvent(back);
        idle();
        // When connected, back only dismisses the dialog and the activity keeps running.
        assertFalse(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConnectionDialog"));

        // A fresh dialog has no connection state, so back now finishes the activity instead.
        show();
        dialog.requireDialog().dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowP2pStandIn.class)
    public void playOnTheGameScreenStartsConnecting() {
        setDevice(true, true, true);
        // GameActivity shows ConnectionDialog itself during setup, under the same tag.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        dialog = (ConnectionDialog) game.getSupportFragmentManager().findFragmentByTag("ConnectionDialog");
        assertEquals(app.getString(R.string.remoteStatusConnect), text());
        button().performClick();
        idle();
        // Play sets the game's connection manager searching, and the dialog moves to its
        // connecting text.
        assertEquals(SimpleState.SEARCHING, game.remoteConnectionManager.status.getValue());
        assertEquals(app.getString(R.string.remoteStatusConnecting), text());
    }
}
