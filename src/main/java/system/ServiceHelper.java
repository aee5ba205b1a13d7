package system;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A system service by its class, or null when the device lacks it.
 */
public final class ServiceHelper {

    private ServiceHelper() {
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
