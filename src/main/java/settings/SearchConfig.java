package settings;

import android.content.Context;
import android.preference.PreferenceManager;

import de.pnpq.churchlocator.R;

/**
 * The search switches from the preferences.
 */
public final class SearchConfig {
    private SearchConfig() {
    }

    /** True when the user turned the compass off, so the sensors stay unregistered. */
    public static boolean isSensorBlocked(Context context) {
        return flag(context, R.string.compass_off_key);
    }

    public static boolean useOfflineData(Context context) {
        return flag(context, R.string.offline_data_key);
    }

    public static boolean isLocalizedSearchEnabled(Context context) {
        return flag(context, R.string.localized_search_key);
    }

    private static boolean flag(Context context, int keyId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(keyId), false);
    }
}
