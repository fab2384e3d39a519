/*
 * Opens the place details screens with one fixed place passed as a bundle extra under "poi" and
 * checks what they show and start. The checks cover the detail lines, a compass needle fed by
 * shadow sensor events, the geo intent for a maps app, the toast when no app handles it, the error
 * report screen, and sending the place to the watch. setUp creates the DataModel instance for the
 * test application before each test, because the compass test reads that model's sensor manager
 * and orientation.
 */
package de.pnpq.osmlocator.base.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.Place;
import app.geo.PlaceSource;
import app.location.DataModel;
import app.location2.PoiDetailsActivity;
import app.wear.WearClient;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.views.CompassView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
  private DataModel model;

  @Before
  public void setUp() {
    model = DataModel.initInstance(RuntimeEnvironment.getApplication());
  }

  private AppDetailsActivity start() {
    return start(AppDetailsActivity.class);
  }

  /**
   * Generic over PoiDetailsActivity, so the same place can open the app screen or the watch
   * screen. The 45f argument is the angle the needle test subtracts the azimuth from.
   */
  private <T extends PoiDetailsActivity> T start(Class<T> screen) {
    Location loc = new Location("test");
    loc.setLatitude(52.52);
    loc.setLongitude(13.405);
    Place place = new Place("St. Mary", new LocationFix(loc, new Address("Main St", "1", "10117", "Berlin", "de")),
        120, 45f, "Catholic", "030 123", "", 1, new Bundle(), new PlaceSource(1, "", "church", new Bundle()),
        new ArrayList<>(), new ArrayList<>());
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("poi", Place.toBundle(place));
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /**
   * Returns a line's text only while it is visible, so a hidden line reads as null and a visible
   * empty one reads as "".
   */
  private static String text(AppDetailsActivity a, int id) {
    TextView view = a.findViewById(R.id.poiDetailsListItem).findViewById(id);
    return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
  }

  @Test
  public void showsThePlaceLinesAndHidesEmptyOnes() {
    AppDetailsActivity a = start();
    assertEquals("St. Mary", text(a, R.id.listItemName));
    // Street and number form the first line and postcode and city the second; the country code is
    // not shown.
    assertEquals("Main St 1\n10117 Berlin", text(a, R.id.listItemAddress));
    assertEquals("030 123", text(a, R.id.listItemPhone));
    assertEquals(null, text(a, R.id.listItemWebsite));
    assertEquals("Catholic", text(a, R.id.listItemDetails));
  }

  @Test
  public void sensorReadingsTurnTheNeedleOnlyOnChangesOverATenth() {
    ShadowSensorManager sensors = shadowOf(model.sensorManager);
    Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    // Both sensors are added before the screen starts. Events sent later reach every listener
    // registered on the shadow manager.
    sensors.addSensor(accel);
    sensors.addSensor(magnet);
    AppDetailsActivity a = start();
    CompassView compass = a.findViewById(R.id.listItemCompassView);
    // Gravity straight along z makes the device lie flat, so the heading depends only on the
    // magnetic reading.
    sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {0, 0, 9.81f}).build());

    float[] angles = {1.0f, 1.05f, 1.3f};
    // 1.05 differs from the shown 1.0 by only 0.05, so the needle stays put. 1.3 differs by 0.3,
    // so it moves. The comparison is against the shown value, not the previous reading.
    float[] expected = {1.0f, 1.0f, 1.3f};
    for (int i = 0; i < angles.length; i++) {
      // a flat device whose top points `angle` radians east of magnetic north
      float[] field = {-30f * (float) Math.sin(angles[i]), 30f * (float) Math.cos(angles[i]), -40f};
      sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, field).build());
      // The model's orientation follows every reading, while compass.azimuth changes only past the
      // threshold.
      assertEquals(angles[i], model.orientation[0], 0.001f);
      assertEquals(expected[i], compass.azimuth, 0.001f);
    }
    // The needle angle is the place's 45 degrees minus the azimuth in degrees: 45 - 74.48 =
    // -29.48.
    assertEquals(45f - Math.toDegrees(1.3), compass.getNeedleAngle(), 0.01f);
  }

  @Test
  public void openInMapSendsAGeoIntentWithTheCoordinatesAndName() {
    AppDetailsActivity a = start();
    a.findViewById(R.id.openMapButton).performClick();
    Intent sent = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, sent.getAction());
    // The coordinates appear as given, and the name is percent-encoded, with the space as %20.
    assertEquals("geo:52.52,13.405?q=52.52,13.405(St.%20Mary)", sent.getDataString());
  }

  @Test
  public void openInMapWithoutAMapsAppTellsTheUser() {
    AppDetailsActivity a = start();
    // checkActivities(true) makes starting an activity fail when nothing resolves the intent, so
    // the click takes the no-app path.
    shadowOf(a.getApplication()).checkActivities(true);
    a.findViewById(R.id.openMapButton).performClick();
    assertEquals(a.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void reportActionOpensTheErrorReportForThisPlace() {
    AppDetailsActivity a = start();
    shadowOf(a).clickMenuItem(R.id.report_place);
    Intent sent = shadowOf(a).getNextStartedActivity();
    assertEquals(ReportErroneousActivity.class.getName(), sent.getComponent().getClassName());
    assertEquals("St. Mary", Place.fromBundle(sent.getBundleExtra("poi")).name);
  }

  @Test
  public void watchScreenSendsThePlaceToTheWatch() {
    WearDetailsActivity a = start(WearDetailsActivity.class);
    a.findViewById(R.id.sendToWatchButton).performClick();
    // WearClient.lastSent holds the bundle of the latest send, which decodes back to the place.
    assertEquals("St. Mary", Place.fromBundle(WearClient.lastSent).name);
  }
}
