package app.geo;

/**
 * Identifies a place by number within a location mode.
 */
public final class PlaceKey
{
    public static final int UNSET = 0;

    public int number;
    public LocationMode mode;

    public PlaceKey(final int number, final LocationMode mode)
    {
        this.number = number;
        this.mode = mode;
    }

    public PlaceKey(final PlaceKey key)
    {
        this.number = key.number;
        this.mode = key.mode;
    }

    /**
     * Equal when both the mode (by identity) and the number match, so a copy made by the copy
     * constructor is equal and hashes alike.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (o instanceof PlaceKey)
        {
            final PlaceKey thatKey = (PlaceKey)o;
            return (mode == thatKey.mode) && (number == thatKey.number);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        return 31 * number + System.identityHashCode(mode);
    }
}
