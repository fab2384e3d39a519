package app.nav;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.geo.Place;
import app.wear.WearClient;

import de.pnpq.churchlocator.R;

/**
 * Starts what a details screen offers: other apps for a place, or the watch.
 */
public final class ActivityNavigator {

  private ActivityNavigator() {
  }

  /** Starts the intent, or tells the user that no app takes it. */
  public static void startActivity(Activity activity, Intent intent) {
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(activity, R.string.no_app_found, Toast.LENGTH_LONG).show();
    }
  }

  /** Opens the place in a maps app, e.g. "geo:52.5,13.4?q=52.5,13.4(St.%20Mary)". */
  public static void openPoi(Activity activity, Place place) {
    double lat = place.fix.location.getLatitude();
    double lon = place.fix.location.getLongitude();
    Uri uri = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "(" + Uri.encode(place.name) + ")");
    startActivity(activity, new Intent(Intent.ACTION_VIEW, uri));
  }

  /** Sends the place to the connected watch. */
  public static void openOnWear(Activity activity, Place place) {
    WearClient.sendPlace(activity, Place.toBundle(place));
  }
}
