/*
 * Drives DataModel.load against a local ReplacementServer and checks the place list, the listener
 * events and the load states that a load leaves behind. Each test starts a server on a free port,
 * points the server_base preference at it and makes AsyncTask work run inline. After a load, only
 * the main looper then needs draining for results and callbacks to arrive. Preferences are
 * committed before loading, since the model picks them up when a load runs.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.LocationMode;
import app.geo.Place;
import app.geo.SearchProgress;
import app.geo.UpdateScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ReplacementServer;

/** DataModel's load through the replacement server, one source at a time, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class DataModelLoadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the SearchProgress values and the finishing LocationMode in the order the listener
     * received them.
     */
    private final List<Object> events = new ArrayList<>();
    private ReplacementServer server;
    private DataModel model;
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        // The default locale is saved because the localized search test changes it, and tearDown
        // restores it.
        locale = Locale.getDefault();
        server = ReplacementServer.start(0);
        setPref("server_base", server.base());
        // The background work of every AsyncTask now runs inline on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        model = DataModel.initInstance(context);
        model.listeners.add(new CompassListener() {
            public void onAzimuthChanged(float azimuth) { }
            public void onDataChanged(UpdateScope scope) { }
            public void onPoiProgress(SearchProgress progress) { events.add(progress); }
            public void onLoadFinished(LocationMode mode) { events.add(mode); }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        Locale.setDefault(locale);
    }

    private void setPref(String key, Object value) {
        if (value instanceof Boolean)
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, (Boolean) value).commit();
        else
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, (String) value).commit();
    }

    private List<String> loadAt(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // load uses the user's last fix as the search centre; the address is left empty.
        model.userModel.lastFix = new LocationFix(location, new Address());
        model.load(LocationMode.eUserLocation);
        // Running the main looper's queued work delivers the results and the listener calls before
        // the names are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Place place : model.getCurrentPois())
            names.add(place.name);
        return names;
    }

    @Test
    public void overpassPlacesArriveSortedWithTheirDetails() {
        List<String> names = loadAt(52.52, 13.405);
        assertEquals(Arrays.asList("Marienkirche", "Berliner Dom", "Unnamed", "Gemeinde am Gendarmenmarkt",
                "Pilgerweg", "Dorotheenstädtische Kirche"), names);
        Place dom = model.getCurrentPois().get(1);
        assertEquals(2, dom.source.sourceType);
        assertEquals("church", dom.source.getCategory());
        assertTrue(dom.openingHours, dom.openingHours.contains("09:00-19:00"));
        // With default settings, height and fee are both shown, joined by " / ".
        assertEquals("Height: 38m / Fee", dom.details);
        assertEquals(Arrays.asList(SearchProgress.eStarted, LocationMode.eUserLocation),
                Arrays.asList(events.get(0), events.get(events.size() - 1)));
        // a successful load: previousLoadState takes the old loadState, loadState becomes 2
        assertEquals(1, model.userModel.previousLoadState);
        assertEquals(2, model.userModel.loadState);
    }

    @Test
    public void aFailingServerSwitchesToTheNext() {
        server.failHost("overpass-api.de");
        // Losing the first server still yields all six places, with exactly one server switch
        // reported.
        assertEquals(6, loadAt(52.52, 13.405).size());
        assertEquals(1, events.stream().filter(e -> e == SearchProgress.eSwitchedServer).count());
    }

    @Test
    public void localizedSearchReadsWikipediaInTheCountrysLanguageThenEnglish() {
        setPref("localized_search", true);
        Locale.setDefault(Locale.FRANCE);
        // French finds nothing, Germany's language finds the article
        assertEquals(Arrays.asList("Frauenkirche (München)"), loadAt(48.137, 11.575));
        // Source type 4 marks the result as a Wikipedia page.
        assertEquals(4, model.getCurrentPois().get(0).source.sourceType);
        // both localized fetches fail: English is the fallback
        server.failHost("fr.wikipedia.org");
        server.failHost("de.wikipedia.org");
        assertEquals(Arrays.asList("St. Peter's Church, Munich"), loadAt(48.1, 11.5));
    }

    @Test
    public void searchMode2MergesPlacesMoreThan50mAway() {
        // Mode 2 adds the Places search on top of OpenStreetMap.
        setPref("search_mode", "2");
        List<String> names = loadAt(52.52, 13.405);
        assertTrue(names.contains("Zionskirche"));
        assertFalse(names.contains("Dom (Places)"));
        // Seven is the six OpenStreetMap places plus Zionskirche; the Dom entry from the second
        // search is not added, since it lies close to a place already present.
        assertEquals(7, names.size());
    }

    @Test
    public void mergeIntoDropsSourcePlacesWithin50m() {
        ArrayList<Place> target = new ArrayList<>(List.of(place("A", 52.0, 13.0)));
        ArrayList<Place> source = new ArrayList<>(List.of(place("near", 52.0003, 13.0), place("far", 52.0006, 13.0)));
        // 0.0003 degrees of latitude is about 33 m and 0.0006 about 67 m, so with the 50 m limit
        // only far is kept, appended after the target's own place.
        DataModel.PoiLoadTask.mergeInto(target, source);
        assertEquals(Arrays.asList("A", "far"), Arrays.asList(target.get(0).name, target.get(1).name));
    }

    @Test
    public void resultsAreCappedAtTheMaximum() {
        setPref("max_results", "3");
        // The cap keeps the first three of the six places, in their load order.
        assertEquals(Arrays.asList("Marienkirche", "Berliner Dom", "Unnamed"), loadAt(52.52, 13.405));
    }

    @Test
    public void emptyAndFailedLoadsSetTheirPageStates() {
        // The point at 0, 0 has no places, which leaves loadState 3.
        assertTrue(loadAt(0.0, 0.0).isEmpty());
        assertEquals(3, model.userModel.loadState);
        server.failHost("overpass-api.de");
        server.failHost("overpass.kumi.systems");
        // With all three servers failing, there is no server left to switch to.
        server.failHost("maps.mail.ru");
        // a failed load keeps the previous results and sets loadState 4
        assertTrue(loadAt(52.0, 12.0).isEmpty());
        assertEquals(4, model.userModel.loadState);
        // The previous state is the 3 left by the empty load before it.
        assertEquals(3, model.userModel.previousLoadState);
    }

    private static Place place(String name, double latitude, double longitude) {
        Location location = new Location("db");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Builds a minimal place with source type 2 and empty text fields, for merge tests that
        // look only at name and position.
        return new Place(name, new LocationFix(location, new Address()), 0, 0, "", "", "", 1, new android.os.Bundle(),
                new app.geo.PlaceSource(2, "", "default", new android.os.Bundle()), new ArrayList<>(), new ArrayList<>());
    }
}
