/*
 * Keeps the category filter, the result cap and numbered flags in the default shared preferences.
 * A coordinate-to-address cache lives in a separate private preferences file named by
 * ADDRESS_CACHE. Cached addresses are written as five newline-joined fields and read back in the
 * same order.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.pnpq.churchlocator.R;

import app.geo.Address;

import java.util.Locale;

/**
 * View settings kept in the preferences: the category filter, the result cap, numbered flags, and
 * the addresses looked up for coordinates.
 */
public final class ViewPrefs {
    public static final int CATEGORY_COUNT = 15;
    private static final String ADDRESS_CACHE = "address_cache";

    private ViewPrefs() {
    }

    /** The categories' visibility as the filter dialog saved it; all are visible until then. */
    public static boolean[] getEnabledCategories(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.filter_key);
        boolean[] enabled = new boolean[CATEGORY_COUNT];
        for (int i = 0; i < CATEGORY_COUNT; i++)
            enabled[i] = prefs.getBoolean(key + "_" + i, true);
        return enabled;
    }

    public static int getMaxResults(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.max_results_key), "20"));
    }

    public static boolean getFlag(Context context, int flag) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("flag_" + flag, false);
    }

    public static void setFlag(Context context, int flag, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("flag_" + flag, value).apply();
    }

    public static boolean hasCachedAddress(Context context, double latitude, double longitude) {
        return addresses(context).contains(addressKey(latitude, longitude));
    }

    public static Address getCachedAddress(Context context, double latitude, double longitude) {
        // The limit of -1 keeps trailing empty fields, so an address with an empty city and
        // country still yields five entries. An absent key gives "", which splits into one entry
        // and makes fields[1] throw, so callers check hasCachedAddress first.
        String[] fields = addresses(context).getString(addressKey(latitude, longitude), "").split("\n", -1);
        Address address = new Address(fields[0], fields[1], fields[2], fields[3], fields[4]);
        address.setChecked(true);
        return address;
    }

    public static void putCachedAddress(Context context, double latitude, double longitude, Address address) {
        addresses(context).edit().putString(addressKey(latitude, longitude), String.join("\n",
                address.street, address.houseNumber, address.postalCode, address.city, address.country)).apply();
    }

    private static SharedPreferences addresses(Context context) {
        return context.getSharedPreferences(ADDRESS_CACHE, Context.MODE_PRIVATE);
    }

    private static String addressKey(double latitude, double longitude) {
        // Locale.US keeps the decimal point a dot under any default locale. With five decimals,
        // 52.5219, 13.4064 becomes "52.52190,13.40640", and coordinates that round alike share one
        // entry.
        return String.format(Locale.US, "%.5f,%.5f", latitude, longitude);
    }
}
