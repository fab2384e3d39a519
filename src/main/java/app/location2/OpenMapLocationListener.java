/*
 * Click handler that asks the system to show the place's coordinates in whichever app handles geo
 * URIs.
 */
package app.location2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.nav.ActivityNavigator;

import de.pnpq.osmlocator.base.activities.WearDetailsActivity;

import app.geo.LocationFix;

public final class OpenMapLocationListener implements View.OnClickListener {
  public final WearDetailsActivity activity;

  public OpenMapLocationListener(WearDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LocationFix locationFix = this.activity.poi.fix;

    // Builds "geo:lat,lng" by concatenating the location's doubles. For example, latitude 52.5 and
    // longitude 13.4 give geo:52.5,13.4.
    String uriString = "geo:" + locationFix.location.getLatitude() +
      "," +
      locationFix.location.getLongitude();

    Uri uri = Uri.parse(uriString);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

    ActivityNavigator.startActivity(this.activity, intent);
  }
}
