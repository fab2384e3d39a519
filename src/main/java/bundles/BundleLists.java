/*
 * Round-trips a list through a Bundle. toBundle writes each NamedLocation as a nested bundle of
 * label and location, and writes anything else as a Location parcelable. fromBundle reads back the
 * stored count and picks the nested form only when asked for NamedLocation. The reader must be
 * given the type the list was written with, so a list mixing both kinds cannot be read back in one
 * call.
 */
package bundles;

import android.location.Location;
import android.os.Bundle;

import app.geo.NamedLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores lists of Location or NamedLocation in a Bundle: the count under SIZE_KEY and one entry
 * per item under ITEM_PREFIX plus its index.
 */
public final class BundleLists {
    public static final String SIZE_KEY = "size";
    public static final String ITEM_PREFIX = "item";
    private static final String LABEL_KEY = "label";
    private static final String LOCATION_KEY = "location";

    private BundleLists() {
    }

    public static Bundle toBundle(List<?> items) {
        Bundle bundle = new Bundle();
        bundle.putInt(SIZE_KEY, items.size());
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof NamedLocation) {
                Bundle named = new Bundle();
                named.putString(LABEL_KEY, ((NamedLocation) item).label);
                named.putParcelable(LOCATION_KEY, ((NamedLocation) item).location);
                // Keys are ITEM_PREFIX plus the index, for example "item0" and "item1", so the
                // order of the list is kept.
                bundle.putBundle(ITEM_PREFIX + i, named);
            } else {
                // Any item that is not a NamedLocation is cast to Location, so any other type
                // throws ClassCastException here.
                bundle.putParcelable(ITEM_PREFIX + i, (Location) item);
            }
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> fromBundle(Bundle bundle, Class<T> type) {
        ArrayList<T> items = new ArrayList<>();
        // A bundle without SIZE_KEY reads as 0 and gives an empty list.
        int size = bundle.getInt(SIZE_KEY);
        for (int i = 0; i < size; i++) {
            // The class is compared by identity, so only NamedLocation.class selects the nested
            // form.
            if (type == NamedLocation.class) {
                Bundle named = bundle.getBundle(ITEM_PREFIX + i);
                items.add((T) new NamedLocation(named.getString(LABEL_KEY), named.getParcelable(LOCATION_KEY)));
            } else {
                items.add((T) bundle.getParcelable(ITEM_PREFIX + i));
            }
        }
        return items;
    }
}
