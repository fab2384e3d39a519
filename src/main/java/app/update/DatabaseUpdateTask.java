/*
 * Fetches a JSON array of places, turns each one into a database row and replaces the local table
 * in one call, then records the time of the update. The work runs in doInBackground and the
 * follow-up runs in onPostExecute on the main thread. currentTask lets callers find the running
 * task.
 */
package app.update;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.util.WebService;

import de.pnpq.churchlocator.R;

import app.location.DataModel;

import database.PoiDatabase;

import logging.Logger;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the places into the local database, replacing its rows, and stores the update date.
 * A given dialog is closed when the task ends, and a successful update reloads the loaded places.
 */
public final class DatabaseUpdateTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Cleared in onPostExecute only while it still points to this task, so a newer task stored
     * here is kept.
     */
    public static AsyncTask<Void, Void, Boolean> currentTask;

    public final Context context;
    public final int mode;
    public final Dialog dialog;

    public DatabaseUpdateTask(Context context, int mode, Dialog dialog) {
        // The application context is kept rather than the caller's, so the task holds no reference
        // to an activity.
        this.context = context.getApplicationContext();
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            JSONArray places = new JSONArray(WebService.get(context, context.getString(R.string.db_download_url)));
            // A cancelled task stops after the download, before any row is built or the database
            // is touched.
            if (isCancelled())
                return false;
            ArrayList<ContentValues> rows = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                ContentValues row = new ContentValues();
                // A missing text field becomes an empty string.
                for (String column : new String[]{"name", "street", "city", "postalCode", "info"})
                    row.put(column, place.optString(column));
                // getDouble throws JSONException for a missing or non-numeric coordinate, which
                // fails the whole update.
                row.put("lat", place.getDouble("lat"));
                row.put("lon", place.getDouble("lon"));
                rows.add(row);
            }
            // Rows are replaced only after every place has parsed, so a bad entry leaves the old
            // data in place.
            PoiDatabase.getInstance().replaceAll(rows);
            // The date is stored only after the replacement succeeded.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong(context.getString(R.string.db_update_date), System.currentTimeMillis()).apply();
            return true;
        } catch (IOException | JSONException e) {
            Logger.getInstance().warn(e.toString());
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean updated) {
        if (currentTask == this)
            currentTask = null;
        if (dialog != null)
            dialog.dismiss();
        // Only a successful update reloads the places that are already loaded; a failure just
        // closes the dialog.
        if (updated)
            DataModel.getInstance().reloadLoaded();
    }
}
