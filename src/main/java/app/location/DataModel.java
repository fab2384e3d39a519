/*
 * Keeps one shared model that turns accelerometer and magnetometer events into a compass azimuth
 * and loads nearby places for two SearchStates: one follows the device fix, the other a chosen
 * search point. A PlaceKey picks the current state. switchTo bumps its counter, pushes the state's
 * fix to the map callback and tells listeners of a full change. The location setters store a fix,
 * start address lookups and call load, which runs one AsyncTask per mode. Each task snapshots the
 * fix in onPreExecute, reads places from a local table or from remote services in doInBackground,
 * and then updates load state, value ranges and listeners on the UI thread. initInstance must run
 * before getInstance.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import app.util.WebService;
import poi.WikipediaParser;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.pnpq.churchlocator.R;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.LocationMode;
import app.geo.Place;
import app.geo.PlaceKey;
import app.geo.PlaceSource;
import app.geo.PrefKeys;
import app.geo.SearchProgress;
import app.geo.SearchState;
import app.geo.UpdateScope;

import poi.OsmParser;
import poi.PlacesJsonParser;
import poi.ParseListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Optional;
import java.util.TreeSet;

import uk.recurse.geocoding.reverse.Country;
import uk.recurse.geocoding.reverse.ReverseGeocoder;

import logging.Logger;

import preferences.PreferencesHelper;

import enums.EnumUtils;

import database.PoiDatabase;

import maps.LocationSource;

import address.AddressCallback;
import address.AddressLookupTask;

import settings.SearchConfig;
import settings.ViewPrefs;

/**
 * Singleton data model.
 *
 * Derives the compass azimuth from accelerometer and magnetometer readings,
 * loads POIs around the user's or a searched location, and notifies the
 * registered CompassListeners when data changes.
 */
public final class DataModel implements SensorEventListener, AddressCallback, LocationSource {

    /**
     * Set only by initInstance, which stores the application context rather than the one passed
     * in; getInstance throws until then.
     */
    @SuppressLint("StaticFieldLeak")
    public static DataModel instance;

    public final Context context;
    public final SensorManager sensorManager;
    public final ArrayList<CompassListener> listeners = new ArrayList<>();
    /**
     * Map location-source listener set by activate and cleared by deactivate; notifyLocation sends
     * nothing while it is null.
     */
    public LocationSource.Listener callback = null;

    // Cached rotation matrices for compass calculations
    public final float[] rotationMatrix = new float[9];
    /**
     * Written by getRotationMatrix alongside rotationMatrix on every successful sensor update.
     */
    public final float[] inclinationMatrix = new float[9];
    /**
     * getOrientation fills azimuth, pitch and roll in radians; only index 0, the azimuth, is
     * passed on to listeners.
     */
    public final float[] orientation = new float[3];

    // Raw sensor values
    public float[] accelValues;
    /**
     * Both raw arrays stay null until the first event of their sensor type, and no azimuth is
     * computed before both exist.
     */
    public float[] magnetValues;

    // State
    public final SearchState userModel;
    public final SearchState searchModel;
    /**
     * mode selects which SearchState is current; number goes up by one on every switchTo, so it
     * starts at 0 and counts mode switches.
     */
    public final PlaceKey state;
    /**
     * Per extras key, the smallest and largest value across the places of the last delivered
     * result; cleared on each non-null delivery.
     */
    public final HashMap<String, Pair<Double, Double>> ranges = new HashMap<>();
    public boolean sensorsRegistered = false;
    public boolean permissionNeeded = false;

    /**
     * Non-null while a user-location task runs, which stops load from starting a second one; the
     * task clears it in onPostExecute.
     */
    public PoiLoadTask userTask = null;
    /**
     * Replaced on every search load, and any running search task is cancelled first.
     */
    public PoiLoadTask searchTask = null;

    // --- Singleton ---

