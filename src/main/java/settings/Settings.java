/*
 * Reads five display switches from the default shared preferences once, in the constructor. The
 * fields are final, so each object is a snapshot, and getInstance makes a new one from DataModel's
 * context on every call.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.pnpq.churchlocator.R;

import app.location.DataModel;

/**
 * What the place lines show, read from the preferences when asked for, so a change takes effect
 * on the next load.
 */
public final class Settings {
    public final boolean showPhone;
    public final boolean showWebsite;
    public final boolean showHeight;
    public final boolean showFee;
    public final boolean hideUnnamed;

    public Settings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The four show flags default to true and hideUnnamed to false, so a fresh install shows
        // every detail and keeps unnamed places.
        showPhone = prefs.getBoolean(context.getString(R.string.show_phone_key), true);
        showWebsite = prefs.getBoolean(context.getString(R.string.show_website_key), true);
        showHeight = prefs.getBoolean(context.getString(R.string.show_height_key), true);
        showFee = prefs.getBoolean(context.getString(R.string.show_fee_key), true);
        hideUnnamed = prefs.getBoolean(context.getString(R.string.hide_unnamed_key), false);
    }

    public static Settings getInstance() {
        return new Settings(DataModel.getInstance().context);
    }
}
