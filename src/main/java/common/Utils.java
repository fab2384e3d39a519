package common;

import android.text.SpannableStringBuilder;

import mapremote.BitmapDescriptorCreator;

/**
 * Text helpers shared by the screens and the model.
 */
public final class Utils {
    /** The maps renderer's bitmap-descriptor factory; null until a map view is created. */
    public static BitmapDescriptorCreator bitmapDescriptorFactory;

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
