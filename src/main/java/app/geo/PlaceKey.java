package app.geo;

/**
 * Identifies a place by number within a category.
 */
public final class PlaceKey
{
    public static final int UNSET = 0;

    public int number;
    public LocationMode category;

    public PlaceKey(final int number, final LocationMode category)
    {
        this.number = number;
        this.category = category;
    }

    public PlaceKey(final PlaceKey key)
    {
        this.number = key.number;
        this.category = key.category;
    }

    /**
     * Equal when both the category (by identity) and the number match, so a copy made by the copy
     * constructor is equal and hashes alike.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (o instanceof PlaceKey)
        {
            final PlaceKey thatRegionKey = (PlaceKey)o;
            return (category == thatRegionKey.category) && (number == thatRegionKey.number);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        return 31 * number + System.identityHashCode(category);
    }
}
