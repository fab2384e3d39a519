/*
 * Success callback that ignores its result and asks the activity to start location updates.
 */
package app.location2;

import app.tasks.SuccessCallback;

public final class LocationSuccessListener implements SuccessCallback {
  public final LocationActivity activity;

  public LocationSuccessListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {
    activity.requestLocationUpdates();
  }
}
