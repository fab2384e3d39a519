/*
 * Holder that keeps a ReportMissingActivity reference to satisfy MapController.ReportMissingHolder
 * and adds no behaviour of its own.
 */
package app.location2;

import de.pnpq.osmlocator.base.activities.ReportMissingActivity;

import app.map.MapController;

public final class ReportMissingCallbacks implements MapController.ReportMissingHolder {
  public final ReportMissingActivity activity;

  public ReportMissingCallbacks(ReportMissingActivity activity) {
    this.activity = activity;
  }
}
