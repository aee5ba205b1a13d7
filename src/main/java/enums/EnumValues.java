/*
 * Provides helpers for int-coded enums whose constants start at 1.
 */
package enums;

/**
 * An enum kept as plain ints: its constants are 1..count in declaration order.
 */
public final class EnumValues {

    private EnumValues() {
    }

    // The constants of an int enum with count values, in order.
    public static int[] valuesOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            // For example, count 3 gives {1, 2, 3}; count 0 gives an empty array, and a negative
            // count throws NegativeArraySizeException.
            values[i] = i + 1;
        }
        return values;
    }

    // The ordinal of an int enum constant: 1 is the first.
    public static int ordinal(int value) {
        // No range check is made, so 0 gives -1.
        return value - 1;
    }
}
