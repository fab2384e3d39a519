package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.geo.MarkerIcon;
import app.geo.Place;
import app.location.DataModel;
import app.map.MapController;

import settings.ViewPrefs;

/**
 * Map setup shared by the screens that show a map. The int the screens pass first is their own
 * number (an enum kept as an int: 3 = missing report, 4 = erroneous report); every
 * screen gets the same setup.
 */
public final class MapUtils {
    /** Size of the round marker image in pixels. */
    public static final int MARKER_SIZE = 48;

    private MapUtils() {
    }

    /** A marker at the place with its name, short address and a round red image. */
    public static Marker addPoiMarker(MapController map, int screen, Place place) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(Color.RED);
        drawable.setBounds(0, 0, MARKER_SIZE, MARKER_SIZE);
        Bitmap bitmap = Bitmap.createBitmap(MARKER_SIZE, MARKER_SIZE, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        MarkerIcon icon = new MarkerIcon(drawable, bitmap);
        return map.addMarker(new MarkerOptions()
                .position(place.fix.toLatLng())
                .title(place.name)
                .snippet(place.fix.getAddress().shortAddress())
                .icon(icon.getDescriptor()));
    }

    /** Opens the details (info window) of the place's marker, if the map has one. */
    public static void showPoiDetails(MapController map, Place place) {
        LatLng position = place.fix.toLatLng();
        for (Marker marker : map.delegate.markers) {
            if (marker.position.equals(position)) {
                marker.showInfoWindow();
                return;
            }
        }
    }

    /** Flag 3 set: the satellite view with streets (type 4); otherwise the plain map (type 1). */
    public static void applySettings(MapController map, Context context) {
        map.setMapType(ViewPrefs.getFlag(context, 3) ? 4 : 1);
    }

    /** Shows the device's location from DataModel, which then gets the map's location callback. */
    public static void configureMap(MapController map, int screen, Activity activity) {
        map.setLocationSource(DataModel.getInstance());
        map.setMyLocationEnabled(true);
    }
}
