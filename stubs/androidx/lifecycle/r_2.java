// Stand-in for Play services' location-settings call: passes when a location provider (other than
// the passive one) is on. Otherwise, on a device with a GPS or network provider, it fails with the
// resolvable status 6, whose resolution opens the system's location settings, and on a device with
// neither it fails with status 8502 (settings change unavailable).
package androidx.lifecycle;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import app.api.ApiException;
import app.api.ResolvableApiException;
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
        if (manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                || manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            task.setException(new ResolvableApiException(new Status(6, settings)));
        } else {
            task.setException(new ApiException(new Status(8502, null)));
        }
    }
}
