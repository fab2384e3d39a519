/*
 * Exercises the main screen end to end against a local ReplacementServer. Each test starts the
 * activity at a given position through startAt and then drives search, speech input, the filter
 * dialog, settings, drawer items, database updates or the map camera. The results are checked
 * through the listed place names and the DataModel singleton. setUp runs AsyncTasks inline and
 * writes -1 as the update interval, so loads finish within idle() and a database update runs only
 * when a test asks for one; tearDown stops the server. The static startAt and idle take no test
 * state, so other tests in this package can call them.
 */
package de.pnpq.osmlocator.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.navigation.NavigationView;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.LocationMode;
import app.geo.Place;
import app.interstitial.InterstitialAd;
import app.location.DataModel;
import app.update.DatabaseUpdateTask;
import app.wear.WearClient;

import database.PoiDatabase;

import de.pnpq.churchlocator.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** The main screen through the replacement server: start, search, settings, filter and drawer. */
@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ReplacementServer server;
  private AppMainActivity activity;

  @Before
  public void setUp() throws Exception {
    server = ReplacementServer.start(0);
    // Runs AsyncTasks inline on the calling thread, so loads from the server finish by the time
    // idle() returns.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // With the interval at -1, no update runs on resume. The last test removes the key to get one.
    prefs().edit().putString(app.getString(R.string.server_base_key), server.base())
        .putString(app.getString(R.string.db_update_interval_key), "-1").commit();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the main screen with permission granted and the device at the given place. */
  private void start(double lat, double lon) {
    activity = startAt(app, lat, lon);
  }

  /**
   * Grants fine location, enables location and stores a GPS fix at time 1000 before building the
   * activity, so the first position comes from that last known fix without any simulated update.
   * It idles once, so the initial load has filled the list when it returns.
   */
  static AppMainActivity startAt(Application app, double lat, double lon) {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setLocationEnabled(true);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(lat);
    location.setLongitude(lon);
    location.setTime(1000L);
    shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    idle();
    return activity;
  }

  /**
   * Collects the adapter's items in order as names. Every item must be a Place, or the cast fails.
   */
  private ArrayList<String> listed() {
    ListView list = activity.findViewById(R.id.placeList);
    ArrayList<String> names = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      names.add(((Place) list.getAdapter().getItem(i)).name);
    }
    return names;
  }

  /**
   * Sets the text, clicks search, then idles so the work posted by the search completes before the
   * asserts.
   */
  private void typeAndSearch(String text) {
    activity.searchField.setText(text);
    activity.findViewById(R.id.searchButton).performClick();
    idle();
  }

  @Test
  public void startListsTheServersPlacesNearestFirstAndARowOpensItsPlace() {
    start(52.52, 13.405);
    // The order follows distance from 52.52, 13.405. "Unnamed" appears because hiding unnamed
    // places is not on; the settings test turns it on.
    assertEquals(Arrays.asList("Marienkirche", "Berliner Dom", "Unnamed", "Gemeinde am Gendarmenmarkt",
        "Pilgerweg", "Dorotheenstädtische Kirche"), listed());
    assertEquals(app.getString(R.string.state_results, 6),
        ((android.widget.TextView) activity.findViewById(R.id.stateText)).getText().toString());

    ListView list = activity.findViewById(R.id.placeList);
    // getView builds row 1, Berliner Dom, straight from the adapter, so the click runs that row's
    // own listener.
    View row = list.getAdapter().getView(1, null, list);
    // The ad held before the click, compared afterwards to show that a new one replaced it.
    InterstitialAd ad = activity.interstitialAd;
    assertNotNull(ad);
    row.performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(new ComponentName(activity, AppDetailsActivity.class), opened.getComponent());
    assertEquals("Berliner Dom", Place.fromBundle(opened.getBundleExtra("poi")).name);
    // the ad was shown, and after its dismissal the next one is loaded
    idle();
    assertNotSame(ad, activity.interstitialAd);
    assertNotNull(activity.interstitialAd);
    // with a watch connected the row opens the watch screen
    WearClient.connected = true;
    row.performClick();
    WearClient.connected = false;
    assertEquals(WearDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aTypedNameBecomesTheSearchLocationAndItsPlacesAreListed() {
    start(52.52, 13.405);
    typeAndSearch("Munich");
    DataModel model = DataModel.getInstance();
    // A name the server resolves switches the mode to the search location; Munich resolves to
    // 48.137.
    assertEquals(LocationMode.eSearchLocation, model.state.mode);
    assertEquals(48.137, model.searchModel.lastFix.location.getLatitude(), 1e-6);
    assertEquals(Arrays.asList("St. Peter", "Frauenkirche"), listed());
    // No background task is left once the search has finished.
    assertNull(activity.backgroundTask);
    // kept as a suggestion, also for the next start
    assertEquals(Arrays.asList("Munich"), activity.loadSuggestions());
  }

  @Test
  public void anEmptyFieldAsksForSpeechAndTheFirstTextHeardIsSearched() {
    ResolveInfo recognizer = new ResolveInfo();
    recognizer.activityInfo = new android.content.pm.ActivityInfo();
    recognizer.activityInfo.packageName = "speech";
    recognizer.activityInfo.name = "Recognizer";
    // Registers a recognizer activity so the speech intent resolves to something on the shadow
    // package manager.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
    start(48.137, 11.575);
    typeAndSearch("");
    // peek leaves the request queued, so the following get can still read its request code 7771.
    Intent asked = shadowOf(activity).peekNextStartedActivityForResult().intent;
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
    assertEquals(7771, shadowOf(activity).getNextStartedActivityForResult().requestCode);

    Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
        new ArrayList<>(Arrays.asList("Berlin", "Bern")));
    // Delivers the recognizer's two results for the request above. The search uses the first one,
    // Berlin.
    shadowOf(activity).receiveResult(asked, AppMainActivity.RESULT_OK, heard);
    idle();
    // the geocoder's first hit for "Berlin" is the Berliner Dom
    assertEquals(52.5191, DataModel.getInstance().searchModel.lastFix.location.getLatitude(), 1e-6);
    assertEquals("Berliner Dom", listed().get(0));
  }

  @Test
  public void anUnknownNameLeavesTheSearchLocationAndSaysSo() {
    start(52.52, 13.405);
    typeAndSearch("Atlantis");
    DataModel model = DataModel.getInstance();
    // An unknown name stores no search fix and keeps the user location mode, so the six start
    // places stay listed.
    assertNull(model.searchModel.lastFix);
    assertEquals(LocationMode.eUserLocation, model.state.mode);
    assertEquals(app.getString(R.string.nothing_found_for, "Atlantis"), ShadowToast.getTextOfLatestToast());
    assertEquals(6, listed().size());
  }

  @Test
  public void savedFilterIsStoredAndAnAroundmeLoadKeepsOnlyTheChosenCategories() {
    start(48.137, 11.575);
    // the same model, under a package name of the aroundme app
    Context aroundme = new ContextWrapper(app) {
      @Override
      public String getPackageName() {
        return "de.pnpq.aroundme";
      }

      @Override
      public SharedPreferences getSharedPreferences(String name, int mode) {
        return prefs();
      }
    };
    // Replaces the singleton so the activity works on this model. The user fix is set from the
    // provider's last known location.
    DataModel model = DataModel.instance = new DataModel(aroundme);
    model.userModel.lastFix = new LocationFix(lastKnown(), new Address());

    activity.showFilterDialog();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView choices = dialog.getListView();
    // The list is measured and laid out 5000 px tall so all 15 rows exist as children; getChildAt
    // returns null for rows that were never laid out.
    choices.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
    choices.layout(0, 0, 500, 5000);
    assertEquals(15, choices.getCount());
    choices.performItemClick(choices.getChildAt(4), 4, 4); // church off
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();

    // The filter is stored as filter_size plus one boolean per index, filter_0 to filter_14.
    assertEquals(15, prefs().getInt("filter_size", 0));
    assertTrue(prefs().getBoolean("filter_0", false));
    assertEquals(false, prefs().getBoolean("filter_4", true));
    // the reload found the churches, and the filter kept none of them
    assertEquals(2, model.userModel.cachedResults.size());
    assertEquals(0, model.userModel.results.size());
  }

  private Location lastKnown() {
    return ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
  }

  @Test
  public void changedSettingsApplyToTheListWhenTheScreenIsLeft() {
    start(52.52, 13.405);
    ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
    PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
        settings.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    ((ListPreference) fragment.findPreference(app.getString(R.string.max_results_key))).setValue("3");
    // read by the parser, so the places are fetched again
    ((CheckBoxPreference) fragment.findPreference(app.getString(R.string.hide_unnamed_key))).setChecked(true);
    // The changes reach the list only when settings pauses. A maximum of 3 with unnamed places
    // hidden leaves the first three named places of the start list.
    settings.pause();
    idle();
    assertEquals(Arrays.asList("Marienkirche", "Berliner Dom", "Gemeinde am Gendarmenmarkt"), listed());
  }

  @Test
  public void eachDrawerItemOpensItsScreen() {
    start(52.52, 13.405);
    NavigationView drawer = activity.findViewById(R.id.navigationView);

    // Each item either starts an activity, read back with getNextStartedActivity, or shows the
    // filter dialog.
    drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
    assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    drawer.getMenu().performIdentifierAction(R.id.nav_report_missing, 0);
    assertEquals(ReportMissingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    drawer.getMenu().performIdentifierAction(R.id.nav_filter, 0);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    // The search first moves the mode to the search location, so the my-location item has a change
    // to undo.
    typeAndSearch("Munich");
    drawer.getMenu().performIdentifierAction(R.id.nav_my_location, 0);
    idle();
    assertEquals(LocationMode.eUserLocation, DataModel.getInstance().state.mode);
    assertEquals("Marienkirche", listed().get(0));
  }

  @Test
  public void cancellingTheProgressDialogStopsTheDatabaseUpdate() {
    start(52.52, 13.405);
    // A no-op executor never runs the update task, so it is still pending when the dialog is
    // cancelled.
    ShadowPausedAsyncTask.overrideExecutor(task -> { }); // stays running
    ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_update_db, 0);
    AsyncTask task = activity.backgroundTask;
    assertTrue(task instanceof DatabaseUpdateTask);
    // Cancelling the progress dialog must cancel the task and clear the activity's reference to
    // it.
    ShadowDialog.getLatestDialog().cancel();
    idle();
    assertTrue(task.isCancelled());
    assertNull(activity.backgroundTask);
  }

  @Test
  public void anUpdateFromTheDrawerListsTheDownloadedPlacesOffline() {
    // Clearing the static instance, with offline data switched on, leaves the start list empty
    // until the update fills it.
    PoiDatabase.instance = null;
    prefs().edit().putBoolean(app.getString(R.string.offline_data_key), true).commit();
    start(52.52, 13.405);
    assertTrue(listed().isEmpty());
    ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_update_db, 0);
    idle();
    assertEquals(Arrays.asList("Marienkirche", "Berliner Dom", "Pilgerweg", "Dorotheenstädtische Kirche"), listed());
  }

  @Test
  public void searchHereMakesTheCameraTargetTheSearchLocation() throws Exception {
    start(52.52, 13.405);
    com.google.android.gms.maps.MapView map = activity.findViewById(R.id.mainMap);
    map.getMapAsync(controller -> {
      try {
        controller.delegate.n2(new m5.b_2(new com.google.android.gms.maps.model.LatLng(48.137, 11.575), 15F));
      } catch (android.os.RemoteException e) {
        throw new a6.k_2(e);
      }
    });
    idle();
    ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_map_centre, 0);
    idle();
    assertEquals(48.137, DataModel.getInstance().searchModel.lastFix.location.getLatitude(), 1e-9);
    assertEquals(Arrays.asList("St. Peter", "Frauenkirche"), listed());
  }

  @Test
  public void theDatabaseUpdatesOnResumeUnlessTheIntervalIsNever() {
    start(52.52, 13.405);
    // The first start, with the interval at -1, stores no update date.
    assertEquals(-1L, prefs().getLong(app.getString(R.string.db_update_date), -1L));
    // Without the key the default interval applies, so a new main screen updates on start and
    // stores a positive date.
    prefs().edit().remove(app.getString(R.string.db_update_interval_key)).commit();
    Robolectric.buildActivity(AppMainActivity.class).setup();
    idle();
    assertTrue(prefs().getLong(app.getString(R.string.db_update_date), -1L) > 0);
  }
}
