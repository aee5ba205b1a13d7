package common;

/**
 * Where a SettingsBundle came from. The bundle stores it unread.
 */
public final class SourceInfo {
}
