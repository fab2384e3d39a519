/*
 * Sends a fully populated Place and a PlaceRef through their toBundle and fromBundle pairs and
 * compares what comes back field by field. The comparison covers nested bundles, named locations
 * and a list of paths.
 */
package app.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Place and PlaceRef survive their bundle round trips, paths and named locations included. */
@RunWith(RobolectricTestRunner.class)
public class PlaceBundleTest {
    private static Location at(double latitude, double longitude) {
        Location location = new Location("db");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void placeRoundTripsEveryField() {
        app.location.DataModel.initInstance(org.robolectric.RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putDouble("e5", 1.5);
        Bundle sourceExtras = new Bundle();
        sourceExtras.putInt("key3", 1);
        // There are two paths and the second is empty, so the test also shows that an empty path
        // survives instead of being dropped.
        ArrayList<ArrayList<Location>> paths = new ArrayList<>(List.of(new ArrayList<>(List.of(at(1, 2), at(3, 4))), new ArrayList<>()));
        Place place = new Place("Dom", new LocationFix(at(52, 13), new Address("Weg", "1", "10178", "Berlin", "de")), 12.5, 90f,
                "Fee", "Mo 9-5", "http://dom", 3, extras, new PlaceSource(4, "42", "church", sourceExtras),
                new ArrayList<>(List.of(new NamedLocation("Stop", at(5, 6)))), paths);

        Place copy = Place.fromBundle(Place.toBundle(place));

        assertEquals(place.toString(), copy.toString());
        // Boxed values compare by type as well as value, so this also confirms that the bearing
        // comes back as a Float and the wheelchair value as an Integer.
        assertEquals(List.of(12.5, 90f, 3, "Mo 9-5", "http://dom"), List.of(copy.distance, copy.bearing, copy.wheelchair, copy.openingHours, copy.website));
        // Source type 4 prints under its name, followed by the id and the category.
        assertEquals("WikipediaAPI / 42 / church", copy.source.toString());
        assertEquals(1, copy.source.extras.getInt("key3"));
        assertEquals(52.0, copy.fix.location.getLatitude(), 0);
        assertEquals("Stop", copy.namedLocations.get(0).label);
        assertEquals(6.0, copy.namedLocations.get(0).location.getLongitude(), 0);
        assertEquals(2, copy.paths.size());
        assertEquals(3.0, copy.paths.get(0).get(1).getLatitude(), 0);
        assertEquals(0, copy.paths.get(1).size());
        // A null place converts to a bundle that reads back as null.
        assertNull(Place.fromBundle(Place.toBundle(null)));
    }

    @Test
    public void placeRefRoundTripsItsKeyAndRank() {
        PlaceRef ref = PlaceRef.fromBundle(PlaceRef.toBundle(new PlaceRef(new PlaceKey(7, LocationMode.eSearchLocation), 2)));
        assertEquals(new PlaceKey(7, LocationMode.eSearchLocation), ref.key);
        // A PlaceKey built by copying must match in hashCode as well as equals, or the HashSet
        // would not equal the Set.
        assertEquals(new java.util.HashSet<>(List.of(new PlaceKey(ref.key))), java.util.Set.of(ref.key));
        assertEquals(2, ref.rank);
        assertNull(PlaceRef.fromBundle(PlaceRef.toBundle(new PlaceRef(null, 1))).key);
    }
}
