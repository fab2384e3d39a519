/*
 * Obtains the device location for the app's screens and keeps the shared DataModel's permission
 * flag in step. onStart calls startLocationUpdates when permission is held, or asks for it in
 * user-location mode, with the answer handled in onRequestPermissionsResult under code 7775.
 * startLocationUpdates fetches one location and checks device settings against locationRequest.
 * onActivityResult turns a successful result for code 7774 into continuous updates through
 * locationCallback, which onStop unregisters. onResume also checks Play services availability and
 * may start a database refresh.
 */
package app.location2;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.WorkSource;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.geo.LocationMode;
import app.geo.UpdateScope;
import app.location.DataModel;
import logging.Logger;
import app.update.DatabaseUpdateTask;
import app.util.NetworkUtils;
import app.util.PermissionUtils;

import c6.n0_2;
import c6.t0_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.location.LocationRequest;

import de.pnpq.churchlocator.R;

import f6.e0_2;
import f6.f0_2;
import f6.g0_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LocationActivity extends AppCompatActivity {

    /**
     * Built in onCreate and finished there with a 5000 ms interval and a 2000 ms fastest interval;
     * startLocationUpdates tolerates null here, but requestLocationUpdates passes it on as is.
     */
    public LocationRequest locationRequest;
    /**
     * Created in onCreate with this activity and shared by the one-shot location call, continuous
     * updates and the removal in onStop.
     */
    public s5.f_2 fusedLocationClient;

    /**
     * The same instance is registered in requestLocationUpdates and used to build the removal key
     * in onStop, so it must not be replaced in between.
     */
    public LocationResultCallback locationCallback;

    /**
     * Clears the permission-needed flag and notifies listeners only when it was set, so repeated starts
     * cause no extra full-change events. It then requests a location and checks the settings for
     * locationRequest.
     */
    public final void startLocationUpdates() {
        DataModel dataModel = DataModel.getInstance();
        boolean wasNeeded = dataModel.permissionNeeded;
        dataModel.permissionNeeded = false;

        if (wasNeeded) {
            dataModel.notifyListeners(UpdateScope.eFullChange);
        }

        // A SecurityException from any call below, such as when permission is missing, is logged
        // and the remaining steps are skipped.
        try {
            // ask the location client for a location; the listener is dropped when the activity stops
            e5.o_2.a_2 locationCall = new e5.o_2.a_2<>();
            locationCall.a = n0_2.t;
            locationCall.d = 2414;
            g0_2 locationTask = fusedLocationClient.e(0, locationCall.a());
            CurrentLocationListener locationListener = new CurrentLocationListener();
            e0_2 mainExecutor = f6.n_2.a;
            f6.z_2 successListener = new f6.z_2(mainExecutor, locationListener);
            locationTask.b.a(successListener);
            e5.h_2 fragment = LifecycleCallback.b(this);
            f0_2 onStopCallback = fragment.e(f0_2.class, "TaskOnStopCallback");
            // Reuses the stop-callback holder already stored on this activity's lifecycle fragment
            // under the tag, creating one only when none is found.
            if (onStopCallback == null) {
                onStopCallback = new f0_2(fragment);
            }
            synchronized (onStopCallback.q) {
                onStopCallback.q.add(new WeakReference(successListener));
            }
            locationTask.v();

            ArrayList<LocationRequest> locationRequests = new ArrayList<>();
            // A null locationRequest leaves the list empty, so the settings check still runs
            // instead of failing.
            if (locationRequest != null) {
                locationRequests.add(locationRequest);
            }

            // check the location settings against the request, again bound to this activity's lifecycle
            d5.d_2 settingsClient = new s5.h_2(this);
            x5.f_2 request = new x5.f_2(locationRequests, false, false);
            e5.o_2.a_2 settingsCall = new e5.o_2.a_2<>();
            settingsCall.a = new androidx.lifecycle.r_2(request);
            settingsCall.d = 2426;
            g0_2 settingsTask = settingsClient.e(0, settingsCall.a());
            settingsTask.q(this, new LocationSuccessListener(this));
            f6.y failureListener = new f6.y(mainExecutor, new LocationFailureListener(this));
            settingsTask.b.a(failureListener);
            e5.h_2 settingsFragment = LifecycleCallback.b(this);
            f0_2 settingsOnStopCallback = settingsFragment.e(f0_2.class, "TaskOnStopCallback");
            (settingsOnStopCallback == null ? new f0_2(settingsFragment) : settingsOnStopCallback).i(failureListener);
            settingsTask.v();

        } catch (SecurityException e) {
            Logger.getInstance().error(e.toString());
        }
    }

    /**
     * Starts continuous updates for locationRequest, delivered to locationCallback on the main
     * looper; called after a successful settings result in onActivityResult, and a
     * SecurityException is logged instead of thrown.
     */
    public final void requestLocationUpdates() {
        try {
            fusedLocationClient.f(locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
            );
        } catch (SecurityException e) {
            Logger.getInstance().error(e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 7774 is acted on: RESULT_OK starts continuous updates and any other
        // result shows a long error toast; other codes are ignored.
        switch (requestCode) {
            case 7774:
                if (resultCode == RESULT_OK) {
                    requestLocationUpdates();
                } else {
                    Toast.makeText(this, R.string.error_obtaining_location, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fusedLocationClient = new s5.f_2(this);
        locationCallback = new LocationResultCallback();

        // Starts from an interval of 3600000 ms and a fastest interval of 600000 ms, exactly one
        // sixth, and is then reworked below.
        locationRequest =
                new LocationRequest(102, 3600000L, 600000L,
                        0L, Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, true, 3600000L, 0, 0, null, false, new WorkSource(), null);
        // a new interval also moves the fastest interval and the max wait time when they still follow the old one
        long fastestInterval = locationRequest.t;
        long interval = locationRequest.q;
        // With the starting values 600000 == 3600000 / 6 holds, so t first becomes 833, but the
        // assignment after these checks sets it to 2000 regardless.
        if (fastestInterval == interval / 6L) {
            locationRequest.t = 833L;
        }
        if (locationRequest.z == interval) {
            locationRequest.z = 5000L;
        }
        locationRequest.q = 5000L;
        locationRequest.t = 2000L;
        t0_2.e(100);
        locationRequest.p = 100;

        // Inflates R.xml.preferences against the default preferences file, named package name plus
        // "_preferences", the step the preference library uses to store declared defaults, then
        // sets the "_has_set_default_values" flag; this runs on every create.
        String name = getPackageName() + "_preferences";
        SharedPreferences defaultValueSp = getSharedPreferences("_has_set_default_values", MODE_PRIVATE);
        androidx.preference.PreferenceManager preferenceManager = new androidx.preference.PreferenceManager(this);
        preferenceManager.setSharedPreferencesName(name);
        preferenceManager.setSharedPreferencesMode(MODE_PRIVATE);
        preferenceManager.inflateFromResource(this, R.xml.preferences, null);
        defaultValueSp.edit().putBoolean("_has_set_default_values", true).apply();

        // -1 means no first-start time is stored; only then is the current time written, so the
        // first launch's timestamp survives later creates.
        long firstStart = PreferenceManager.getDefaultSharedPreferences(this).
                getLong(getString(R.string.first_start_key), -1L);
        if (firstStart == -1L) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(getString(R.string.first_start_key), System.currentTimeMillis());
            editor.apply();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 7775, used by the request in onStart, is handled.
        if (requestCode == 7775) {
            boolean granted = false;
            // Counts as granted if either fine or coarse location was granted, stopping at the
            // first grant; an empty permissions array, as after an interrupted request, counts as
            // denied.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                        break;
                    }
                }
            }

            if (granted) {
                startLocationUpdates();
            } else {
                // Marks the permission as needed and notifies listeners only on the change from
                // false, mirroring startLocationUpdates.
                DataModel dataModel = DataModel.getInstance();
                boolean wasNeeded = dataModel.permissionNeeded;
                dataModel.permissionNeeded = true;

                if (!wasNeeded) {
                    dataModel.notifyListeners(UpdateScope.eFullChange);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-SUCCESS status among the four listed codes shows the dialog returned for it, with
        // request code 7773, when one is returned; other failures show nothing.
        c5.e_2 googleApiAvailability = c5.e_2.d;
        int resultCode = googleApiAvailability.e(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (resultCode == ConnectionResult.SERVICE_MISSING ||
                    resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
                    resultCode == ConnectionResult.SERVICE_DISABLED ||
                    resultCode == ConnectionResult.SERVICE_INVALID) {
                Dialog dialog = googleApiAvailability.d(this, resultCode, 7773, null);
                if (dialog != null) {
                    dialog.show();
                }
            }
        }

        if (NetworkUtils.isConnected(this)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            long dbChangeDate = preferences.getLong(getString(R.string.db_update_date), -1L);
            long dbUpdateInterval = Long.parseLong(preferences.getString(getString(R.string.db_update_interval_key), getString(R.string.value_weekly)));
            // An interval of -1 turns refresh off; otherwise it is due once elapsed time exceeds
            // the interval, so 86400000 with a last update 2 days earlier gives 172800000 >
            // 86400000 and starts one. A missing date reads as -1, making the elapsed time the
            // whole current time.
            if (dbUpdateInterval != -1L && System.currentTimeMillis() - dbChangeDate > dbUpdateInterval) {
                // A task still held in the shared currentTask slot is cancelled before the new one
                // replaces it.
                AsyncTask runningTask = DatabaseUpdateTask.currentTask;
                if (runningTask != null) {
                    runningTask.cancel(true);
                }
                DatabaseUpdateTask.currentTask = new DatabaseUpdateTask(this, 1, null);
                DatabaseUpdateTask.currentTask.execute(new Void[0]);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without permission the request is made only in user-location mode; its answer arrives in
        // onRequestPermissionsResult under 7775.
        if (PermissionUtils.hasLocationPermission(this))
        {
            startLocationUpdates();
        }
        else if (DataModel.getInstance().state.mode == LocationMode.eUserLocation)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    7775
            );
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // unregister the location callback from the client
        d5.d_2 client = fusedLocationClient;
        LocationResultCallback callback = locationCallback;
        String listenerType = x5.d_2.class.getSimpleName();
        // A null callback throws before anything reaches the client; the removal key pairs the
        // callback with the simple name of x5.d_2, which must be non-empty.
        if (callback == null) {
            throw new NullPointerException("Listener must not be null");
        }
        g5.o_2.g("Listener type must not be empty", listenerType);
        client.d(new e5.i_2.a_2<>(callback, listenerType), 2418).g(Runnable::run, a1.a_2.z);
    }
}
