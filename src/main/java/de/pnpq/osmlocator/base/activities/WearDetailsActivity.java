package de.pnpq.osmlocator.base.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.location2.OpenMapLocationListener;
import app.location2.PoiDetailsActivity;
import app.location2.WearDetailsClickListener;

import de.pnpq.churchlocator.R;

/**
 * The details of one place while a watch is connected: it can go to the watch or to a maps app.
 */
public class WearDetailsActivity extends PoiDetailsActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wear_details);
    AppDetailsActivity.showPlace(this);
    findViewById(R.id.openMapButton).setOnClickListener(new OpenMapLocationListener(this));
    findViewById(R.id.sendToWatchButton).setOnClickListener(new WearDetailsClickListener(this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_details, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return AppDetailsActivity.reportSelected(this, item) || super.onOptionsItemSelected(item);
  }
}