    public static DataModel getInstance() {
        // Throws rather than creating an instance lazily, because construction needs a Context.
        if (instance == null)
            throw new IllegalArgumentException(
                "DataModel.initInstance() must be called before DataModel.getInstance()");
        return instance;
    }

    /**
     * Replaces any earlier instance, so listeners and tasks held by the old one are not carried
     * over.
     */
    public static DataModel initInstance(Context context) {
        instance = new DataModel(context.getApplicationContext());
        return instance;
    }

    /**
     * Both states start without a fix, and the key starts in user-location mode with counter 0.
     */
    public DataModel(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.userModel = new SearchState(LocationMode.eUserLocation);
        this.searchModel = new SearchState(LocationMode.eSearchLocation);
        this.state = new PlaceKey(0, LocationMode.eUserLocation);
    }

    // --- Sensor lifecycle ---

    public final void registerSensors() {
        // When sensors are blocked by configuration, nothing is registered and the flag is reset
        // to false.
        if (SearchConfig.isSensorBlocked(this.context)) {
            this.sensorsRegistered = false;
        } else {
            // The magnetometer is registered first; because && short-circuits, a failure there
            // skips the accelerometer, and the flag is true only when both registrations succeed.
            this.sensorsRegistered = this.sensorManager.registerListener(this,
                    this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_UI)
                    && this.sensorManager.registerListener(this,
                    this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Each event updates one raw array, and the azimuth is recomputed only once both sensors have
     * reported.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The values are cloned because the framework may reuse the event object for later
        // readings.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            this.accelValues = event.values.clone();
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
            this.magnetValues = event.values.clone();
        // getRotationMatrix returns false when the readings cannot yield an orientation, for
        // example in free fall, and then listeners get no update.
        if (this.accelValues != null && this.magnetValues != null
                && SensorManager.getRotationMatrix(this.rotationMatrix, this.inclinationMatrix, this.accelValues, this.magnetValues)) {
            SensorManager.getOrientation(this.rotationMatrix, this.orientation);
            // Azimuth in radians, from -π to π, measured around the vertical axis relative to
            // magnetic north.
            float azimuth = this.orientation[0];
            for (final CompassListener listener : this.listeners)
                listener.onAzimuthChanged(azimuth);
        }
    }

    /**
     * Accuracy changes are ignored; the azimuth is derived from the latest values whatever their
     * accuracy.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // --- Data access ---

    public final LocationFix getCurrentLocation() {
        // Depends on the current mode, so it may return the search point's fix rather than the
        // device's, or null if that state has none.
        return this.currentModel().lastFix;
    }

    public final SearchState currentModel() {
        return this.state.mode == LocationMode.eUserLocation ? this.userModel : this.searchModel;
    }

    /**
     * Returns the model's live list, not a copy; a later delivery replaces this list object rather
     * than filling it.
     */
    public final ArrayList<Place> getCurrentPois() {
        return this.currentModel().results;
    }

    // --- State mutations ---

    public final void setSearchLocation(LocationFix fix, boolean lookupAddress) {
        // The lookup runs asynchronously and reports back through onAddressResolved.
        if (lookupAddress) new AddressLookupTask(this.context, fix, this).execute();
        // The fix is stored and the state reset before switchTo, so notifyLocation pushes the new
        // point. load runs after the switch, so the task's onPreExecute sees search mode as
        // displayed.
        this.searchModel.lastFix = fix;
        this.searchModel.results.clear();
        // Both load states go back to 1, so the next deliver records 1 as the previous state.
        this.searchModel.loadState = 1;
        this.searchModel.previousLoadState = 1;
        this.switchTo(LocationMode.eSearchLocation);
        this.load(LocationMode.eSearchLocation);
    }

    /**
     * Ignores a fix that isBetterThan does not rank above the stored one.
     */
    public final void setUserLocation(LocationFix fix) {
        if (!fix.isBetterThan(userModel.lastFix))
            return;
        boolean first = false;
        // A fix within 100 m of the previous one takes a copy of the previous address and marks it
        // checked.
        if (userModel.lastFix != null && fix.getLocation().distanceTo(
                userModel.lastFix.getLocation()) < 100.0F) {
            fix.setAddress(new Address(userModel.lastFix.getAddress()));
            fix.getAddress().setChecked(true);
        }
        if (userModel.lastFix == null)
            first = true;
        userModel.lastFix = fix;
        // A lookup is started for every accepted fix, even when the address was copied above.
        new AddressLookupTask(this.context, fix, this).execute();
        // Only the first user fix triggers a full change, since hasLocation flips from false to
        // true then.
        if (first) this.notifyListeners(UpdateScope.eFullChange);
        this.notifyLocation(LocationMode.eUserLocation, fix);
        // Does nothing while a user task runs; that task's onPostExecute reloads if a better fix
        // arrived in the meantime.
        this.load(LocationMode.eUserLocation);
    }

    /**
     * Incrementing number marks every switch, even to the mode already active.
     */
    public final void switchTo(LocationMode newState) {
        this.state.number += 1;
        this.state.mode = newState;
        // Pushes the new mode's fix to the map; notifyLocation skips a null fix.
        this.notifyLocation(newState, this.getCurrentLocation());
        this.notifyListeners(UpdateScope.eFullChange);
    }

    // --- Data reloading ---

    public final void reloadLoaded() {
        // Reloads each state that has a fix, the displayed one and the hidden one alike.
        if (this.userModel.lastFix != null)
            this.load(LocationMode.eUserLocation);
        if (this.searchModel.lastFix != null)
            this.load(LocationMode.eSearchLocation);
    }

    /**
     * The two modes use opposite policies: a running user task is left alone and not restarted,
     * while a running search task is cancelled and replaced by a new one.
     */
    public final void load(LocationMode dataState) {
        if (dataState == LocationMode.eUserLocation) {
            if (this.userTask == null) {
                this.userTask = new UserLocationTask(this.context);
                this.userTask.execute();
            }
        } else {
            // After cancel(true) AsyncTask calls onCancelled instead of onPostExecute, so the
            // cancelled task's result is not delivered.
            if (this.searchTask != null) this.searchTask.cancel(true);
            this.searchTask = new SearchTask(this.context);
            this.searchTask.execute();
        }
    }

    // --- Query helpers ---

    public final boolean hasLocation() {
        return this.getCurrentLocation() != null;
    }

    /**
     * True only when the current state has a fix and at least one place.
     */
    public final boolean hasPois() {
        return this.getCurrentLocation() != null && !this.getCurrentPois().isEmpty();
    }

    // --- Notifications ---

    public final void notifyLocation(LocationMode dataState, LocationFix fix) {
        // Forwards a fix only for the mode currently shown, so a user fix arriving during search
        // mode does not move the map.
        if (this.callback != null && this.state.mode == dataState && fix != null)
            this.callback.onLocationChanged(fix.getLocation());
    }

    public final void notifyListeners(UpdateScope updateType) {
        for (final CompassListener listener : this.listeners) {
            listener.onDataChanged(updateType);
        }
    }

    // --- Map location source and address lookups ---

    @Override
    public final void activate(LocationSource.Listener listener) {
        // Pushes the current fix at once, so the map gets a position without waiting for the next
        // update.
        this.callback = listener;
        this.notifyLocation(this.state.mode, this.getCurrentLocation());
    }

    @Override
    public final void deactivate() {
        this.callback = null;
    }

    /**
     * The resolved fix is not used here; listeners get a details-change notice and read the
     * updated address themselves.
     */
    @Override
    public final void onAddressResolved(LocationFix fix) {
        this.notifyListeners(UpdateScope.eDetailsChange);
    }

    // --- Inner AsyncTask classes ---

    @SuppressLint("StaticFieldLeak")
    public final class UserLocationTask extends PoiLoadTask {

        public UserLocationTask(Context context) {
            super(context);
        }

        /**
         * When a new fetch starts and the device is farther from the cached fix than the maximum
         * search radius, the shown results are cleared before the fetch.
         */
        @Override
        public final void onProgressUpdate(SearchProgress ... values) {
            super.onProgressUpdate(values);
            if (values[0] == SearchProgress.eStarted && DataModel.this.userModel.cachedFix != null &&
                    this.location.getLocation().distanceTo(DataModel.this.userModel.cachedFix.getLocation()) > Integer.parseInt(context.getString(R.string.osm_max_search_radius))) {
                DataModel.this.userModel.results.clear();
                DataModel.this.notifyListeners(UpdateScope.eFullChange);
            }
        }

        @Override
        public final void onPostExecute(ArrayList<Place> result) {
            super.deliver(result);
            // Cleared before the reload check, because load starts a user task only when this
            // field is null.
            DataModel.this.userTask = null;
            // Reloads when the stored fix is a different object from the one this task searched
            // around and ranks better than it; a failed load with a null result does not reload.
            if (result != null && DataModel.this.state.mode == LocationMode.eUserLocation &&
                    DataModel.this.userModel.lastFix != null &&
                    DataModel.this.userModel.lastFix != this.location &&
                    DataModel.this.userModel.lastFix.isBetterThan(this.location)) {
                DataModel.this.load(LocationMode.eUserLocation);
            }
            // A full-change notice goes out only while user mode is shown.
            if (DataModel.this.state.mode == LocationMode.eUserLocation)
                DataModel.this.notifyListeners(UpdateScope.eFullChange);
        }

        @Override
        public final SearchState model() {
            return DataModel.this.userModel;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class SearchTask extends PoiLoadTask {

        /**
         * Loads places around the search point; load cancels and replaces it whenever a new search
         * starts.
         */
        public SearchTask(Context context) {
            super(context);
        }

        /**
         * Clears searchTask and refreshes listeners only if search mode is still shown.
         */
        @Override
        public final void onPostExecute(ArrayList<Place> result) {
            super.deliver(result);
            DataModel.this.searchTask = null;
            if (DataModel.this.state.mode == LocationMode.eSearchLocation)
                DataModel.this.notifyListeners(UpdateScope.eFullChange);
        }

        @Override
        public final SearchState model() {
            return DataModel.this.searchModel;
        }
    }

    /**
     * Base task for both modes. Subclasses supply the target SearchState through model(), and the
     * task registers itself as ParseListener for the parsers.
     */
    @SuppressLint("StaticFieldLeak")
    public abstract class PoiLoadTask extends AsyncTask<Void, SearchProgress, ArrayList<Place>> implements ParseListener {

        public final Context context;
        /**
         * Snapshot of the model's fix taken in onPreExecute; the background work uses it even if a
         * newer fix arrives during the run.
         */
        public LocationFix location;
        /**
         * Fixed at start, so a mode switch during the run does not change whether progress and
         * completion reach listeners.
         */
        public boolean isDisplayed = false;

        public PoiLoadTask(Context context) {
            this.context = context;
        }

        /**
         * Runs on the UI thread inside execute(), before the background step, so the snapshot
         * matches the state at launch.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            this.location = this.model().lastFix;
            this.isDisplayed = this.model().mode == DataModel.getInstance().state.mode;
        }

        /**
         * Either reads the local table, or reuses the cache and fetches anew only when the
         * position has moved far enough; returns null when every online source fails.
         */
        @SuppressLint("NewApi")
        @Override
        public final ArrayList<Place> doInBackground(Void ... params) {
            // The offline path returns its rows directly and leaves cachedFix and cachedResults
            // untouched.
            if (SearchConfig.useOfflineData(this.context)) {
                PoiDatabase pdb = PoiDatabase.getInstance();
                // bounding box of about 50 km around the location (111 km per degree)
                double dLon = 50.0 / (Math.cos(Math.toRadians(this.location.getLocation().getLatitude())) * 111.0);
                // Column order matches the getString and getDouble indices 0 to 6 below.
                String[] columns = {"name", "street", "city", "postalCode", "info", "lat", "lon"};
                String[] args = new String[4];
                Location center = this.location.getLocation();
                // 50 / 111 ≈ 0.4505 degrees of latitude on each side; the bounds are passed as
                // strings for the selection arguments.
                args[0] = "" + (center.getLatitude() - 0.45045045045045046);
                args[1] = "" + (center.getLatitude() + 0.45045045045045046);
                args[2] = "" + (center.getLongitude() - dLon);
                args[3] = "" + (center.getLongitude() + dLon);
                // A distinct query with strict inequalities, so rows exactly on the box edge are
                // left out.
                Cursor cursor = pdb.db.query(true, "pois", columns, "lat > ? AND lat < ? AND lon > ? AND lon < ?", args, null,
                        null, null, null);
                // The TreeSet keeps places in their natural order and drops any that compare
                // equal.
                TreeSet<Place> pois = new TreeSet<>();
                if (cursor != null) {
                    cursor.moveToFirst();
                    while( !cursor.isAfterLast()) {
                        String name = cursor.getString(0);
                        String street = cursor.getString(1);
                        String city = cursor.getString(2);
                        String postCode = cursor.getString(3);
                        String info = cursor.getString(4);
                        double latitude = cursor.getDouble(5);
                        double longitude = cursor.getDouble(6);
                        Location location = new Location("db");
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);

                        Address address = new Address(street, "", postCode, city, "de");
                        LocationFix placeFix = new LocationFix(location, address);

                        double distance = center.distanceTo(location);
                        float bearing = center.bearingTo(location);

                        PlaceSource source = new PlaceSource(5, "", "default",  new Bundle());
                        Place poi = new Place(name, placeFix, distance, bearing, info, "", "", 1, new Bundle(),
                                source, new ArrayList<>(), new ArrayList<>());

                        pois.add(poi);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                // Returns the first maxResults places: with a maximum of 20, current reaches 20 at
                // the 21st element, and headSet of that element holds 20.
                int current = 0;
                for (Place poi : pois) {
                    if (current++ >= ViewPrefs.getMaxResults(pdb.context))
                        return new ArrayList<>(pois.headSet(poi));
                }
                return new ArrayList<>(pois);
            }
            // Recomputes distance and bearing of each cached place from the new position before
            // filtering.
            for (Place poi : this.model().cachedResults) {
                poi.setDistance(this.location.getLocation().distanceTo(poi.getFix().getLocation()));
                poi.setBearing(this.location.getLocation().bearingTo(poi.getFix().getLocation()));
            }
            ArrayList<Place> result = this.filterResults();
            // Fetches when there is no cache, or when the position moved more than 5 km and either
            // nothing survives filtering or that move plus the last kept place's distance exceeds
            // the maximum radius. For example, a 6000 m move plus 3000 m refetches if the radius
            // is below 9000.
            boolean fetchAgain = this.model().cachedFix == null || (this.model().cachedFix.getLocation().distanceTo(this.location.getLocation()) > 5000.0F && (result.isEmpty() || this.model().cachedFix.getLocation().distanceTo(this.location.getLocation()) + result.get(result.size() - 1).getDistance() > Integer.parseInt(this.context.getString(R.string.osm_max_search_radius))));
            if (fetchAgain) {
                // The user task reacts to eStarted by clearing stale results.
                this.publishProgress(SearchProgress.eStarted);
                if (SearchConfig.isLocalizedSearchEnabled(this.context)) {
                    String language = Locale.getDefault().getLanguage();
                    // An empty language code skips the language fetch and leaves null.
                    ArrayList<Place> languageResults = !language.isEmpty() ? fetchByLanguage(language) : null;
                    LatLng latLng = this.location.toLatLng();
                    String country = "";
                    // The country comes from the coordinates, and its first locale supplies a
                    // second language code.
                    Optional<Country> foundCountry = new ReverseGeocoder().getCountry(latLng.latitude, latLng.longitude);
                    if (foundCountry.isPresent() && !foundCountry.get().locales().isEmpty())
                        country = foundCountry.get().locales().get(0).getLanguage();
                    // The country language is fetched only when it differs from the device
                    // language.
                    ArrayList<Place> countryResults = !country.isEmpty() && !country.equals(language) ? fetchByLanguage(country) : null;
                    // Merges country results into the language results; if only the country fetch
                    // succeeded, its list is used alone.
                    if (languageResults != null && countryResults != null)
                        mergeInto(languageResults, countryResults);
                    else if (languageResults == null && countryResults != null)
                        languageResults = countryResults;
                    // English is the last fallback, tried only when both results are null and
                    // neither code is English.
                    if (languageResults == null && !language.equalsIgnoreCase("en") && !country.equalsIgnoreCase("en"))
                        languageResults = fetchByLanguage("en");
                    result = languageResults;
                } else {
                    // Tries servers 1, 2 and 3 in turn, publishing eSwitchedServer before each
                    // fallback.
                    ArrayList<Place> osmResults = this.fetchFromServer(1);
                    if (osmResults == null) {
                        this.publishProgress(SearchProgress.eSwitchedServer);
                        osmResults = this.fetchFromServer(2);
                    }
                    if (osmResults == null) {
                        this.publishProgress(SearchProgress.eSwitchedServer);
                        osmResults = this.fetchFromServer(3);
                    }
                    ArrayList<Place> supplemental = null;
                    // The extra places fetch depends on search mode 2 and a non-empty
                    // keyword-types resource.
                    if (PreferencesHelper.getInstance().getSearchMode() == 2 &&
                            !this.context.getString(R.string.places_keyword_types_default).isEmpty())
                        supplemental = this.fetchPlaces();
                    if (osmResults != null && supplemental != null)
                        mergeInto(osmResults, supplemental);
                    else if (osmResults == null && supplemental != null)
                        osmResults = supplemental;
                    result = osmResults;
                }
                // Only a non-null result replaces the cache; a null stays null and deliver records
                // the load as failed.
                if (result != null) {
                    this.model().cachedFix = this.location;
                    this.model().cachedResults = result;
                    // Filters the fresh cache so the returned list is sorted, filtered and capped
                    // like the reuse path.
                    result = this.filterResults();
                }
            }
            return result;
        }

        /**
         * Returns parsed places, or null after logging the exception and any error stream. Only
         * server 1 gets the 10 s connect and 15 s read timeouts; the others keep the connection
         * defaults. The connection is always disconnected in finally.
         */
        public final ArrayList<Place> fetchFromServer(int serverIndex) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(WebService.overpassUrl(this.context, this.location.getLocation(), serverIndex));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                if (serverIndex == 1) {
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setReadTimeout(15000);
                }
                return new OsmParser(this.context, this.location, this).parse(new BufferedInputStream(urlConnection.getInputStream()));
            } catch (IOException e) {
                Logger.getInstance().warn(e.toString());
                if (urlConnection != null) Logger.getInstance().logErrorStream(urlConnection.getErrorStream());
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
            return null;
        }

        /**
         * Same pattern as fetchFromServer, using the places URL and JSON parser without explicit
         * timeouts.
         */
        private ArrayList<Place> fetchPlaces() {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(WebService.placesUrl(this.context, this.location.getLocation()));
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                return new PlacesJsonParser(this.context, this.location, this).parse(new BufferedInputStream(urlConnection.getInputStream()));
            } catch (IOException e) {
                Logger.getInstance().warn(e.toString());
                if (urlConnection != null) Logger.getInstance().logErrorStream(urlConnection.getErrorStream());
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
            return null;
        }

        /**
         * Publishes eRunning from the background thread; onProgressUpdate delivers it to listeners
         * on the UI thread.
         */
        public final void reportRunning() {
            this.publishProgress(SearchProgress.eRunning);
        }

        /**
         * Fetches places in the given language; returns null on IOException, which callers treat
         * as a failed fetch.
         */
        public final ArrayList<Place> fetchByLanguage(String languageCode) {
            HttpURLConnection urlConnection = null;
            try {
                String url = WebService.wikipediaUrl(this.context, this.location.getLocation(), languageCode);
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                return new WikipediaParser(this.context, this.location, languageCode, this).parse(new BufferedInputStream(urlConnection.getInputStream()));
            } catch (IOException e) {
                Logger.getInstance().warn(e.toString());
                if (urlConnection != null) Logger.getInstance().logErrorStream(urlConnection.getErrorStream());
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
            return null;
        }

        // Drops entries of source lying within 50 m of an entry of target, then appends the rest
        public static void mergeInto(ArrayList<Place> target, ArrayList<Place> source) {
            // The iterator's remove lets candidates be dropped mid-loop without a
            // ConcurrentModificationException.
            Iterator<Place> srcIter = source.iterator();
            while (srcIter.hasNext()) {
                Place candidate = srcIter.next();
                for (Place existing : target) {
                    // A candidate 30 m from any place already in target is dropped; one 60 m from
                    // every target place is kept.
                    if (candidate.getFix().getLocation().distanceTo(existing.getFix().getLocation()) < 50.0F) {
                        srcIter.remove();
                        break;
                    }
                }
            }
            // source is changed in place, so the caller's list also loses the dropped entries.
            target.addAll(source);
        }

        public final ArrayList<Place> filterResults() {
            ArrayList<Place> unfiltered = this.model().cachedResults;
            // This sorts the cachedResults list itself, not a copy.
            Collections.sort(unfiltered);
            // The category filter applies only when the package name contains this substring;
            // otherwise the sorted list is just capped.
            if (this.context.getPackageName().contains("aroundme")) {
                boolean[] visibility = ViewPrefs.getEnabledCategories(this.context);
                ArrayList<Place> visible = new ArrayList<>();
                for (Place poi : unfiltered) {
                    String type = poi.getSource().getCategory();
                    int category;
                    switch (type) {
                        case "atm":
                            category = 0;
                            break;
                        case "attraction":
                            category = 1;
                            break;
                        case "bakery":
                            category = 2;
                            break;
                        case "camping":
                            category = 3;
                            break;
                        case "church":
                            category = 4;
                            break;
                        case "ff":
                            category = 5;
                            break;
                        case "fuel":
                            category = 6;
                            break;
                        case "history":
                            category = 7;
                            break;
                        case "hotel":
                            category = 8;
                            break;
                        case "parking":
                            category = 9;
                            break;
                        case "pharmacy":
                            category = 10;
                            break;
                        case "playground":
                            category = 11;
                            break;
                        case "restaurant":
                            category = 12;
                            break;
                        case "shop":
                            category = 13;
                            break;
                        case "toilet":
                            category = 14;
                            break;
                        default:
                            category = -1;
                            break;
                    }
                    // Unknown categories map to -1 and are always dropped; known ones index the
                    // 15-entry visibility array.
                    if (category != -1 && visibility[category]) {
                        visible.add(poi);
                    }
                }
                // Copies the capped sublist so later changes to the cache do not show through the
                // returned list.
                return new ArrayList<>(visible.subList(0, Math.min(visible.size(), ViewPrefs.getMaxResults(this.context))));
            }
            return new ArrayList<>(unfiltered.subList(0, Math.min(unfiltered.size(), ViewPrefs.getMaxResults(this.context))));
        }

        @Override
        public void onProgressUpdate(SearchProgress... values) {
            super.onProgressUpdate(values);
            // Progress reaches listeners only if this task's mode was displayed when it started.
            if (this.isDisplayed) {
                for (CompassListener listener : DataModel.this.listeners) {
                    listener.onPoiProgress(values[0]);
                }
            }
        }

        /**
         * Called by subclasses from onPostExecute. It stores the result, rebuilds the ranges and
         * resolves missing addresses, then sets the load state and tells listeners the load
         * finished.
         */
        public void deliver(ArrayList<Place> result) {
            super.onPostExecute(result);
            // previousLoadState takes the old loadState. loadState is then 2 for non-empty
            // results, 3 for an empty list and 4 for a failed load. setSearchLocation resets both
            // to 1, so after a successful search previousLoadState is 1 and loadState is 2.
            this.model().previousLoadState = this.model().loadState;
            if (result != null) {
                // Replaces the list object rather than filling the old one, so earlier
                // getCurrentPois callers keep the previous contents.
                this.model().results = result;
                DataModel.this.ranges.clear();
                if (!result.isEmpty()) {
                    this.updateRanges(result);
                    for (Place poi : result) {
                        LocationFix fix = poi.getFix();
                        // An incomplete address is filled from the preference cache when one
                        // exists for these coordinates; otherwise an async lookup starts.
                        if (fix.getAddress().isIncomplete()) {
                            Location position = fix.getLocation();
                            if (ViewPrefs.hasCachedAddress(this.context, position.getLatitude(), position.getLongitude())) {
                                fix.setAddress(ViewPrefs.getCachedAddress(this.context, position.getLatitude(), position.getLongitude()));
                                continue;
                            }
                            new AddressLookupTask(this.context, poi.getFix(), DataModel.this).execute();
                        }
                    }
                    // The fuel-price step runs only when the package name contains this substring.
                    if (this.context.getPackageName().contains("fuellocator")) {
                        String country = this.location.getAddress().getCountry();
                        boolean germanOrUnknown = country.equalsIgnoreCase("de");
                        // With an empty country code, the coordinates are tested against a box of
                        // 47–55° north and 5–15° east instead.
                        if (!germanOrUnknown && country.equalsIgnoreCase("")) {
                            // rough bounding box of Germany
                            LatLng latLng = this.location.toLatLng();
                            germanOrUnknown = latLng.latitude > 47.0 && latLng.latitude < 55.0
                                    && latLng.longitude > 5.0 && latLng.longitude < 15.0;
                        }
                        if (germanOrUnknown) {
                            for (Place place : result) {
                                PlaceSource source = place.getSource();
                                // At most one FuelPriceTask starts per delivery, for the whole
                                // result, as soon as any place matches.
                                if (EnumUtils.values(2)[source.getExtras().getInt(PrefKeys.keyFor(3), 0)] == 1) {
                                    new FuelPriceTask(this, result).execute();
                                    break;
                                }
                            }
                        }
                    }
                    this.model().loadState = 2;
                } else {
                    this.model().loadState = 3;
                }
            } else {
                this.model().loadState = 4;
            }
            if (this.isDisplayed) {
                for (CompassListener listener : DataModel.this.listeners) {
                    listener.onLoadFinished(this.model().mode);
                }
            }
        }

        /**
         * Widens each key's range with every place's value: values 3, 1, 5 for one key give (1,
         * 5). Bundle.getDouble returns 0.0 when a key holds another type.
         */
        public final void updateRanges(ArrayList<Place> result) {
            for (Place place : result) {
                for (String key : place.getExtras().keySet()) {
                    double value = place.getExtras().getDouble(key);
                    Pair<Double, Double> range = DataModel.this.ranges.containsKey(key) ? DataModel.this.ranges.get(key) : new Pair<>(value, value);
                    Pair<Double, Double> newRange = new Pair<>(Math.min(range.first, value), Math.max(range.second, value));
                    DataModel.this.ranges.put(key, newRange);
                }
            }
        }

        /**
         * Supplies the state this task reads its fix from and writes its cache and results to.
         */
        public abstract SearchState model();
    }
}
