package app.location2;

import com.google.android.material.navigation.NavigationView;

import de.pnpq.osmlocator.base.activities.AppMainActivity;

/**
 * Keeps the activity and the navigation view it was built with.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
  public final AppMainActivity activity;
  public final NavigationView navigationView;

  public NavigationItemListener(AppMainActivity activity, NavigationView navigationView) {
    this.activity = activity;
    this.navigationView = navigationView;
  }
}
