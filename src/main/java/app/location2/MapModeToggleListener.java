/*
 * Floating-button handler that toggles the report activity's map between types 1 and 4. It swaps
 * the button icon to match and records the choice in view flag 3.
 */
package app.location2;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.activities.ReportMissingActivity;

import settings.ViewPrefs;

public final class MapModeToggleListener implements View.OnClickListener {
  public final ReportMissingActivity activity;
  public final FloatingActionButton fab;

  public MapModeToggleListener(ReportMissingActivity activity, FloatingActionButton fab) {
    this.activity = activity;
    this.fab = fab;
  }

  @Override
  public void onClick(View v) {
    // Taps do nothing until the activity's map has been set.
    if (this.activity.map != null) {
      // A true flag 3 means type 4 is showing, so the tap switches to type 1 and clears the flag.
      // A false flag does the reverse.
      if (ViewPrefs.getFlag(this.activity, 3)) {
        this.activity.map.setMapType(1);
        this.fab.setImageResource(R.drawable.ic_fab_satellite);
        ViewPrefs.setFlag(this.activity, 3, false);
      } else {
        this.activity.map.setMapType(4);
        this.fab.setImageResource(R.drawable.ic_fab_map);
        ViewPrefs.setFlag(this.activity, 3, true);
      }
    }
  }
}
