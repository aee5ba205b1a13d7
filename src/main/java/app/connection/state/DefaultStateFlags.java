package app.connection.state;

import enums.EnumValues;

public abstract class DefaultStateFlags {

    public static final int[] flags;

    static {
        // One slot per value; the first value maps to branch 1.
        int[] values = new int[EnumValues.valuesOf(1).length];
        // Other slots stay 0. An empty values array would make this store fail class
        // initialization.
        values[0] = 1;
        flags = values;
    }
}
