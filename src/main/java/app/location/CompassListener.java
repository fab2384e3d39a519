package app.location;

import app.geo.LocationMode;
import app.geo.SearchProgress;
import app.geo.UpdateScope;

/**
 * Receives DataModel's notifications: the compass azimuth, data changes, load progress and the
 * end of a load.
 */
public interface CompassListener
{
    void onAzimuthChanged(float azimuth);

    void onDataChanged(UpdateScope scope);

    void onPoiProgress(SearchProgress progress);

    void onLoadFinished(LocationMode mode);
}
