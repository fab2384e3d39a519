/*
 * Runs the main list screen. While resumed it is registered with the shared DataModel and rebuilds
 * the place list on data, progress or load-finished callbacks; compass callbacks only turn the
 * needles of rows on screen. A search moves the query to the top of the stored suggestions and
 * geocodes it in a GeocoderTask, and a hit becomes the DataModel's search location. Geocoding and
 * database updates run under a progress dialog and are kept in backgroundTask so that the dialog's
 * cancel listener can reach them. The nested adapters bind suggestion rows and place rows.
 */
package de.pnpq.osmlocator.base.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.WebService;
import com.google.android.gms.maps.MapView;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdLoadRequest;
import app.geo.Address;
import app.geo.LocationFix;
import app.geo.LocationMode;
import app.geo.Place;
import app.geo.SearchProgress;
import app.geo.SearchState;
import app.geo.UpdateScope;
import app.interstitial.InterstitialAd;
import app.list.ListItemController;
import app.location.CompassListener;
import app.location.DataModel;
import app.location2.CameraChangeListener;
import app.location2.CancelTaskListener;
import app.location2.FilterMultiChoiceListener;
import app.location2.FilterSaveListener;
import app.location2.InnerSearchClickListener;
import app.location2.InterstitialLoadListener;
import app.location2.LocationActivity;
import app.location2.NavigationItemListener;
import app.location2.NoOpDialogListener;
import app.location2.SearchClickListener;
import app.location2.SearchEditorActionListener;
import app.location2.ShowKeyboardRunnable;
import app.location2.SuggestionClickListener;
import app.location2.SwitchClickListener;
import app.update.DatabaseUpdateTask;

import common.Utils;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.views.CompassView;

import logging.Logger;

import settings.ViewPrefs;

/**
 * The launcher: lists the places around the device's location or a searched place, nearest
 * first, each with a compass needle, and offers search, the filter, the settings and the drawer.
 */
public class AppMainActivity extends LocationActivity implements CompassListener {
  /**
   * Holds the running geocoder or database task for CancelTaskListener. onSearchResult clears it
   * once the geocoder is done.
   */
  public AsyncTask backgroundTask;
  public InterstitialAd interstitialAd;
  public AutoCompleteTextView searchField;
  public SuggestionAdapter suggestionAdapter;
  public PlaceAdapter placeAdapter;
  /**
   * The last azimuth from onAzimuthChanged, in radians as CompassView expects, so rows bound later
   * start out pointing like the visible ones.
   */
  public float azimuth;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // DataModel is initialised before any view or listener that calls DataModel.getInstance. It
    // gets the application context, so the model keeps no reference to this activity.
    DataModel.initInstance(getApplicationContext());
    setContentView(R.layout.activity_main);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    placeAdapter = new PlaceAdapter(this);
    ((ListView) findViewById(R.id.placeList)).setAdapter(placeAdapter);
    findViewById(R.id.stateText).setOnClickListener(new SwitchClickListener(this, 0));

    searchField = findViewById(R.id.searchField);
    suggestionAdapter = new SuggestionAdapter(this, loadSuggestions());
    searchField.setAdapter(suggestionAdapter);
    searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
    // Speech search is offered only if some installed activity handles the recognize-speech
    // intent, and the flag is passed to SearchClickListener.
    boolean speechEnabled = !getPackageManager()
        .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    findViewById(R.id.searchButton).setOnClickListener(new SearchClickListener(this, searchField, speechEnabled));

