/*
 * Covers three paths through DataModel against the ReplacementServer: a database update followed
 * by an offline load, address completion through the OpenStreetMap lookup service with a cache in
 * ViewPrefs, and a load under another app's package name that brings fuel prices and their ranges.
 * Each test builds its DataModel directly on the context it needs, so the model sees a wrapped
 * context with a different package name.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.LocationMode;
import app.geo.Place;
import app.update.DatabaseUpdateTask;

import database.PoiDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ReplacementServer;
import settings.ViewPrefs;

/** The offline database, address completion and the fuel prices of the fuellocator app. */
@RunWith(RobolectricTestRunner.class)
public class OfflineAndSisterAppsTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start(0);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The database is held in a static instance, cleared here so that each test opens it
        // afresh.
        PoiDatabase.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DataModel modelFor(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_base", server.base()).commit();
        // Replacing the static instance lets each test give the model its own context, including a
        // wrapper.
        DataModel.instance = new DataModel(context);
        return DataModel.instance;
    }

    private static List<Place> loadAt(DataModel model, double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        model.userModel.lastFix = new LocationFix(location, new Address());
        model.load(LocationMode.eUserLocation);
        shadowOf(Looper.getMainLooper()).idle();
        return model.getCurrentPois();
    }

    @Test
    public void anUpdateFillsTheDatabaseThatAnOfflineLoadReads() {
        Context context = RuntimeEnvironment.getApplication();
        DataModel model = modelFor(context);
        new DatabaseUpdateTask(context, 1, null).execute();
        shadowOf(Looper.getMainLooper()).idle();
        // A stored date other than the -1 default shows that the update ran.
        assertNotEquals(-1L, PreferenceManager.getDefaultSharedPreferences(context).getLong("db_update_date", -1L));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("offline_data", true).commit();
        // With offline data on and the server stopped, any place found must come from the
        // database.
        server.stop();
        List<String> names = new ArrayList<>();
        for (Place place : loadAt(model, 52.52, 13.405))
            names.add(place.name);
        // The database holds four of the six online places, in the same relative order.
        assertEquals(List.of("Marienkirche", "Berliner Dom", "Pilgerweg", "Dorotheenstädtische Kirche"), names);
        assertEquals("Am Lustgarten", loadAt(model, 52.52, 13.405).get(1).fix.address.street);
    }

    @Test
    public void anIncompleteAddressIsLookedUpOnceThenServedFromTheCache() {
        Context context = RuntimeEnvironment.getApplication();
        Place marienkirche = loadAt(modelFor(context), 52.52, 13.405).get(0);
        assertEquals("Karl-Liebknecht-Straße", marienkirche.fix.address.street);
        // The completed address is cached under the coordinates rounded to five decimals.
        assertTrue(ViewPrefs.hasCachedAddress(context, 52.5219, 13.4064));

        // With the lookup service failing, the second load can fill the address only from the
        // cache.
        server.failHost("nominatim.openstreetmap.org");
        Place again = loadAt(modelFor(context), 52.52, 13.405).get(0);
        // The second line of the address text holds the postal code and the city.
        assertEquals("10178 Berlin", again.fix.address.toString().split("\n")[1]);
    }

    @Test
    public void aFuellocatorLoadGetsPricesAndRanges() {
        // Only the package name changes, and that is enough for the model to load fuel prices.
        Context fuelApp = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "de.pnpq.fuellocator";
            }
        };
        DataModel model = modelFor(fuelApp);
        Place dom = loadAt(model, 52.52, 13.405).get(1);
        assertEquals(1.799, dom.extras.getDouble("e5"), 1e-9);
        // The e5 range runs from 1.799 in its first value to 1.859 in its second.
        assertEquals(1.799, model.ranges.get("e5").first, 1e-9);
        assertEquals(1.859, model.ranges.get("e5").second, 1e-9);
        // The fourth line shows the price as 1.79 with its third decimal as a superscript nine,
        // followed by the euro sign.
        assertTrue(dom.buildLines(1).get(3).toString().contains("e5: 1.79\u2079\u20ac"));
    }
}
