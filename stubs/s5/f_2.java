// Stand-in for Play services' FusedLocationProviderClient: hands on to Android's LocationManager.
// Location updates of every provider but the passive one reach the callback as a LocationResult.
package s5;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;

public final class f_2 extends d5.d_2 {
    public f_2(Activity activity) {
        super(activity);
    }

    /** requestLocationUpdates: the callback is told each update on the looper's thread. */
    public f6.g0_2 f(LocationRequest request, x5.d_2 callback, Looper looper) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = (Location location) ->
                callback.a(new LocationResult(Collections.singletonList(location)));
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.q, request.minUpdateDistanceMeters,
                        listener, looper);
            }
        }
        register(callback, () -> manager.removeUpdates(listener));
        f6.g0_2 task = new f6.g0_2();
        task.setResult(null);
        return task;
    }
}
