// Stand-in for the shrunk PreferenceManager use of setDefaultValues: hands on to androidx's
// PreferenceManager, which writes the defaults of res/xml/preferences.xml that are not yet set.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

import de.pnpq.churchlocator.R;

public final class e_2 extends PreferenceManager {
    /** The preferences file name and mode to write to. */
    public String f;
    public int g;
    /** The preferences opened so far; the caller clears it (androidx's own copy is dropped when
     * the name is set). */
    public SharedPreferences c;

    public e_2(Context context) {
        super(context);
    }

    /** Inflates res/xml/preferences.xml into the preferences named by f. */
    public PreferenceScreen d(Context context, PreferenceScreen root) {
        setSharedPreferencesName(f);
        setSharedPreferencesMode(g);
        return inflateFromResource(context, R.xml.preferences, root);
    }
}
