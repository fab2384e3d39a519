// Stand-in for the Maps SDK's wrapper that carries a marker-click listener to the map delegate.
package y5;

import app.map.MapController;

public final class e_2 {
    public final MapController.OnMarkerClickListener listener;

    public e_2(MapController.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}
