/*
 * Handles a failed location check by taking one of three paths. If location services are already
 * on, it requests updates anyway. If the error is a ResolvableApiException, it launches the
 * resolution so the user can change settings. Otherwise it shows a long error toast.
 */
package app.location2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import de.pnpq.churchlocator.R;

import logging.Logger;

import app.api.ResolvableApiException;

import app.tasks.FailureCallback;

public final class LocationFailureListener implements FailureCallback {
  public final LocationActivity activity;

  public LocationFailureListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Exception e) {

    LocationManager lm =
      (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

    boolean locationEnabled;
    // isLocationEnabled exists from API 28 on. Older systems count location as on when either the
    // GPS or the network provider is enabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      locationEnabled = lm.isLocationEnabled();
    } else {
      locationEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    if (locationEnabled) {
      activity.requestLocationUpdates();
    } else if (e instanceof ResolvableApiException) {
      // Location settings are not satisfied, but this can be fixed
      // by showing the user a dialog.
      try {
        ResolvableApiException resolvable = (ResolvableApiException) e;

        PendingIntent resolution = resolvable.status.resolution;

        // A resolvable exception without a resolution intent leads to no action at all.
        if (resolution != null) {
          g5.o_2.i(resolution);
          // The outcome is delivered to the activity's onActivityResult with request code 7774.
          activity.startIntentSenderForResult(resolution.getIntentSender(),7774,null,0,0,0);
        }
      } catch (IntentSender.SendIntentException sendEx) {
        // A failed launch is only logged, and no toast is shown.
        Logger.getInstance().log(sendEx.toString());
      }


    } else {
      String errorMessage = activity.getString(R.string.error_obtaining_location);
      Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
    }
  }
}
