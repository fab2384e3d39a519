/*
 * Drawer menu handler that maps each known item id to one action. The actions are switching to
 * user-location mode, searching at the map centre, the filter dialog, settings, a database update,
 * or opening ReportMissingActivity.
 */
package app.location2;

import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.activities.AppMainActivity;
import de.pnpq.osmlocator.base.activities.ReportMissingActivity;

import app.geo.LocationMode;
import app.location.DataModel;
import app.nav.ActivityNavigator;

import preferences.PreferencesHelper;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
  public final AppMainActivity activity;
  public final NavigationView navigationView;

  public NavigationItemListener(AppMainActivity activity, NavigationView navigationView) {
    this.activity = activity;
    this.navigationView = navigationView;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.nav_my_location) {
      DataModel.getInstance().switchTo(LocationMode.eUserLocation);
    } else if (id == R.id.nav_map_centre) {
      activity.searchAtMapCentre();
    } else if (id == R.id.nav_filter) {
      activity.showFilterDialog();
    } else if (id == R.id.nav_settings) {
      PreferencesHelper.getInstance().show(activity);
    } else if (id == R.id.nav_update_db) {
      activity.updateDatabase();
    } else if (id == R.id.nav_report_missing) {
      ActivityNavigator.startActivity(activity, new Intent(activity, ReportMissingActivity.class));
    }
    ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).closeDrawer(navigationView);
    // Returning true tells the NavigationView to show the item as selected.
    return true;
  }
}
