/*
 * Reads the search mode from the default shared preferences and opens the settings screen.
 * getInstance builds a fresh helper on DataModel's context on each call, so DataModel must be set
 * up first.
 */
package preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.activities.SettingsActivity;

import app.location.DataModel;

/**
 * The search mode setting, and the way to the settings screen.
 */
public final class PreferencesHelper {
    public final Context context;

    public PreferencesHelper(Context context) {
        this.context = context;
    }

    public static PreferencesHelper getInstance() {
        return new PreferencesHelper(DataModel.getInstance().context);
    }

    /** 1 searches OpenStreetMap only, 2 adds the Places search. */
    public int getSearchMode() {
        // The mode is stored as a string and parsed, with "1" as the default; a stored value that
        // is not a whole number makes parseInt throw.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.search_mode_key), "1"));
    }

    public void show(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
