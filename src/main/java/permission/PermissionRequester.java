/*
 * Wraps the Activity Result API. The constructor registers this object as the result callback.
 * request() either answers at once or launches the system dialog, and the launcher's answer comes
 * back to onActivityResult, which sorts it into a PermissionResult for callback. The same
 * permissions array drives both the check and the sorting, so any result for a key outside it is
 * ignored.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Asks for a set of permissions on behalf of a fragment and hands the callback a PermissionResult.
 * Must be created before the fragment is created (it registers an activity result).
 */
public final class PermissionRequester implements ActivityResultCallback<Map<String, Boolean>> {
    public final Fragment fragment;
    public final String[] permissions;
    public final Function1 callback;
    public final ActivityResultLauncher<String[]> launcher;

    public PermissionRequester(Fragment fragment, String[] permissions, Function1 callback) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.callback = callback;
        this.launcher = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this);
    }

    /** Answers GRANTED at once when every permission is already held, otherwise asks the user. */
    public final void request(Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // On the first missing permission the whole array is launched, already held ones
                // included, so onActivityResult gets an answer for every key.
                launcher.launch(permissions);
                return;
            }
        }
        // An empty array also lands here and reports GRANTED.
        callback.invoke(PermissionStatus.GRANTED);
    }

    /**
     * All granted: GRANTED. A refused permission the system will no longer ask for (no rationale
     * to show after the refusal): PermissionFailure. Otherwise DENIED.
     */
    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        List<String> refused = new ArrayList<>();
        List<String> refusedForGood = new ArrayList<>();
        for (String permission : permissions) {
            // A key missing from the result map reads as null, not TRUE, and counts as refused.
            if (!Boolean.TRUE.equals(result.get(permission))) {
                refused.add(permission);
                if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                    refusedForGood.add(permission);
                }
            }
        }
        if (refused.isEmpty()) {
            callback.invoke(PermissionStatus.GRANTED);
        } else if (!refusedForGood.isEmpty()) {
            callback.invoke(new PermissionFailure(refusedForGood));
        } else {
            callback.invoke(PermissionStatus.DENIED);
        }
    }
}
