/*
 * Shows a connection dialog that reports the link state, or the first unmet prerequisite: Nearby
 * Wi-Fi permission when ResourceHelper.isAtLeastT() holds, then location permission, location
 * services and Wi-Fi. Its button resolves that prerequisite. updateConnectionState,
 * showRequirementMessage and resolveMissingRequirement check the prerequisites in the same order,
 * so the text shown matches what the button will do. Outcomes go to the parent fragment manager as
 * a fragment result. The view binding and both broadcast receivers live between
 * onCreateView/onViewCreated and onDestroyView, and every view access goes through a non-null
 * check on the binding.
 */
package app.connection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.piatnik.ActivityOriginalRemote.R;

import app.wifidirect.PermissionCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.content.ContextCompat;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import databinding.DialogConnectionBinding;
import lambdas.ResultCallback;
import permission.PermissionRequester;
import receivers.LocationStateReceiver;
import receivers.StateReceiver;
import receivers.WifiP2pStateReceiver;
import support.CollectionUtils;
import runtime.KotlinIntrinsics;
import utils.ResourceHelper;

public final class ConnectionDialog extends DialogFragment {
    /**
     * Only set while the view exists: assigned in onCreateView and cleared in onDestroyView, so
     * any access outside that window fails the checkNotNull guards.
     */
    public DialogConnectionBinding binding;
    /**
     * Starts as NOT_CONNECTED. Written by updateConnectionState and showRequirementMessage. A null
     * state passed to updateConnectionState falls back to this value.
     */
    public ConnectionState connectionState;
    /**
     * Built on first getValue, which only happens when the state becomes CONNECTING, so dialogs
     * that never connect never create the animation.
     */
    public final Lazy rotationAnimation;
    public final PermissionRequester locationPermissionRequester;
    public final PermissionRequester nearbyWifiPermissionRequester;
    /**
     * When true, resolveMissingRequirement opens app settings instead of asking again, and the
     * message gains a settings-only line. openAppSettings clears it.
     */
    public boolean locationDeniedForever;
    /**
     * Same role as locationDeniedForever, but for the Nearby Wi-Fi permission.
     */
    public boolean nearbyDevicesDeniedForever;
    /**
     * Registered in the constructor because AndroidX requires activity-result launchers to be
     * registered before the fragment is created. Results from the app settings screen come back to
     * the ResultCallback passed here.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Created lazily on first getValue, which happens in onViewCreated or onDestroyView; its
     * registered flag tracks whether it currently receives broadcasts.
     */
    public final Lazy wifiStateReceiver;
    public final Lazy locationStateReceiver;
    /** Written by PermissionCallback with the last answer to each permission request. */
    public boolean foregroundLocationGranted;
    public boolean nearbyWifiDevicesGranted;

    /**
     * Everything is built eagerly except the animation and the two receivers, which are wrapped in
     * lazies so they are only made when the view lifecycle first needs them.
     */
    public ConnectionDialog() {
        ConnectionDialogLambda rotationInit = new ConnectionDialogLambda(this, 2);
        this.rotationAnimation = LazyKt.lazy(rotationInit);
        this.connectionState = ConnectionState.NOT_CONNECTED;
        // Fine and coarse location are asked together in one request. The answer goes to
        // PermissionCallback with selector 1, the Nearby Wi-Fi request to selector 2.
        this.locationPermissionRequester = new PermissionRequester(
                this,
                new String[]{
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                },
                new PermissionCallback(1, this)
        );
        this.nearbyWifiPermissionRequester = new PermissionRequester(
                this,
                new String[]{"android.permission.NEARBY_WIFI_DEVICES"},
                new PermissionCallback(2, this)
        );

        StartActivityForResult contract = new StartActivityForResult();
        this.settingsLauncher = this.registerForActivityResult(contract, new ResultCallback(12, this));
        ConnectionDialogLambda wifiInit = new ConnectionDialogLambda(this, 4);
        this.wifiStateReceiver = LazyKt.lazy(wifiInit);
        ConnectionDialogLambda locationInit = new ConnectionDialogLambda(this, 1);
        this.locationStateReceiver = LazyKt.lazy(locationInit);
    }

    /**
     * Clears the location denied-forever flag, then opens this app's system details screen through
     * settingsLauncher, so returning from it triggers the registered result callback.
     */
    public final void openAppSettings() {
        this.locationDeniedForever = false;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI built from the app's own package name tells the settings screen which
        // app's details to show.
        Uri uri = Uri.fromParts(
                "package",
                this.requireContext().getPackageName(),
                null
        );
        intent.setData(uri);
        this.settingsLauncher.launch(intent);
    }

