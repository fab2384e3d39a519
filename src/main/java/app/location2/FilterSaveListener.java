/*
 * Dialog button handler that persists the filter checkboxes and then reloads the loaded data. The
 * flag array is held by reference, not copied, so it is saved as it stands at click time.
 * DataModel.reloadLoaded runs after the preferences write has been queued.
 */
package app.location2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.location.DataModel;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.activities.AppMainActivity;

public final class FilterSaveListener implements DialogInterface.OnClickListener {

  public final boolean[] filterFlags;

  public final AppMainActivity activity;

  public FilterSaveListener(AppMainActivity activity,boolean[] filterFlags) {
    this.activity = activity;
    this.filterFlags = filterFlags;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    saveFilterFlags(activity,filterFlags);
    DataModel.getInstance().reloadLoaded();
  }

  private static void saveFilterFlags(Context context,boolean[] filterFlags) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = prefs.edit();
    // The count is stored under the filter key plus "_size", and each flag under the key plus
    // "_i". For example, three flags write key_size=3, key_0, key_1 and key_2. Entries beyond a
    // smaller new size are not removed.
    editor.putInt(context.getString(R.string.filter_key) + "_size",filterFlags.length);
    for (int i = 0; i < filterFlags.length; i++) {
      editor.putBoolean(context.getString(R.string.filter_key) + "_" + i,filterFlags[i]);
    }
    // apply updates the in-memory preferences at once and writes to disk asynchronously, so the
    // reload that follows can already read the new values.
    editor.apply();
  }
}
