// Stand-in for Play services' location-settings call: passes when a location provider (other than
// the passive one) is on, and otherwise fails with status 8502 (settings change unavailable).
package androidx.lifecycle;

import android.content.Context;
import android.location.LocationManager;

import app.api.ApiException;
import app.api.Status;
import app.settings.LocationResponse;

public final class r_2 implements e5.m_2 {
    public final x5.f_2 request;

    public r_2(x5.f_2 request) {
        this.request = request;
    }

    @Override
    public void run(Context context, f6.g0_2 task) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                task.setResult(new LocationResponse());
                return;
            }
        }
        task.setException(new ApiException(new Status(8502, null)));
    }
}
