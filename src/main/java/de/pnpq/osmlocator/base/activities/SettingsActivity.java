/*
 * Shows the preference screen and notes whether any preference changed while it was open. On
 * leaving, a change clears both cached fixes and asks the DataModel to reload its loaded places.
 * The listener is registered in onCreate and removed in onDestroy. changed is reset in onPause, so
 * several changes lead to a single reload per pause.
 */
package de.pnpq.osmlocator.base.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.location.DataModel;

import de.pnpq.churchlocator.R;

/**
 * The settings screen built from res/xml/preferences.xml. A change fetches the loaded places again
 * when the screen is left.
 */
public class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
  public boolean changed = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation the fragment manager restores the fragment itself, so it is added only on a
    // fresh start.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }
    // SharedPreferences keeps only weak references to listeners, so the activity, as the listener,
    // stays registered while it is alive.
    PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    // Any key counts, and the new value is not examined.
    changed = true;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (changed) {
      // The flag is reset before reloading, so a later pause without changes does nothing.
      changed = false;
      // Settings are read when places are fetched and parsed, so the cached fixes are dropped.
      DataModel model = DataModel.getInstance();
      model.userModel.cachedFix = null;
      model.searchModel.cachedFix = null;
      model.reloadLoaded();
    }
  }

  @Override
  public void onDestroy() {
    PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    super.onDestroy();
  }

  public static class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      setPreferencesFromResource(R.xml.preferences, rootKey);
    }
  }
}
