package q;

/**
 * Helpers of an enum kept as int values: value v stands for ordinal v - 1, and 0 for null.
 */
public final class IntEnums {

    /**
     * The ordinal of value v; 0 (null) throws a NullPointerException.
     */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * All values of an enum of count constants, in order: 1 to count.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
