package enums;

/**
 * The app keeps its small enums as ints counted from 1; these helpers convert them.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    /** The values of an enum with n constants: {1, ..., n}, indexed by ordinal. */
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++)
            values[i] = i + 1;
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
