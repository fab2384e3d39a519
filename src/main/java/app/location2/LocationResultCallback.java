/*
 * Receives location results from the location client and pushes each delivered location, in order,
 * into the shared DataModel as a user-location fix with an empty address.
 */
package app.location2;

import android.location.Location;

import app.geo.Address;
import app.geo.LocationFix;
import app.location.DataModel;

import com.google.android.gms.location.LocationResult;

public final class LocationResultCallback extends x5.d_2 {
    @Override
    public final void a(LocationResult result) {
        for (Location location : result.p) {
            DataModel.getInstance().setUserLocation(new LocationFix(location, new Address()));
        }
    }
}
