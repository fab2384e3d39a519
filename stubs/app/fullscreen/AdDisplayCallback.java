// Stand-in for the ads SDK's full-screen content callback: told when an ad is shown, dismissed or fails to show.
package app.fullscreen;

import app.error.AdError;

public abstract class AdDisplayCallback {
  public void onShown() {
  }

  public void onDismissed() {
  }

  public void onFailedToShow(AdError adError) {
  }
}
