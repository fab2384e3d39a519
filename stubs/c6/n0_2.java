// Stand-in for Play services' current-location call: the LocationManager's last known location,
// from gps, then network, then fused; null when none has one.
package c6;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public final class n0_2 implements e5.m_2 {
    public static final n0_2 t = new n0_2();

    @Override
    public void run(Context context, f6.g0_2 task) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getAllProviders();
        Location location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            if (location == null && providers.contains(provider)) {
                location = manager.getLastKnownLocation(provider);
            }
        }
        task.setResult(location);
    }
}
