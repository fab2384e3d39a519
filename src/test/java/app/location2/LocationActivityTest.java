/*
 * Drives the main screen under Robolectric against a shadowed location service to check how it
 * gets the user's position. With permission, it takes the last known fix and then follows updates
 * until the activity stops. A denial leaves the data model pending, and with location off an
 * intent sender is started under code 7774, after which an OK result lets a fix through to list
 * places. With neither GPS nor network provider, it ends in an error toast. Each test reads its
 * outcome back from the DataModel singleton and from the shadow's list of update listeners.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import app.geo.Place;
import app.location.DataModel;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.activities.AppMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    private Application app;
    /**
     * Shadow of the app's LocationManager. Tests set its enabled state, last known fix and
     * providers on it, and push fixes through simulateLocation.
     */
    private ShadowLocationManager locationManager;

    /**
     * Runs before each test, so every activity built later starts from the same server base and
     * interval. commit() writes synchronously, so the values are in place before setup() reads
     * them.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Loads fail fast on a closed local port, and no database update starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.server_base_key), "http://127.0.0.1:9")
                .putString(app.getString(R.string.db_update_interval_key), "-1")
                .commit();
    }

    /**
     * Builds a GPS fix with 5 m accuracy. The time argument spaces fixes apart: 1_000 ms and then
     * 601_000 ms puts the second update ten minutes after the first.
     */
    private static Location fix(double lat, double lon, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5f);
        location.setTime(time);
        return location;
    }

    /**
     * Runs every task queued on the main looper, so posted location callbacks and UI updates have
     * taken effect before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the latitude of the user's last fix from the singleton model. It throws
     * NullPointerException while no fix has arrived, because lastFix is dereferenced directly.
     */
    private static double userLatitude() {
        return DataModel.getInstance().userModel.lastFix.getLocation().getLatitude();
    }

    @Test
    public void startWithPermissionTakesLastLocationThenUpdatesUntilStop() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager.setLocationEnabled(true);
        // This stored fix at 52.52 is what the first assert expects, before any update is
        // simulated.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(52.52, 13.405, 1_000L));

        // setup() runs create, start, postCreate, resume and visible, so the permission and
        // settings checks happen inside this call.
        ActivityController<AppMainActivity> controller =
                Robolectric.buildActivity(AppMainActivity.class).setup();
        idle();
        assertEquals(52.52, userLatitude(), 1e-9);
        // Defaults of res/xml/preferences.xml fill only unset keys; the first start is stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // 20 comes from the defaults, while the interval still holds the -1 written in setUp.
        assertEquals("20", prefs.getString(app.getString(R.string.max_results_key), null));
        assertEquals("-1", prefs.getString(app.getString(R.string.db_update_interval_key), null));
        assertTrue(prefs.getLong(app.getString(R.string.first_start_key), -1L) > 0L);

        // The settings check passed, so updates arrive through LocationResultCallback.
        locationManager.simulateLocation(fix(48.137, 11.575, 1_000L + 600_000L));
        idle();
        assertEquals(48.137, userLatitude(), 1e-9);

        // onStop removes them.
        controller.pause().stop();
        // This fix arrives after stop, so the latitude must stay at 48.137 from the earlier
        // update.
        locationManager.simulateLocation(fix(52.0, 13.0, 1_000L + 1_200_000L));
        idle();
        assertEquals(48.137, userLatitude(), 1e-9);
        assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void permissionDeniedLeavesModelPendingAndLoadsNothing() {
        // No permission is granted in this test, so setup ends in a permission request, which is
        // expected under code 7775.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(52.52, 13.405, 1_000L));
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        assertEquals(7775, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Delivers the user's answer directly, with both fine and coarse location denied.
        activity.onRequestPermissionsResult(7775,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();

        DataModel model = DataModel.getInstance();
        // Although the provider has a last known fix, none is taken, no user task starts and no
        // listener is registered.
        assertTrue(model.permissionNeeded);
        assertNull(model.userModel.lastFix);
        assertNull(model.userTask);
        assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationOffAsksToTurnItOnAndOkListsThePlaces() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        // Runs AsyncTasks inline on the calling thread, so the place load against the server
        // completes inside idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.server_base_key), server.base()).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager.setLocationEnabled(false);

        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        idle();
        // With location off, setup starts an intent sender for result under code 7774 instead of
        // receiving updates.
        assertEquals(7774, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // The user turns location on in the settings the resolution opened.
        locationManager.setLocationEnabled(true);
        // Reporting RESULT_OK for 7774 lets the simulated fix that follows reach the model and
        // trigger the load.
        activity.onActivityResult(7774, Activity.RESULT_OK, null);
        locationManager.simulateLocation(fix(52.52, 13.405, 1_000L));
        idle();
        // The server is stopped only after idle(), once the inline load has read its response.
        server.stop();
        ListView list = activity.findViewById(R.id.placeList);
        assertEquals("Marienkirche", ((Place) list.getAdapter().getItem(0)).name);
    }

    @Test
    public void withoutGpsOrNetworkProviderTheSettingsCheckEndsInErrorToast() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager.setLocationEnabled(false);
        // With both providers removed, no intent sender is started; only the error toast is shown
        // and no listener remains.
        locationManager.removeProvider(LocationManager.GPS_PROVIDER);
        locationManager.removeProvider(LocationManager.NETWORK_PROVIDER);

        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        idle();

        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertEquals(app.getString(R.string.error_obtaining_location), ShadowToast.getTextOfLatestToast());
        assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
    }
}
