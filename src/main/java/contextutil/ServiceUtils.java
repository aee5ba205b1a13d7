/*
 * Provides static helpers around Context: a typed system-service lookup and the name of an
 * app-private broadcast permission.
 */
package contextutil;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * System services, and the permission that guards a not-exported receiver registered below API 26.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static <T> T getService(Context context, Class<T> serviceClass) {
        // ContextCompat maps the class to its service name and returns null when the class is not
        // a known system service.
        return ContextCompat.getSystemService(context, serviceClass);
    }

    // Only this app holds this permission, so only it can send to the receiver.
    public static String receiverPermission(Context context) {
        // The name is built from the package name, so each application id gets its own permission
        // string.
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
