package app.geo;

/**
 * A region's key: its country and its name within that country.
 */
public final class RegionKey
{
    public final String country;
    public final String name;

    public RegionKey(final String country, final String name) {
        this.country = country;
        this.name = name;
    }
}
