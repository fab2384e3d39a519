/*
 * Display callbacks that keep the activity's single interstitial slot in step. Showing an ad
 * clears the slot, so the ad is dropped once shown. Dismissal starts loading a fresh ad with a new
 * InterstitialLoadListener, which fills the slot again when the ad arrives. Failures to show are
 * only logged.
 */
package app.location2;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.activities.AppMainActivity;

import app.error.AdError;

import app.ads.AdLoadRequest;

import app.fullscreen.AdDisplayCallback;

import app.interstitial.InterstitialAd;

import logging.Logger;

public final class InterstitialAdCallback extends AdDisplayCallback {
  public final InterstitialLoadListener owner;

  public InterstitialAdCallback(InterstitialLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onFailedToShow(AdError adError) {
    Logger.getInstance().log("Failed to show interstitial ad (" + adError + ")");
  }

  @Override
  public void onShown() {
    this.owner.activity.interstitialAd = null;
  }

  @Override
  public void onDismissed() {
    AppMainActivity activity = this.owner.activity;
    // An untouched builder yields a default request with no extra options.
    AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
    InterstitialLoadListener callback = new InterstitialLoadListener(activity);
    AdLoadRequest adRequest = new AdLoadRequest(builder);

    InterstitialAd.load(activity,
      activity.getString(R.string.admob_ad_unit_id_interstitial_ad),
      adRequest,
      callback);
  }
}
