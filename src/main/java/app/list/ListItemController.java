package app.list;

import android.content.Intent;

import app.geo.Place;

import de.pnpq.osmlocator.base.activities.AppDetailsActivity;
import de.pnpq.osmlocator.base.activities.AppMainActivity;
import de.pnpq.osmlocator.base.activities.WearDetailsActivity;

import app.wear.WearClient;

/**
 * One row of the main screen's list: a click shows a loaded interstitial ad, then opens the place,
 * on the watch screen when a watch is connected.
 */
public final class ListItemController {
  public final AppMainActivity activity;
  public final Place place;

  public ListItemController(AppMainActivity activity, Place place) {
    this.activity = activity;
    this.place = place;
  }

  public void handleClick() {
    if (activity.interstitialAd != null) {
      activity.interstitialAd.show(activity);
    }
    Intent intent = new Intent(activity,
        WearClient.isWatchConnected(activity) ? WearDetailsActivity.class : AppDetailsActivity.class);
    intent.putExtra("poi", Place.toBundle(place));
    activity.startActivity(intent);
  }
}
