// Stand-in for the Maps SDK's OnMapReadyCallback: getMapAsync hands the map to it.
package app.map;

public interface MapReadyCallback {
    void onMapReady(MapController map);
}
