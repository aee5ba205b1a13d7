/*
 * Subtracts 1 with no range check: state 6 gives index 5, and state 0 would give -1.
 */
package mapping;

/**
 * Maps WifiDirectManager's int states 1 (idle) to 6 (stopped) to the indexes 0 to 5 that its
 * callers switch on.
 */
public final class StateMapper {

    private StateMapper() {
    }

    public static int toIndex(int state) {
        return state - 1;
    }
}
