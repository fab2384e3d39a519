// Stand-in for Play services' Preconditions, the one preconditions helper of the app.
package g5;

import android.text.TextUtils;

public final class o_2 {
    private o_2() {
    }

    /** checkNotEmpty: the message first, as the callers pass it. */
    public static String g(String message, String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /** checkNotNull. */
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotNull with a message. */
    public static <T> T j(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
