package common;

import android.text.SpannableStringBuilder;

/**
 * Text helpers shared by the screens and the model.
 */
public final class Utils {
    private Utils() {
    }

    /** Joins the parts with the separator, keeping the parts' spans. */
    public static CharSequence join(CharSequence separator, Iterable<?> parts) {
        SpannableStringBuilder joined = new SpannableStringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first)
                joined.append(separator);
            joined.append(part instanceof CharSequence ? (CharSequence) part : String.valueOf(part));
            first = false;
        }
        return joined;
    }
}
