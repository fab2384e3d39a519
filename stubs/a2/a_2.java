// Stand-in for the map's marker-click listener of the erroneous report: it takes every tap, so the
// marker's details stay open and the camera stays on the place.
package a2;

import app.map.MapController;

import com.google.android.gms.maps.model.Marker;

public final class a_2 implements MapController.OnMarkerClickListener {
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }
}
