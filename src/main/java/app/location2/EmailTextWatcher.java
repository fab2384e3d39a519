package app.location2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

/**
 * Re-checks the email on every text change and enables the send item only for a valid address.
 */
public final class EmailTextWatcher implements TextWatcher {

    public final ReportBaseActivity activity;

    public EmailTextWatcher(ReportBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        MenuItem menuItem = activity.sendReportItem;
        // sendReportItem stays null until the options menu is created, so early edits change
        // nothing.
        if (menuItem != null) {
            menuItem.setEnabled(activity.isEmailValid());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
