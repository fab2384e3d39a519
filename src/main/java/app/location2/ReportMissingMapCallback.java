/*
 * Prepares the map for the missing-place report once it is ready: it stores the map on the
 * activity, applies settings and configuration, and positions the camera only on a fresh start.
 * With a known location the camera goes there at zoom 15; otherwise it shows a wide view from 0,0
 * at zoom 2. When state is being restored the camera is not moved here. Finally it hands listeners
 * built from ReportMissingCallbacks to the map.
 */
package app.location2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import de.pnpq.osmlocator.base.activities.ReportMissingActivity;

import app.location.DataModel;
import app.map.MapController;
import app.map.MapReadyCallback;
import app.util.MapUtils;

public final class ReportMissingMapCallback implements MapReadyCallback {
    /**
     * Non-null when the activity is being recreated; used only to skip the initial camera move.
     */
    public final Bundle savedInstanceState;

    public final ReportMissingActivity activity;

    public ReportMissingMapCallback(ReportMissingActivity activity, Bundle savedInstanceState)
    {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onMapReady(MapController map)
    {
        activity.map = map;
        MapUtils.applySettings(map, activity);
        MapUtils.configureMap(map, 3, activity);
        z5.b_2 googleMap = map.delegate;

        if (savedInstanceState == null) {
            // hasLocation guards getCurrentLocation, so the location is read only when one exists.
            if (DataModel.getInstance().hasLocation()) {
                LatLng loc = DataModel.getInstance().getCurrentLocation().toLatLng();
                m5.b_2 cameraUpdate;
                try {
                    z5.a_2 cameraUpdateFactory = l5.b_2.u;
                    // Stops with the given message when the camera factory is unset; a
                    // RemoteException while building the update becomes unchecked.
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
            } else {
                // Fallback with no known location: zoom 2 centred on latitude and longitude 0
                // gives a view of most of the world.
                LatLng loc = new LatLng(0.0, 0.0);
                m5.b_2 cameraUpdate;
                try {
                    z5.a_2 cameraUpdateFactory = l5.b_2.u;
                    g5.o_2.j(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
                    m5.b_2 update = cameraUpdateFactory.n4(loc, 2.0F);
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
            }
        }

        ReportMissingCallbacks callbacks = new ReportMissingCallbacks(activity);
        try {
            // Registers the wrapped callbacks on the map delegate; a RemoteException is rethrown
            // unchecked, like the camera calls.
            googleMap.y1(new y5.q_2(callbacks));
        } catch (RemoteException e) {
            throw new a6.k_2(e);
        }
    }
}
