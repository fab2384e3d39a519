/*
 * Builds a report of a place the app lacks and hands it to an email app, using the map's camera
 * centre as the position. onCreate sets up the map-type button and email watcher, and asks for the
 * map with a callback that also gets the saved state and is meant to set map. sendReport reads the
 * camera target, formats it with the entered email, opens a mailto intent and finishes.
 */
package de.pnpq.osmlocator.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.pnpq.churchlocator.R;

import app.location2.EmailTextWatcher;
import app.location2.MapModeToggleListener;
import app.location2.ReportBaseActivity;
import app.location2.ReportMissingMapCallback;
import app.map.MapController;

import settings.ViewPrefs;

import java.util.Locale;

/**
 * Reports a place the app does not know: the user moves the map so that its centre is on it.
 */
public final class ReportMissingActivity extends ReportBaseActivity {
    /** Set once the map is ready (ReportMissingMapCallback). */
    public MapController map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_missing);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // The icon shows the type a tap switches to; flag 3 means the satellite view is on.
        FloatingActionButton fab = findViewById(R.id.mapTypeButton);
        fab.setImageResource(ViewPrefs.getFlag(this, 3) ? R.drawable.ic_fab_map : R.drawable.ic_fab_satellite);
        fab.setOnClickListener(new MapModeToggleListener(this, fab));

        TextInputEditText email = findViewById(R.id.emailTextField);
        email.addTextChangedListener(new EmailTextWatcher(this));

        MapView mapView = findViewById(R.id.map);
        // The map arrives asynchronously, and the saved state goes along so the callback can use
        // it.
        mapView.getMapAsync(new ReportMissingMapCallback(this, savedInstanceState));
    }

    @Override
    public void sendReport() {
        TextInputEditText email = findViewById(R.id.emailTextField);
        LatLng centre;
        try {
            // map must already be set by the callback when a report is sent, since it is read here
            // without a check.
            centre = map.delegate.getCameraPosition().target;
        } catch (RemoteException e) {
            // A RemoteException from the camera query is not handled here: it is wrapped, rethrown
            // unchecked, and ends the send.
            throw new a6.k_2(e);
        }
        // Locale.US formats the centre with a decimal point, for example 48.1372 rather than
        // 48,1372, on any device language.
        String text = String.format(Locale.US, getString(R.string.report_missing_text),
                centre.latitude, centre.longitude, String.valueOf(email.getText()));
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.report_address)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_missing_subject));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
        // The screen finishes right after the email intent is started.
        finish();
    }
}