    /**
     * Handles only the first unmet requirement per call, in the same order as
     * showRequirementMessage. For example, on an isAtLeastT device with Nearby Wi-Fi granted,
     * location denied and locationDeniedForever true, it opens app settings and returns without
     * looking at location services or Wi-Fi.
     */
    public final void resolveMissingRequirement() {
        Context context = this.requireContext();
        if (ResourceHelper.isAtLeastT() && !ResourceHelper.hasNearbyWifiPermission(context)) {
            if (this.nearbyDevicesDeniedForever) {
                this.openAppSettings();
                return;
            } else {
                this.nearbyWifiPermissionRequester.request(context);
                return;
            }
        } else if (ResourceHelper.isAtLeastT() && !ResourceHelper.hasLocationPermission(context)
                || !ResourceHelper.isAtLeastT() && !ResourceHelper.hasLocationPermissionPreT(context)) {
            if (this.locationDeniedForever) {
                this.openAppSettings();
                return;
            } else {
                this.locationPermissionRequester.request(context);
                return;
            }
        } else if (!ResourceHelper.isLocationEnabled(context)) {
            // Location services are switched on by the user in system settings, started directly
            // with no result callback. The receivers are what report the change back.
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            context.startActivity(intent);
        } else if (!ResourceHelper.isWifiEnabled(this.requireContext())) {
            Activity activity = this.requireActivity();
            int i = Build.VERSION.SDK_INT;
            // From API 29 Wi-Fi is offered through the system connectivity panel.
            if (i >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
                activity.startActivity(intent);
            } else {
                // Before API 29 the app can switch Wi-Fi on itself
                WifiManager wifiManager = (WifiManager) ContextCompat.getSystemService(
                        activity,
                        WifiManager.class
                );
                if (wifiManager != null) {
                    wifiManager.setWifiEnabled(true);
                }
            }
            // Only the direct-toggle path disables the button and shows the enabling text.
            // updateConnectionState and showRequirementMessage both re-enable it once the next
            // update arrives.
            if (i < Build.VERSION_CODES.Q) {
                DialogConnectionBinding binding = this.binding;
                KotlinIntrinsics.checkNotNull(binding);
                Button button = binding.connectionButton;
                button.setText(R.string.enabling_button);
                button.setEnabled(false);
            }
        }
    }

    /**
     * Wraps the action in a Bundle under "ConnectionDialogAction" and posts it under
     * "ConnectionDialogRequestKey", so only a listener registered on the parent fragment manager
     * with that key receives it.
     */
    public final void publishDialogResult(ConnectionAction action) {
        Bundle bundle = ResourceHelper.bundleOf(
                new Pair<>("ConnectionDialogAction", action)
        );
        this.getParentFragmentManager().setFragmentResult("ConnectionDialogRequestKey", bundle);
    }

    /**
     * If any requirement is unmet it publishes Disconnect, shows the requirement text and returns.
     * Otherwise it picks the state: a non-null argument wins; a null one keeps the current state,
     * except that MISSING_REQUIREMENTS_FOR_CONNECTION turns into NOT_CONNECTED. For example, a
     * null argument while the state is MISSING_REQUIREMENTS and everything is now granted yields
     * NOT_CONNECTED.
     */
    public final void updateConnectionState(ConnectionState newState) {
        DialogConnectionBinding binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        // Re-enabled first so the button works again after the pre-29 Wi-Fi path disabled it.
        binding.connectionButton.setEnabled(true);

        if (!this.allRequirementsMet()) {
            this.publishDialogResult(ConnectionAction.Disconnect);
            this.showRequirementMessage();
            return;
        }

        ConnectionState state;
        if (newState == null && this.connectionState == ConnectionState.MISSING_REQUIREMENTS_FOR_CONNECTION) {
            this.connectionState = ConnectionState.NOT_CONNECTED;
        } else {
            this.connectionState = newState == null ? this.connectionState : newState;
        }
        state = this.connectionState;

        String errorMessage = state.errorMessage;
        int statusRes = state.statusRes;
        // Without an error the status resource is shown as is. With one, the resource is used as a
        // format string and the error message fills its single argument.
        if (errorMessage == null) {
            binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionText.setText(statusRes);
        } else {
            binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            TextView statusText = binding.connectionText;
            Object[] args = new Object[]{state.errorMessage};
            String text = requireContext().getResources().getString(statusRes, args);
            statusText.setText(text);
        }

        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        binding.connectionButton.setText(state.titleRes);

        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        binding.connectionArrow.setImageResource(state.iconRes);

        // Only CONNECTING starts the rotation. Every other state cancels any animation left on the
        // arrow, so the spinner stops when leaving CONNECTING.
        switch (state) {
            case CONNECTING:
                binding = this.binding;
                KotlinIntrinsics.checkNotNull(binding);
                View arrow = binding.connectionArrow;
                Object value = this.rotationAnimation.getValue();
                KotlinIntrinsics.checkNotNullExpressionValue(value, "<get-rotationAnimation>(...)");
                arrow.startAnimation((Animation) value);
                return;
            default:
                binding = this.binding;
                KotlinIntrinsics.checkNotNull(binding);
                Animation animation = binding.connectionArrow.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
        }
    }

