/*
 * Passes straight to ContextCompat.checkSelfPermission, so callers get the int code rather than a
 * boolean and compare it with PERMISSION_GRANTED themselves.
 */
package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Whether a permission is held: PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
public final class Permissions {

    private Permissions() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
