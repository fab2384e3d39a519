package app.location2;

import android.view.View;

import app.geo.Place;

import app.nav.ActivityNavigator;

import de.pnpq.osmlocator.base.activities.AppDetailsActivity;

/**
 * Opens the place held by the activity.
 */
public final class AppDetailsClickListener implements View.OnClickListener {
  public final AppDetailsActivity activity;

  public AppDetailsClickListener(AppDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PoiDetailsActivity a = this.activity;
    Place place = a.poi;
    ActivityNavigator.openPoi(a, place);
  }
}
