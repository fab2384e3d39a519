/*
 * Click handler that passes the place shown in a WearDetailsActivity to
 * ActivityNavigator.openOnWear, reading poi at tap time.
 */
package app.location2;

import android.view.View;

import app.nav.ActivityNavigator;

import de.pnpq.osmlocator.base.activities.WearDetailsActivity;

public final class WearDetailsClickListener implements View.OnClickListener {
  public final WearDetailsActivity activity;

  public WearDetailsClickListener(WearDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ActivityNavigator.openOnWear(this.activity, this.activity.poi);
  }
}
