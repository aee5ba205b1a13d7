/*
 * Immutable bundle that groups a long timestamp with a Marker, a SourceInfo and a FlagPair, all
 * set once by the constructor without null checks.
 */
package app.model;

import common.SourceInfo;

public final class SettingsBundle {
    public final long timestamp;
    public final Marker config;
    public final SourceInfo source;
    public final FlagPair flags;

    public SettingsBundle(long timestamp, Marker config, SourceInfo source, FlagPair flags) {
        this.timestamp = timestamp;
        this.config = config;
        this.source = source;
        this.flags = flags;
    }
}
