package de.pnpq.osmlocator.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.geo.Place;
import app.location2.AppDetailsClickListener;
import app.location2.PoiDetailsActivity;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.views.CompassView;

import java.util.ArrayList;

/**
 * The details of one place, with a button that opens it in a maps app.
 */
public class AppDetailsActivity extends PoiDetailsActivity {

  /** The views for Place.buildLinesWithName's six entries, in its order. */
  private static final int[] LINE_IDS = {R.id.listItemName, R.id.listItemAddress, R.id.listItemPhone,
      R.id.listItemWebsite, R.id.listItemExtras, R.id.listItemDetails};

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_app_details);
    showPlace(this);
    findViewById(R.id.openMapButton).setOnClickListener(new AppDetailsClickListener(this));
  }

  /** Fills the list item with the place's lines (empty ones hidden) and aims its compass. */
  static void showPlace(PoiDetailsActivity activity) {
    View listItem = activity.findViewById(R.id.poiDetailsListItem);
    ArrayList lines = activity.poi.buildLinesWithName(2);
    for (int i = 0; i < LINE_IDS.length; i++) {
      CharSequence line = (CharSequence) lines.get(i);
      TextView view = listItem.findViewById(LINE_IDS[i]);
      view.setText(line);
      view.setVisibility(TextUtils.isEmpty(line) ? View.GONE : View.VISIBLE);
    }
    CompassView compassView = listItem.findViewById(R.id.listItemCompassView);
    compassView.target = activity.poi.bearing;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_details, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return reportSelected(this, item) || super.onOptionsItemSelected(item);
  }

  /** Opens the error report for the shown place when its menu item was chosen. */
  static boolean reportSelected(PoiDetailsActivity activity, MenuItem item) {
    if (item.getItemId() != R.id.report_place) {
      return false;
    }
    Intent intent = new Intent(activity, ReportErroneousActivity.class);
    intent.putExtra("poi", Place.toBundle(activity.poi));
    activity.startActivity(intent);
    return true;
  }
}
