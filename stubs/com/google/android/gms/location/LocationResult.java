// Stand-in for Play services' LocationResult: a batch of locations, oldest first, in p.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> p;

    public LocationResult(List<Location> locations) {
        this.p = locations;
    }
}
