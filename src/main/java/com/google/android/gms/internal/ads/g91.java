package com.google.android.gms.internal.ads;

/**
 * The app's own helper that the shrinker moved here: a StringBuilder starting with a text.
 */
public final class g91 {
    private g91() {
    }

    public static StringBuilder e(String text) {
        return new StringBuilder(text);
    }
}
