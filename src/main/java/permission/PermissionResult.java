package permission;

/** What a PermissionRequester hands its callback: a PermissionStatus or a PermissionFailure. */
public interface PermissionResult {
}
