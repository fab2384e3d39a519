/*
 * Load callbacks for an interstitial ad. A loaded ad is stored on the activity and given an
 * InterstitialAdCallback bound to this listener, which later reaches the same activity through it.
 * Load failures are only logged and leave the slot as it was.
 */
package app.location2;

import de.pnpq.osmlocator.base.activities.AppMainActivity;

import app.ads.AdLoadError;

import app.interstitial.InterstitialAd;
import app.interstitial.InterstitialAdLoader;

import logging.Logger;

public final class InterstitialLoadListener
  extends InterstitialAdLoader {
  public final AppMainActivity activity;

  public InterstitialLoadListener(AppMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoaded(Object o) {
    InterstitialAd interstitialAd = (InterstitialAd) o;
    this.activity.interstitialAd = interstitialAd;

    InterstitialAdCallback callback = new InterstitialAdCallback(this);
    interstitialAd.setCallback(callback);
  }

  @Override
  public void onFailedToLoad(AdLoadError loadAdError) {
    Logger.getInstance().log("Failed to load interstitial ad (" + loadAdError + ")");
  }
}
