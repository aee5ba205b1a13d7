package settings;

/**
 * The data a crash-reporting session is opened with. The bridge passes it through unread.
 */
public final class SessionSettings {
}
