// Stand-in for the Maps SDK's wrapper that carries a camera listener to the map delegate.
package y5;

import app.map.MapController;

public final class q_2 {
    public final MapController.ReportMissingHolder listener;

    public q_2(MapController.ReportMissingHolder listener) {
        this.listener = listener;
    }
}
