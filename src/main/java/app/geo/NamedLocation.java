/*
 * Pairs a text label with a Location; both are fixed at construction.
 */
package app.geo;

import android.location.Location;

public final class NamedLocation
{
    public final String label;
    public final Location location;

    public NamedLocation(final String label, final Location location)
    {
        this.label = label;
        this.location = location;
    }
}
