/*
 * Stateless static helpers. The permission checks, system-service checks and view tweaks read the
 * given context or view on every call and store nothing, so each result reflects the device as it
 * is at that moment. Which permission check applies depends on isAtLeastT.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

/** Permission, settings and view helpers shared by the screens and the Wi-Fi Direct link. */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static boolean isAtLeastT() {
        // TIRAMISU is API 33, the release that added NEARBY_WIFI_DEVICES.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    private static boolean granted(Context context, String permission) {
        // ContextCompat returns PERMISSION_GRANTED or PERMISSION_DENIED, and only the first counts
        // as true.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** API 33+: fine or approximate location is granted. */
    public static boolean hasLocationPermission(Context context) {
        // Either grant is enough: with only approximate location granted, this still returns true.
        return granted(context, "android.permission.ACCESS_FINE_LOCATION")
                || granted(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** API 33+: Wi-Fi Direct needs the nearby Wi-Fi devices permission. */
    public static boolean hasNearbyWifiPermission(Context context) {
        return granted(context, "android.permission.NEARBY_WIFI_DEVICES");
    }

    /** Before API 33 Wi-Fi Direct needs fine location. */
    public static boolean hasLocationPermissionPreT(Context context) {
        return granted(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            // A device with no location service reads as location off.
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 on, a single call answers for the whole location setting.
            return manager.isLocationEnabled();
        }
        // Before API 28, either the GPS provider or the network provider being on counts as
        // enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isWifiEnabled(Context context) {
        // WIFI_SERVICE is fetched from the application context, which on older releases keeps the
        // WifiManager from holding on to an activity.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled();
    }

    /** A bundle holding one key and its value (the dialog's enums). */
    public static Bundle bundleOf(Pair<String, ?> pair) {
        Bundle bundle = new Bundle();
        // The value must be Serializable or the cast throws ClassCastException; enums always are.
        bundle.putSerializable(pair.getFirst(), (Serializable) pair.getSecond());
        return bundle;
    }

    public static <T> List<T> toList(T[] values) {
        // Arrays.asList gives a fixed-size list backed by values: changes made through set show in
        // the array, and add or remove throws.
        return Arrays.asList(values);
    }

    public static void underline(TextView textView) {
        // ORs the flag in, so bold, strike-through or any other paint flags already set stay.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /** Makes the links that Linkify put in the text open when tapped. */
    public static void formatLinks(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The id of the resource name of type in the app's package, 0 when there is none. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static void showDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        // show commits the fragment transaction asynchronously, so the dialog is not yet attached
        // when this returns.
        dialog.show(fragmentManager, tag);
    }
}
