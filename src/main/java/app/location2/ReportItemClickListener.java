/*
 * Records the tapped list position as the report activity's selection and refreshes the
 * send-report item's enabled state from the email check, skipping the refresh while the menu does
 * not yet exist.
 */
package app.location2;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import de.pnpq.osmlocator.base.activities.ReportErroneousActivity;

public final class ReportItemClickListener implements AdapterView.OnItemClickListener {

    public final ReportErroneousActivity activity;

    public ReportItemClickListener(ReportErroneousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        activity.selectedPosition = position;

        MenuItem sendReportMenuItem = this.activity.sendReportItem;
        if (sendReportMenuItem != null) {
            sendReportMenuItem.setEnabled(activity.isEmailValid());
        }
    }
}
