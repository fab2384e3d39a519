/*
 * Builds an error report for one place and hands it to an email app. onCreate restores the place
 * from the launching intent, shows a single-choice list of error kinds with selectedPosition
 * checked, and passes this activity to the item listener, email watcher and map callback.
 * sendReport formats the name, short address, coordinates, source, chosen kind and entered email
 * into one text, opens a mailto intent and closes the screen.
 */
package de.pnpq.osmlocator.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;

import de.pnpq.churchlocator.R;

import app.geo.Place;
import app.location2.EmailTextWatcher;
import app.location2.ReportBaseActivity;
import app.location2.ReportItemClickListener;
import app.location2.ReportMapReadyCallback;

import java.util.Locale;

/**
 * Reports what is wrong with one place: the launching intent carries it as a "poi" bundle extra
 * (Place.toBundle), the map shows it, the list offers what can be wrong.
 */
public final class ReportErroneousActivity extends ReportBaseActivity {
    public Place poi;
    /** The chosen entry of the list; the first one until the user picks another. */
    public int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_erroneous);
        // poi is set here, before any listener or callback that reads it is registered.
        poi = Place.fromBundle(getIntent().getBundleExtra("poi"));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        ListView items = findViewById(R.id.reportItems);
        items.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.report_erroneous_items)));
        items.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The row at selectedPosition is checked so that the list and the field agree from the
        // start.
        items.setItemChecked(selectedPosition, true);
        items.setOnItemClickListener(new ReportItemClickListener(this));

        TextInputEditText email = findViewById(R.id.emailTextField);
        email.addTextChangedListener(new EmailTextWatcher(this));

        MapView mapView = findViewById(R.id.map);
        mapView.getMapAsync(new ReportMapReadyCallback(this));
    }

    @Override
    public void sendReport() {
        TextInputEditText email = findViewById(R.id.emailTextField);
        LatLng position = poi.fix.toLatLng();
        // Locale.US keeps a decimal point in the coordinates on any device language, for example
        // 52.5 rather than 52,5.
        String text = String.format(Locale.US, getString(R.string.report_erroneous_text),
                poi.name, poi.fix.getAddress().shortAddress(), position.latitude, position.longitude,
                String.valueOf(poi.source),
                getResources().getStringArray(R.array.report_erroneous_items)[selectedPosition],
                String.valueOf(email.getText()));
        // ACTION_SENDTO with a bare mailto URI is answered by email apps, and the recipient is
        // passed in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.report_address)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_erroneous_subject));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
        // The screen closes right after the hand-off, whether or not the mail is then sent.
        finish();
    }
}
