/*
 * Map-ready callback that makes the current camera target the search location. It copies the
 * target's latitude and longitude into a Location with provider "map", pairs it with an empty
 * Address in a LocationFix, and hands it to the DataModel singleton.
 */
package app.location2;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import app.geo.Address;
import app.geo.LocationFix;

import app.location.DataModel;

import app.map.MapController;
import app.map.MapReadyCallback;

public final class CameraChangeListener implements MapReadyCallback {
  public CameraChangeListener() {
  }

  @Override
  public void onMapReady(MapController controller) {

    try {
      CameraPosition camPos = controller.delegate.getCameraPosition();
      Location location = new Location("map");
      location.setLatitude(camPos.target.latitude);
      location.setLongitude(camPos.target.longitude);
      LocationFix mapCentre = new LocationFix(location,new Address());

      DataModel.getInstance().setSearchLocation(mapCentre,true);
    } catch (RemoteException e) {
      // A RemoteException from reading the camera position is wrapped in a6.k_2 and rethrown.
      throw new a6.k_2(e);
    }
  }
}
