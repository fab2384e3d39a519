package text;

/**
 * Appends the parts to the builder and returns the whole text.
 */
public final class StringFormat {
    private StringFormat() {
    }

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts)
            builder.append(part);
        return builder.toString();
    }
}