    /**
     * Sets the state to MISSING_REQUIREMENTS_FOR_CONNECTION or NOT_CONNECTED according to
     * allRequirementsMet. It then writes the text and button label for the first unmet
     * requirement, checked in the same order resolveMissingRequirement uses.
     */
    public final void showRequirementMessage() {
        ConnectionState state;
        if (!this.allRequirementsMet()) {
            state = ConnectionState.MISSING_REQUIREMENTS_FOR_CONNECTION;
        } else {
            state = ConnectionState.NOT_CONNECTED;
        }
        this.connectionState = state;

        Context context = this.requireContext();

        Pair<String, String> pair;
        String title;
        String buttonText;
        if (ResourceHelper.isAtLeastT() && !ResourceHelper.hasNearbyWifiPermission(context)) {
            if (this.nearbyDevicesDeniedForever) {
                // In the denied-forever case the permission description and the settings-only hint
                // are joined with a newline into one text, and the button switches to the settings
                // label.
                String description = CollectionUtils.joinToString(
                        ResourceHelper.toList(
                                new Integer[]{
                                        R.string.nearby_devices_permission_description,
                                        R.string.nearby_devices_description_settings_only
                                }
                        ),
                        "\n",
                        null, null,
                        new ConnectionStringLambda(context, 0),
                        30
                );
                pair = new Pair<>(description, context.getString(R.string.permission_settings_button));
            } else {
                pair = new Pair<>(context.getString(R.string.nearby_devices_permission_description), context.getString(R.string.permission_enable_button));
            }
            title = pair.getFirst();
            buttonText = pair.getSecond();
            DialogConnectionBinding binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionText.setText(title);
            binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionButton.setText(buttonText);
        } else if (ResourceHelper.isAtLeastT() && !ResourceHelper.hasLocationPermission(context)) {
            if (this.locationDeniedForever) {
                String description = CollectionUtils.joinToString(
                        ResourceHelper.toList(
                                new Integer[]{
                                        R.string.location_permission_description,
                                        R.string.location_permission_description_settings_only
                                }
                        ),
                        "\n",
                        null, null,
                        new ConnectionStringLambda(context, 1),
                        30
                );
                pair = new Pair<>(description, context.getString(R.string.permission_settings_button));
            } else {
                pair = new Pair<>(context.getString(R.string.location_permission_description), context.getString(R.string.permission_enable_button));
            }
            title = pair.getFirst();
            buttonText = pair.getSecond();
            DialogConnectionBinding binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionText.setText(title);
            binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionButton.setText(buttonText);
        } else if (!ResourceHelper.isAtLeastT() && !ResourceHelper.hasLocationPermissionPreT(context)) {
            if (this.locationDeniedForever) {
                // From API 31 the regular location strings are used; older versions get the _old
                // variants, in both the denied-forever and the normal case.
                String description = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? CollectionUtils.joinToString(ResourceHelper.toList(new Integer[]{
                                R.string.location_permission_description,
                                R.string.location_permission_description_settings_only
                        }), "\n", null, null, new ConnectionStringLambda(context, 2), 30)
                        : CollectionUtils.joinToString(ResourceHelper.toList(new Integer[]{
                                R.string.location_permission_description_old,
                                R.string.location_permission_description_settings_only_old
                        }), "\n", null, null, new ConnectionStringLambda(context, 3), 30);
                pair = new Pair<>(description, context.getString(R.string.permission_settings_button));
            } else {
                String description = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? context.getString(R.string.location_permission_description)
                        : context.getString(R.string.location_permission_description_old);
                KotlinIntrinsics.checkNotNullExpressionValue(description, "if (Build.VERSION.SDK_IN\u2026ld)\n                    }");
                pair = new Pair<>(description, context.getString(R.string.permission_enable_button));
            }
            title = pair.getFirst();
            buttonText = pair.getSecond();
            DialogConnectionBinding binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionText.setText(title);
            binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionButton.setText(buttonText);
        } else if (!ResourceHelper.isLocationEnabled(context)) {
            DialogConnectionBinding binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionText.setText(R.string.location_services_missing_description);
            binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionButton.setText(R.string.permission_enable_button);
        } else if (!ResourceHelper.isWifiEnabled(context)) {
            DialogConnectionBinding binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionText.setText(R.string.wifi_disabled_description);
            binding = this.binding;
            KotlinIntrinsics.checkNotNull(binding);
            binding.connectionButton.setText(R.string.permission_enable_button);
        }

        // Runs after every branch, so the button is enabled again even when no requirement message
        // was written.
        DialogConnectionBinding binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        binding.connectionButton.setEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater dialogInflater = this.getLayoutInflater();
        View view = dialogInflater.inflate(R.layout.dialog_connection, container, false);
        // i always holds the ID being looked up, so the exception below names the first missing
        // view. For example, with the arrow present but the button absent, it names
        // connection_button.
        int i = R.id.connection_arrow;
        ImageView arrow = ViewBindings.findChildViewById(view, R.id.connection_arrow);
        if (arrow != null) {
            i = R.id.connection_button;
            Button button = ViewBindings.findChildViewById(view, R.id.connection_button);
            if (button != null) {
                i = R.id.connection_phone;
                ImageView phone = ViewBindings.findChildViewById(view, R.id.connection_phone);
                if (phone != null) {
                    i = R.id.connection_text;
                    TextView text = ViewBindings.findChildViewById(view, R.id.connection_text);
                    if (text != null) {
                        this.binding = new DialogConnectionBinding(
                                (ConstraintLayout) view, arrow, button, phone, text
                        );
                        ConstraintLayout root = this.binding.root;
                        KotlinIntrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        // Only reached when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(i);
        String missingId = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(missingId);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        StateReceiver value = (WifiP2pStateReceiver) this.wifiStateReceiver.getValue();
        if (value.registered) {
            value.context.unregisterReceiver(value);
            value.registered = false;
        }

        value = (LocationStateReceiver) this.locationStateReceiver.getValue();
        if (value.registered) {
            value.context.unregisterReceiver(value);
            value.registered = false;
        }

        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Dialog theDialog = dialog;
            theDialog.setCanceledOnTouchOutside(false);
            theDialog.setOnKeyListener(new DialogKeyListener(this, theDialog));
        }

        DialogConnectionBinding binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        binding.connectionButton.setOnClickListener(new ConnectionButtonListener(this, 0));
        binding = this.binding;
        KotlinIntrinsics.checkNotNull(binding);
        binding.connectionPhone.setOnClickListener(new ConnectionButtonListener(this, 1));
        BaseBundle args = this.getArguments();
        // The dialog requires arguments; without them it fails immediately instead of showing a
        // default state.
        if (args == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        } else {
            ConnectionState connectionState = null;
            // The argument is read under the same key the fragment result uses. A missing value,
            // or one that is not a ConnectionState, becomes null, which updateConnectionState
            // treats as keeping the current state.
            Object next = args.get("ConnectionDialogAction");
            if (next instanceof ConnectionState) {
                connectionState = (ConnectionState) next;
            }
            this.updateConnectionState(connectionState);

            IntentFilter filter;
            StateReceiver stateReceiver;
            stateReceiver = (WifiP2pStateReceiver) this.wifiStateReceiver.getValue();
            // Each receiver's filter depends on its state kind: KIND_LOCATION listens for location
            // provider changes, any other kind for Wi-Fi P2P state changes.
            switch (WifiP2pStateReceiver.state.kind) {
                case StateReceiver.KIND_LOCATION:
                    filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
                    break;
                default:
                    filter = new IntentFilter("android.net.wifi.p2p.STATE_CHANGED");
            }

            // The registered flag keeps a receiver from being registered twice.
            if (!stateReceiver.registered) {
                stateReceiver.register(filter);
                stateReceiver.registered = true;
            }

            stateReceiver = (LocationStateReceiver) this.locationStateReceiver.getValue();
            switch (LocationStateReceiver.state.kind) {
                case StateReceiver.KIND_LOCATION:
                    filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
                    break;
                default:
                    filter = new IntentFilter("android.net.wifi.p2p.STATE_CHANGED");
            }

            if (!stateReceiver.registered) {
                stateReceiver.register(filter);
                stateReceiver.registered = true;
            }
        }
    }

    /**
     * When isAtLeastT holds, both location and Nearby Wi-Fi permission are needed; otherwise only
     * the pre-T location check applies. In both cases location services and Wi-Fi must also be on,
     * and the first false test short-circuits the rest.
     */
    public final boolean allRequirementsMet() {
        Context context = this.requireContext();
        boolean locationGranted;
        if (ResourceHelper.isAtLeastT()) {
            locationGranted = ResourceHelper.hasLocationPermission(context) && ResourceHelper.hasNearbyWifiPermission(context);
        } else {
            locationGranted = ResourceHelper.hasLocationPermissionPreT(context);
        }
        return locationGranted && ResourceHelper.isLocationEnabled(context) && ResourceHelper.isWifiEnabled(context);
    }
}
