// Stand-in for the Maps SDK's map delegate (the renderer side of GoogleMap). No drawing: it keeps
// the camera (target and zoom), the map type, the markers, the UI settings, the listeners and the
// location layer.
package z5;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import maps.LocationSource;

public final class b_2 {
    public LatLng target = new LatLng(0.0, 0.0);
    public float zoom = 2.0F;
    public int mapType = 1;
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final e_2 uiSettings = new e_2();
    public y5.e_2 markerClickListener;
    public y5.q_2 cameraListener;
    public LocationSource locationSource;
    public boolean myLocationEnabled;
    /** The last location the active location source reported. */
    public Location myLocation;

    /** Moves the camera. */
    public void n2(m5.b_2 update) throws RemoteException {
        target = update.target;
        zoom = update.zoom;
    }

    /** Sets the marker-click listener. */
    public void W0(y5.e_2 listener) throws RemoteException {
        markerClickListener = listener;
    }

    /** Sets the camera listener. */
    public void y1(y5.q_2 listener) throws RemoteException {
        cameraListener = listener;
    }

    public CameraPosition getCameraPosition() throws RemoteException {
        return new CameraPosition(target, zoom);
    }

    public void setMapType(int type) throws RemoteException {
        mapType = type;
    }

    public Marker addMarker(MarkerOptions options) throws RemoteException {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** A source set while the layer is on replaces the active one. */
    public void setLocationSource(LocationSource source) throws RemoteException {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) activate();
    }

    /** Turning the location layer on activates the source; turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) throws RemoteException {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) activate();
        else locationSource.deactivate();
    }

    private void activate() {
        locationSource.activate(new LocationSource.Listener() {
            @Override
            public void onLocationChanged(Location location) {
                myLocation = location;
            }
        });
    }
}
