package androidx.activity.result;

import android.location.Location;

import app.geo.Address;
import app.geo.LocationFix;
import app.location.DataModel;
import app.tasks.SuccessCallback;

/**
 * The success listener of the current-location request: the location, when there is one, becomes
 * the user location with an empty Address, as LocationResultCallback does for updates. Also holds
 * the string join that the shrinker moved here.
 */
public final class d_2 implements SuccessCallback {

    public static String a(String first, String second) {
        return first + second;
    }

    @Override
    public void onSuccess(Object result) {
        // The request gives null when no provider has a location yet.
        Location location = (Location) result;
        if (location != null) {
            DataModel.getInstance().setUserLocation(new LocationFix(location, new Address()));
        }
    }
}
