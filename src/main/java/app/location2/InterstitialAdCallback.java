package app.location2;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.activities.AppMainActivity;

import app.error.AdError;

import app.ads.AdLoadRequest;

import app.fullscreen.AdDisplayCallback;

import app.interstitial.InterstitialAd;

import logging.Logger;

/**
 * Handles one interstitial's display events and loads the next after dismissal.
 */
public final class InterstitialAdCallback extends AdDisplayCallback {
  public final InterstitialLoadListener owner;

  public InterstitialAdCallback(InterstitialLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onFailedToShow(AdError adError) {
    String message = String.valueOf(adError);
    Logger l = Logger.getInstance();
    String message_ = "Failed to show interstitial ad (" + message + ")";
    l.log(message_);
  }

  @Override
  public void onShown() {
    AppMainActivity a = this.owner.activity;
    a.interstitialAd = null;
  }

  @Override
  public void onDismissed() {
    AppMainActivity a = this.owner.activity;
    AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
    // A fresh listener stores the new ad in the activity once it loads.
    InterstitialLoadListener callback = new InterstitialLoadListener(a);
    AdLoadRequest adRequest = new AdLoadRequest(builder);

    InterstitialAd.load(a,
      a.getString(R.string.admob_ad_unit_id_interstitial_ad),
      adRequest,
      callback);
  }
}
