// Stand-in for the Wear OS data layer of Play services (connected watches, messages to them):
// no watch is connected unless `connected` is set, and a place sent is kept in `lastSent`.
package app.wear;

import android.content.Context;
import android.os.Bundle;

public final class WearClient {
  public static boolean connected = false;
  public static Bundle lastSent = null;

  public static boolean isWatchConnected(Context context) {
    return connected;
  }

  public static void sendPlace(Context context, Bundle place) {
    lastSent = place;
  }
}
