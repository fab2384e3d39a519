// Stand-in for the Maps SDK's LocationSource: what the map's location layer reads the device's
// location from.
package maps;

import android.location.Location;

public interface LocationSource {
    interface Listener {
        void onLocationChanged(Location location);
    }

    void activate(Listener listener);

    void deactivate();
}
