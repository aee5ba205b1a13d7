/*
 * Implements PermissionResult directly, so the callback can tell these values from a
 * PermissionFailure by type.
 */
package permission;

/** GRANTED: every permission asked for is held. DENIED: the user refused, and may be asked again. */
public enum PermissionStatus implements PermissionResult {
    GRANTED, DENIED
}
