/*
 * Re-checks the report activity's email field on every text change and enables or disables its
 * send-report menu item to match, doing nothing while the item is still null before the options
 * menu exists.
 */
package app.location2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

public final class EmailTextWatcher implements TextWatcher {

    public final ReportBaseActivity activity;

    public EmailTextWatcher(ReportBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        MenuItem menuItem = activity.sendReportItem;
        if (menuItem != null) {
            menuItem.setEnabled(activity.isEmailValid());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
