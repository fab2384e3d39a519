// Stand-in for the Maps SDK's map object (GoogleMap): the app's calls on it, each handed to the
// delegate (z5.b_2) that keeps the state; a RemoteException comes back unchecked as a6.k_2.
package app.map;

import android.os.RemoteException;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import maps.LocationSource;

public final class MapController {
    /** What y5.q_2 wraps for the camera listener; it needs no method. */
    public interface ReportMissingHolder {
    }

    /** Answers true when it has handled the tap, so the map does nothing more. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public final z5.b_2 delegate;

    public MapController(z5.b_2 delegate) {
        this.delegate = delegate;
    }

    public r1.u_2 getUiSettings() {
        return new r1.u_2(delegate.uiSettings);
    }

    /** 1 = normal, 4 = hybrid (satellite with streets). */
    public void setMapType(int type) {
        try {
            delegate.setMapType(type);
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        try {
            return delegate.addMarker(options);
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }
    }

    public void setLocationSource(LocationSource source) {
        try {
            delegate.setLocationSource(source);
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        try {
            delegate.setMyLocationEnabled(enabled);
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }
    }
}
