// Stand-in for the ads SDK's interstitial ad. No network: load() answers on the main thread with a
// local ad, and show() displays nothing real; it reports the ad shown and at once dismissed.
package app.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdLoadRequest;
import app.fullscreen.AdDisplayCallback;

public class InterstitialAd {
  public final String adUnitId;
  public AdDisplayCallback callback;

  InterstitialAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public static void load(Context context, String adUnitId, AdLoadRequest request, InterstitialAdLoader loader) {
    new Handler(Looper.getMainLooper()).post(() -> loader.onLoaded(new InterstitialAd(adUnitId)));
  }

  public void setCallback(AdDisplayCallback callback) {
    this.callback = callback;
  }

  public void show(Activity activity) {
    if (callback != null) {
      callback.onShown();
      callback.onDismissed();
    }
  }
}
