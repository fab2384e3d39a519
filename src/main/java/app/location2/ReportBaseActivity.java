/*
 * Base for report screens: it inflates the report menu, keeps its send item enabled only while the
 * email field holds a well-formed address, and routes the home button to back navigation and the
 * send item to the subclass's sendReport. Watchers and click listeners read sendReportItem and
 * call isEmailValid to refresh that item.
 */
package app.location2;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ReportView;

import com.google.android.material.textfield.TextInputEditText;

import de.pnpq.churchlocator.R;

public abstract class ReportBaseActivity extends AppCompatActivity implements ReportView {

    /**
     * Null until onCreateOptionsMenu runs, so every caller checks it before use.
     */
    public MenuItem sendReportItem;

    public boolean isEmailValid()
    {
        // Needs a view with id emailTextField in the current layout; null text becomes the empty
        // string, which fails the check, as does anything the platform email pattern rejects.
        TextInputEditText emailEditText = findViewById(R.id.emailTextField);
        String email = (emailEditText.getText() != null) ? emailEditText.getText().toString() : "";
        return !TextUtils.isEmpty(email) &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_activity_report, menu);

        sendReportItem = menu.findItem(R.id.send_report);
        if (sendReportItem != null) {
            sendReportItem.setEnabled(isEmailValid());
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.send_report) {
            sendReport();
            return true;
        }
        return false;
    }

    public abstract void sendReport();


}
