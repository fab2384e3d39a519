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

/**
 * Decides what to do when the location settings check fails.
 */
public final class LocationFailureListener implements FailureCallback {
  public final LocationActivity activity;

  public LocationFailureListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Exception e) {

    LocationActivity a = this.activity;
    LocationManager lm =
      (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);

    boolean locationEnabled;
    // isLocationEnabled() exists only from API 28. Older devices count location as on when either
    // the GPS or the network provider is on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      locationEnabled = lm.isLocationEnabled();
    } else {
      locationEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    // With location on, updates are requested despite the failure.
    if (locationEnabled) {
      a.requestLocationUpdates();
    } else if (e instanceof ResolvableApiException) {
      // Location settings are not satisfied, but this can be fixed
      // by showing the user a dialog.
      try {
        ResolvableApiException resolvable = (ResolvableApiException) e;

        PendingIntent i = resolvable.status.resolution;

        boolean hasIntentSender = i != null;

        // Without a resolution intent nothing happens: no dialog and no toast.
        if (hasIntentSender) {
          g5.o_2.i(i);
          // The user's answer comes back in onActivityResult under request code 7774.
          a.startIntentSenderForResult(i.getIntentSender(),7774,null,0,0,0);
        }
      } catch (IntentSender.SendIntentException sendEx) {
        // A failed launch is only logged and the user sees nothing.
        Logger logger = Logger.getInstance();
        String message_ = sendEx.toString();
        logger.log(message_);
      }


    } else {
      String errorMessage = a.getString(R.string.error_obtaining_location);
      Toast.makeText(a, errorMessage, Toast.LENGTH_LONG).show();
    }
  }
}
