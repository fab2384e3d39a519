// Stand-in for the Maps SDK's Marker: a marker on the map and whether its info window is open.
package com.google.android.gms.maps.model;

import mapicons.IconDescriptor;

public final class Marker {
    public final LatLng position;
    public final String title;
    public final String snippet;
    public final IconDescriptor icon;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
