/*
 * Immutable pair of boolean flags, fixed at construction and read through public final fields.
 */
package app.model;

public final class FlagPair {
    public final boolean first;
    public final boolean second;

    public FlagPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
