// Stand-in for the Maps SDK's MarkerOptions: what a new marker shows.
package com.google.android.gms.maps.model;

import mapicons.IconDescriptor;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    IconDescriptor icon;

    /**
     * A null position is kept here, unlike the Maps SDK, which throws IllegalArgumentException.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(IconDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