    NavigationView navigationView = findViewById(R.id.navigationView);
    navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this, navigationView));

    InterstitialAd.load(this, getString(R.string.admob_ad_unit_id_interstitial_ad),
        new AdLoadRequest(new AdLoadRequest.Builder()), new InterstitialLoadListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();
    DataModel dataModel = DataModel.getInstance();
    // Listening and sensors run only between onResume and onPause, which undo each other, and
    // refresh catches up on anything missed while paused.
    dataModel.listeners.add(this);
    dataModel.registerSensors();
    refresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    DataModel dataModel = DataModel.getInstance();
    dataModel.listeners.remove(this);
    // Unregistering the DataModel as a listener stops its callbacks for every sensor, matching
    // registerSensors in onResume.
    dataModel.sensorManager.unregisterListener(dataModel);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      ((DrawerLayout) findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
      return true;
    }
    if (item.getItemId() == R.id.action_search) {
      View searchBar = findViewById(R.id.searchBar);
      // The search action toggles the bar: a hidden bar opens and a shown bar is hidden.
      boolean open = searchBar.getVisibility() != View.VISIBLE;
      searchBar.setVisibility(open ? View.VISIBLE : View.GONE);
      if (open) {
        // The keyboard request is posted so it runs after the visibility change has been handled.
        searchField.post(new ShowKeyboardRunnable(this, searchField));
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 7771: the speech input that SearchClickListener asked for; the first text heard is searched.
    if (requestCode == 7771 && resultCode == RESULT_OK && data != null) {
      ArrayList<String> heard = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
      if (heard != null && !heard.isEmpty()) {
        searchField.setText(heard.get(0));
        search(heard.get(0));
      }
    }
  }

  // --- CompassListener ---

  @Override
  public void onAzimuthChanged(float azimuth) {
    this.azimuth = azimuth;
    ListView list = findViewById(R.id.placeList);
    // Only rows on screen are children of the list, and rows bound later take the azimuth from
    // PlaceAdapter.
    for (int i = 0; i < list.getChildCount(); i++) {
      CompassView compassView = list.getChildAt(i).findViewById(R.id.listItemCompassView);
      // Needles are redrawn only when the azimuth moves by more than 0.1 rad. For example, 1.00 to
      // 1.05 keeps the old drawing, while 1.00 to 1.20 redraws.
      if (Math.abs(compassView.azimuth - azimuth) > .1f) {
        compassView.azimuth = azimuth;
        compassView.invalidate();
      }
    }
  }

  @Override
  public void onDataChanged(UpdateScope scope) {
    refresh();
  }

  @Override
  public void onPoiProgress(SearchProgress progress) {
    // Any progress other than switched-server or running shows the loading text.
    int text = progress == SearchProgress.eSwitchedServer ? R.string.state_switched
        : progress == SearchProgress.eRunning ? R.string.state_running : R.string.state_loading;
    ((TextView) findViewById(R.id.stateText)).setText(text);
  }

  @Override
  public void onLoadFinished(LocationMode mode) {
    refresh();
  }

  /** Shows the displayed mode's places and its state: 1 loading, 2 results, 3 nothing found, 4 failed. */
  public void refresh() {
    DataModel dataModel = DataModel.getInstance();
    // Clearing first makes each refresh replace the list, and without a location the list stays
    // empty.
    placeAdapter.clear();
    String state;
    if (!dataModel.hasLocation()) {
      // Without a location, the state tells either that permission is needed or that the app is
      // waiting for a fix.
      state = getString(dataModel.permissionNeeded ? R.string.state_permission : R.string.state_waiting);
    } else {
      placeAdapter.addAll(dataModel.getCurrentPois());
      SearchState model = dataModel.currentModel();
      // A loadState outside 1 to 3, such as 0, also shows the failed text.
      switch (model.loadState) {
        case 1:
          state = getString(R.string.state_loading);
          break;
        case 2:
          // The result count fills the placeholder in the text, for example 12 when twelve places
          // were found.
          state = getString(R.string.state_results, model.results.size());
          break;
        case 3:
          state = getString(R.string.state_empty);
          break;
        default:
          state = getString(R.string.state_failed);
          break;
      }
    }
    ((TextView) findViewById(R.id.stateText)).setText(state);
  }

  // --- Search ---

  /** Asks the geocoder for the text in the background; its first hit becomes the search location. */
  public void search(String query) {
    ArrayList<String> suggestions = loadSuggestions();
    // The query moves to the front of the history without duplicates: searching "a" with [b, a]
    // stored gives [a, b].
    suggestions.remove(query);
    suggestions.add(0, query);
    // The history is stored as one newline-joined string that loadSuggestions splits again, so a
    // query containing a newline comes back as two entries.
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putString(getString(R.string.suggestions_key), TextUtils.join("\n", suggestions)).apply();
    // The adapter is reordered the same way, so the dropdown matches the stored order without
    // being rebuilt.
    suggestionAdapter.remove(query);
    suggestionAdapter.insert(query, 0);
    // execute returns the task itself, which is kept so the dialog's cancel can reach it.
    backgroundTask = new GeocoderTask(this, query, showProgress(R.string.searching)).execute();
  }

  public ArrayList<String> loadSuggestions() {
    String stored = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.suggestions_key), "");
    // When nothing is stored the list is empty; otherwise each newline-separated part is one
    // suggestion, newest first.
    return stored.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored.split("\n")));
  }

  /** A progress dialog whose cancel stops backgroundTask. */
  public ProgressDialog showProgress(int message) {
    ProgressDialog dialog = new ProgressDialog(this);
    dialog.setMessage(getString(message));
    // Cancelling the dialog calls CancelTaskListener with this activity, which holds
    // backgroundTask.
    dialog.setOnCancelListener(new CancelTaskListener(this));
    dialog.show();
    return dialog;
  }

  public void onSearchResult(String query, LocationFix hit) {
    // The task has finished, so the reference is dropped before the hit is handled.
    backgroundTask = null;
    if (hit == null) {
      Toast.makeText(this, getString(R.string.nothing_found_for, query), Toast.LENGTH_LONG).show();
    } else {
      // The search bar closes only on a hit, so after a failure the query can be corrected in
      // place.
      findViewById(R.id.searchBar).setVisibility(View.GONE);
      DataModel.getInstance().setSearchLocation(hit, true);
    }
  }

  // --- Drawer actions ---

  /** The filter dialog over the 15 categories, in getEnabledCategories' order. */
  public void showFilterDialog() {
    // The same array goes to the dialog, which updates it as boxes are ticked, and to
    // FilterSaveListener, which therefore sees those ticks on save.
    boolean[] flags = ViewPrefs.getEnabledCategories(this);
    new AlertDialog.Builder(this)
        .setTitle(R.string.main_filter)
        .setMultiChoiceItems(R.array.filter_categories, flags, new FilterMultiChoiceListener())
        .setPositiveButton(R.string.main_save, new FilterSaveListener(this, flags))
        .setNegativeButton(R.string.main_cancel, new NoOpDialogListener())
        .show();
  }

  /** Downloads the places database under a progress dialog that can cancel it. */
  public void updateDatabase() {
    backgroundTask = new DatabaseUpdateTask(this, 2, showProgress(R.string.updating_db)).execute();
  }

  /** Makes the map's centre the search location. */
  public void searchAtMapCentre() {
    ((MapView) findViewById(R.id.mainMap)).getMapAsync(new CameraChangeListener());
  }

  /** The geocoder's first hit for the query, or null when there is none or the request failed. */
  public static final class GeocoderTask extends AsyncTask<Void, Void, LocationFix> {
    public final AppMainActivity activity;
    public final String query;
    public final ProgressDialog dialog;

    public GeocoderTask(AppMainActivity activity, String query, ProgressDialog dialog) {
      this.activity = activity;
      this.query = query;
      this.dialog = dialog;
    }

    @Override
    protected LocationFix doInBackground(Void... voids) {
      try {
        // The query is URL-encoded as UTF-8 and appended to the configured URL; for example, "St
        // Mary" becomes "St+Mary".
        String url = activity.getString(R.string.geocoder_search_url) + URLEncoder.encode(query, "UTF-8");
        // The response must be a JSON array, and anything else raises JSONException and gives
        // null.
        JSONArray hits = new JSONArray(WebService.get(activity, url));
        if (hits.length() == 0) {
          return null;
        }
        // Only the first hit is used. Its lat and lon must be numbers or numeric strings, or
        // getDouble throws JSONException.
        JSONObject hit = hits.getJSONObject(0);
        Location location = new Location("search");
        location.setLatitude(hit.getDouble("lat"));
        location.setLongitude(hit.getDouble("lon"));
        // The fix gets a new Address, because no address fields from the response are read.
        return new LocationFix(location, new Address());
      } catch (IOException | JSONException e) {
        // Network and parse failures are only logged, so the activity reports them as nothing
        // found for the query.
        Logger.getInstance().warn(e.toString());
        return null;
      }
    }

    @Override
    protected void onPostExecute(LocationFix hit) {
      // This runs on the main thread. The dialog is dismissed before the activity handles the hit.
      dialog.dismiss();
      activity.onSearchResult(query, hit);
    }
  }

  /** Earlier searches: a row's text fills the field, its search icon searches it at once. */
  public static final class SuggestionAdapter extends ArrayAdapter<String> {
    public final AppMainActivity activity;

    public SuggestionAdapter(AppMainActivity activity, List<String> suggestions) {
      super(activity, R.layout.suggestion_row, R.id.suggestionText, suggestions);
      this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // ArrayAdapter reuses convertView when given one and writes the suggestion into
      // suggestionText.
      View row = super.getView(position, convertView, parent);
      String suggestion = getItem(position);
      // Listeners are set again on every bind because recycled rows would otherwise keep an
      // earlier suggestion.
      row.findViewById(R.id.suggestionText).setOnClickListener(new SuggestionClickListener(activity.searchField, suggestion));
      row.findViewById(R.id.suggestionSearch).setOnClickListener(new InnerSearchClickListener(this, suggestion));
      return row;
    }
  }

  /** The places: name, distance, address lines and a compass needle; a click opens the place. */
  public static final class PlaceAdapter extends ArrayAdapter<Place> {
    public final AppMainActivity activity;

    public PlaceAdapter(AppMainActivity activity) {
      // The adapter starts empty, and refresh fills it with addAll.
      super(activity, R.layout.place_row, R.id.rowName);
      this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // super.getView inflates or reuses the row and fills rowName, which the next line overwrites
      // with the name.
      View row = super.getView(position, convertView, parent);
      Place place = getItem(position);
      ((TextView) row.findViewById(R.id.rowName)).setText(place.name);
      ((TextView) row.findViewById(R.id.rowDistance)).setText(
          Math.round(place.distance) + " " + activity.getString(R.string.abbreviation_meters));
      ArrayList<CharSequence> lines = new ArrayList<>();
      for (Object line : place.buildLines(2)) {
        // Null and empty lines are dropped, so the joined text has no blank lines.
        if (line != null && ((CharSequence) line).length() > 0) lines.add((CharSequence) line);
      }
      ((TextView) row.findViewById(R.id.rowLines)).setText(Utils.join("\n", lines));
      CompassView compassView = row.findViewById(R.id.listItemCompassView);
      compassView.target = place.bearing;
      // A newly bound needle takes the last known azimuth instead of waiting for the next sensor
      // update, and invalidate redraws a recycled row.
      compassView.azimuth = activity.azimuth;
      compassView.invalidate();
      row.setOnClickListener(new SwitchClickListener(new ListItemController(activity, place), 1));
      return row;
    }
  }
}
