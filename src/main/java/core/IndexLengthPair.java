package core;

/** Two values held together, read as first and second. */
public final class IndexLengthPair {
    public final Object first;
    public final Object second;

    public IndexLengthPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
