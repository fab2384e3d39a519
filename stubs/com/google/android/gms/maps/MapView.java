// Stand-in for the Maps SDK's MapView: a plain view that draws nothing. Creating one sets up the
// camera-update and bitmap-descriptor factories (as the SDK does on start-up); getMapAsync hands
// its one map object to the callback on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.map.MapController;
import app.map.MapReadyCallback;

import common.Utils;

import mapremote.BitmapDescriptorCreator;

public class MapView extends FrameLayout {
    private final MapController map = new MapController(new z5.b_2());

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (l5.b_2.u == null) l5.b_2.u = new z5.a_2();
        if (Utils.bitmapDescriptorFactory == null) Utils.bitmapDescriptorFactory = new BitmapDescriptorCreator();
    }

    public void getMapAsync(final MapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
