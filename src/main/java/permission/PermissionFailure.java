/*
 * Carries to the callback the permissions that PermissionRequester found refused for good, as the
 * very list it built, stored without copying.
 */
package permission;

import java.util.List;

/**
 * The user refused for good: the system will not show the request again, so only the app
 * settings screen can grant these permissions.
 */
public final class PermissionFailure implements PermissionResult {
    public final List<String> permissions;

    public PermissionFailure(List<String> permissions) {
        this.permissions = permissions;
    }
}
