/*
 * Rebuilds its place from the intent's "poi" bundle on creation. It is tied to the DataModel
 * singleton only while resumed: onResume adds it as a listener and registers sensors, and onPause
 * removes it and unregisters the model from the sensor manager. Of the listener calls, only
 * azimuth changes have an effect.
 */
package app.location2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.views.CompassView;

import app.geo.Place;
import app.geo.LocationMode;
import app.geo.SearchProgress;
import app.geo.UpdateScope;

import app.location.CompassListener;
import app.location.DataModel;

/**
 * Shows one place and turns its compass view to follow azimuth changes.
 */
public class PoiDetailsActivity extends AppCompatActivity implements CompassListener {
  public Place poi;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent();
    Bundle bundle = intent.getBundleExtra("poi");
    // The starting intent must carry a bundle extra under "poi".
    this.poi = Place.fromBundle(bundle);
  }

  @Override
  public void onPause() {
    super.onPause();
    DataModel instance = DataModel.getInstance();
    instance.listeners.remove(this);
    // The DataModel itself is the sensor listener, so this stops all of its sensor input until
    // registerSensors runs again.
    instance.sensorManager.unregisterListener(instance);
  }

  @Override
  public void onResume() {
    super.onResume();
    DataModel instance = DataModel.getInstance();
    instance.listeners.add(this);
    instance.registerSensors();
  }

  @Override
  public void onAzimuthChanged(float azimuth) {
    View listItem = this.findViewById(R.id.poiDetailsListItem);
    CompassView compassView = listItem.findViewById(R.id.listItemCompassView);
    float oldAzimuth = compassView.azimuth;
    // The view is redrawn only when the azimuth moves by more than 0.1. For example, going from
    // 10.0 to 10.05 keeps the old value and skips invalidate.
    if (Math.abs(oldAzimuth - azimuth) > .1f) {
      compassView.azimuth = azimuth;
      compassView.invalidate();
    }
  }

  @Override
  public void onPoiProgress(SearchProgress progress) {
    // no op
  }

  @Override
  public void onLoadFinished(LocationMode mode) {
    // no op
  }

  @Override
  public void onDataChanged(UpdateScope scope) {
    // no op
  }
}
