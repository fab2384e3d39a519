/*
 * Click handler that opens the place shown by an AppDetailsActivity. It reads the activity's poi
 * at click time, so it follows later changes to that field.
 */
package app.location2;

import android.view.View;

import app.nav.ActivityNavigator;

import de.pnpq.osmlocator.base.activities.AppDetailsActivity;

public final class AppDetailsClickListener implements View.OnClickListener {
  public final AppDetailsActivity activity;

  public AppDetailsClickListener(AppDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ActivityNavigator.openPoi(this.activity, this.activity.poi);
  }
}
