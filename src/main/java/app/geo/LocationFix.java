/*
 * Pairs an Android Location with an optional Address and decides whether a newer reading should
 * replace an older one.
 */
package app.geo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public final class LocationFix
{
    public static final int UNSET = 0;

    public final Location location;
    public Address address;

    public LocationFix(final Location location, final Address address)
    {
        this.location = location;
        this.address = address;
    }

    public boolean isBetterThan(final LocationFix otherFix)
    {
        // Starts true, so any fix beats a null other.
        boolean betterFix = true;

        if (otherFix != null)
        {
            final Location otherLocation = otherFix.location;
            // Wins if more than five minutes newer, or if its accuracy radius is over 10 m smaller
            // (8 m beats 25 m, since 8+10 < 25). It also wins if it is over a second newer and at
            // least 10 m away, while the accuracies match as whole metres or this fix has accuracy
            // under 20 m.
            betterFix = (location.getTime() > otherLocation.getTime() + (1000 * 60 * 5));
            betterFix |= (location.getAccuracy() + 10 < otherLocation.getAccuracy());
            betterFix |= ( ((((int)location.getAccuracy()) == ((int)otherLocation.getAccuracy())) || (location.hasAccuracy() && (location.getAccuracy() < 20)))
                    && (location.getTime() > otherLocation.getTime() + 1000) && (location.distanceTo(otherLocation) >= 10) );
        }
        return betterFix;
    }

    public LatLng toLatLng()
    {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public Location getLocation()
    {
        return location;
    }

    public Address getAddress()
    {
        return address;
    }

    public void setAddress(final Address address)
    {
        this.address = address;
    }
}
