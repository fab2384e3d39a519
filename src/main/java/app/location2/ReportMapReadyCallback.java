/*
 * Prepares the map on the report screen once it is ready: it calls into the map's UI settings,
 * centres the camera on the reported place at zoom 15, adds and shows that place's marker and
 * details, applies the activity's map settings and installs a map listener. Each remote map call
 * that fails with RemoteException is rethrown as an unchecked a6.k_2, so a failure stops the
 * remaining setup.
 */
package app.location2;

import android.os.RemoteException;

import app.map.MapController;
import app.map.MapReadyCallback;
import app.util.MapUtils;

import com.google.android.gms.maps.model.LatLng;

import de.pnpq.osmlocator.base.activities.ReportErroneousActivity;

public final class ReportMapReadyCallback implements MapReadyCallback {

    public final ReportErroneousActivity activity;

    public ReportMapReadyCallback(ReportErroneousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(MapController map) {
        z5.b_2 googleMap = map.delegate;

        r1.u_2 uiSettings = map.getUiSettings();
        try {
            uiSettings.p.C1();
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }

        // move the camera to the reported place
        LatLng loc = activity.poi.fix.toLatLng();
        m5.b_2 cameraUpdate;
        try {
            z5.a_2 cameraUpdateFactory = l5.b_2.u;
            // Stops with the given message when the camera factory is unset, before any update is
            // built from it.
            g5.o_2.j(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            m5.b_2 update = cameraUpdateFactory.n4(loc, 15.0F);
            g5.o_2.i(update);
            cameraUpdate = update;
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }
        try {
            googleMap.n2(cameraUpdate);
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }

        MapUtils.addPoiMarker(map, 4, activity.poi);
        MapUtils.showPoiDetails(map, activity.poi);
        MapUtils.applySettings(map, activity);

        a2.a_2 mapListener = new a2.a_2();
        try {
            googleMap.W0(new y5.e_2(mapListener));
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }
    }
}
