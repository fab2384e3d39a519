// Stand-in for the ads SDK's interstitial load callback.
package app.interstitial;

import app.ads.AdLoadError;

public abstract class InterstitialAdLoader {
  public void onLoaded(Object ad) {
  }

  public void onFailedToLoad(AdLoadError error) {
  }
}
