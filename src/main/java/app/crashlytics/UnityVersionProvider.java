/*
 * Reads the Unity version string from a string resource and caches it in static fields. Every
 * instance shares the result under a class-wide lock.
 */
package app.crashlytics;

import android.content.Context;
import android.util.Log;

import utils.ResourceHelper;

public final class UnityVersionProvider implements UnityVersionSource {
    public static String unityVersion = null;
    /**
     * Set only after a successful lookup; while the resource is absent, each call looks again and
     * returns null.
     */
    public static boolean unityVersionChecked = false;
    public final Context context;

    public UnityVersionProvider(Context context) {
        this.context = context;
    }

    public final String getUnityVersion() {
        Context context = this.context;
        synchronized (UnityVersionProvider.class) {
            if (unityVersionChecked) {
                return unityVersion;
            }
            int resourceId = ResourceHelper.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
            if (resourceId != 0) {
                unityVersion = context.getResources().getString(resourceId);
                unityVersionChecked = true;
                String concat = "Unity Editor version is: ".concat(unityVersion);
                // Logged under the Crashlytics tag only when verbose logging is enabled for that
                // tag.
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", concat, null);
                }
            }
            return unityVersion;
        }
    }
}
