package app.location2;

import android.location.Location;

import app.geo.Address;
import app.geo.LocationFix;
import app.location.DataModel;
import app.tasks.SuccessCallback;

/**
 * The success listener of the current-location request: the location, when there is one, becomes
 * the user location with an empty Address, as LocationResultCallback does for updates.
 */
public final class CurrentLocationListener implements SuccessCallback {
    @Override
    public void onSuccess(Object result) {
        // The request gives null when no provider has a location yet.
        Location location = (Location) result;
        if (location != null) {
            DataModel.getInstance().setUserLocation(new LocationFix(location, new Address()));
        }
    }
}
