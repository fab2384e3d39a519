package app.location2;

import de.pnpq.osmlocator.base.activities.AppMainActivity;

import app.ads.AdLoadError;

import app.interstitial.InterstitialAd;
import app.interstitial.InterstitialAdLoader;

import logging.Logger;

/**
 * Stores a loaded interstitial in the activity and attaches the display callback.
 */
public final class InterstitialLoadListener
  extends InterstitialAdLoader {
  public final AppMainActivity activity;

  public InterstitialLoadListener(AppMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoaded(Object o) {
    InterstitialAd interstitialAd = (InterstitialAd) o;
    AppMainActivity a = this.activity;
    // The ad is stored before the callback is attached. The callback clears the field again when
    // the ad is shown.
    a.interstitialAd = interstitialAd;

    InterstitialAdCallback callback = new InterstitialAdCallback(this);
    interstitialAd.setCallback(callback);
  }

  @Override
  public void onFailedToLoad(AdLoadError loadAdError) {
    String message = String.valueOf(loadAdError);
    Logger l = Logger.getInstance();
    String message_ = "Failed to load interstitial ad (" + message + ")";
    l.log(message_);
  }
}
