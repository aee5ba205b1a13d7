/*
 * Static, stateless utilities used by the Wi-Fi Direct code for logging and string building.
 */
package app.wifidirect;

/**
 * Small helpers of the connection code: a state's name for the log, a two-part concatenation and
 * a no-op that marks a value as used.
 */
public final class ConnectionHelpers {

    private ConnectionHelpers() {
    }

    // The name of a WifiDirectManager state (1 to 6), for the log.
    public static String stateName(int state) {
        // Any value outside 1 to 6 maps to the literal text "null" rather than a null reference,
        // so log concatenation never fails; for example 7 gives "null".
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "DISCOVERING";
            case 3:
                return "CONNECTING";
            case 4:
                return "CONNECTED";
            case 5:
                return "DISCONNECTED";
            case 6:
                return "STOPPED";
            default:
                return "null";
        }
    }

    /**
     * Appends to the caller's builder, so any text already in it comes first and stays in the
     * builder afterwards; for example an empty builder with "a" and "b" returns "ab" and still
     * holds "ab".
     */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    // Marks a value as used; nothing to do.
    public static void markUsed(Object value) {
    }
}
