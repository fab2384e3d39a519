package app.geo;

/**
 * Names of the keys that places' extras and the preferences use, by number.
 */
public final class PrefKeys
{
    private PrefKeys() { }

    public static String keyFor(final int number)
    {
        return "key" + number;
    }
}
