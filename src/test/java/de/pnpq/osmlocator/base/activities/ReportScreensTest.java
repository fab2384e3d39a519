/*
 * Tests the two report screens under Robolectric. The erroneous-place report is built from a Place
 * passed as a bundle extra; its send item is enabled only when an item is chosen and the email is
 * valid, and sending starts a SENDTO mail and finishes the activity. The missing-place report's
 * map starts as a world view, switches between two map types from one button, and installs a
 * callback on the DataModel singleton. Each activity is built with setup() and the main looper is
 * drained before anything is asserted.
 */
package de.pnpq.osmlocator.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.pnpq.churchlocator.R;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.Place;
import app.geo.PlaceSource;
import app.location.DataModel;
import settings.ViewPrefs;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    @Before
    public void setUp() {
        // Initialises the DataModel singleton with the application before each test; the last test
        // reads the callback an activity leaves on it.
        DataModel.initInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the erroneous report for one place at 52.52, 13.405, passed through Place.toBundle
     * under the extra "poi"; the mail text later shows these coordinates with six decimals, as
     * "52.520000, 13.405000".
     */
    private static ReportErroneousActivity erroneous() {
        Location loc = new Location("test");
        loc.setLatitude(52.52);
        loc.setLongitude(13.405);
        // The source id "node/7" reappears in the mail as "OverpassAPI / node/7".
        Place place = new Place("St. Marien", new LocationFix(loc, new Address()), 0, 0F, "", "", "", 1,
                new Bundle(), new PlaceSource(2, "node/7", "church", new Bundle()), new ArrayList<>(), new ArrayList<>());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReportErroneousActivity.class)
                .putExtra("poi", Place.toBundle(place));
        ReportErroneousActivity a = Robolectric.buildActivity(ReportErroneousActivity.class, start).setup().get();
        // Runs the work the activity posted to the main looper during setup, so the caller sees
        // its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * The tests check the send item right after this call, so the activity must re-check it
     * whenever the text changes.
     */
    private static void type(ReportErroneousActivity a, String email) {
        ((TextInputEditText) a.findViewById(R.id.emailTextField)).setText(email);
    }

    @Test
    public void erroneousReportMailHoldsPlaceChoiceAndAddress() {
        ReportErroneousActivity a = erroneous();
        ListView items = a.findViewById(R.id.reportItems);
        // Chooses list position 2, so the mail must carry entry 2 of report_erroneous_items, as
        // checked below.
        items.performItemClick(null, 2, 2);
        type(a, "me@example.org");
        assertTrue(a.sendReportItem.isEnabled());

        a.onOptionsItemSelected(a.sendReportItem);

        // The shadow records the started intent instead of opening a mail app.
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(a.getString(R.string.report_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("St. Marien") && text.contains("52.520000, 13.405000")
                && text.contains("OverpassAPI / node/7"));
        assertTrue(text, text.contains(a.getResources().getStringArray(R.array.report_erroneous_items)[2]));
        assertTrue(text, text.contains("me@example.org"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void invalidAddressKeepsSendDisabled() {
        ReportErroneousActivity a = erroneous();
        assertFalse(a.sendReportItem.isEnabled());
        type(a, "me@example");
        assertFalse(a.sendReportItem.isEnabled());
        ListView items = a.findViewById(R.id.reportItems);
        items.performItemClick(null, 1, 1);
        assertFalse(a.sendReportItem.isEnabled());
    }

    private static ReportMissingActivity missing() {
        ReportMissingActivity a = Robolectric.buildActivity(ReportMissingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A null map here would mean the map never became ready during setup and idling.
        assertNotNull(a.map);
        return a;
    }

    @Test
    public void toggleFlipsMapTypeIconAndFlagTogether() {
        ReportMissingActivity a = missing();
        FloatingActionButton fab = a.findViewById(R.id.mapTypeButton);
        // Map type 1 is the normal map.
        assertEquals(1, a.map.delegate.mapType);

        // Each click switches between type 1 and type 4 (hybrid), sets the icon to ic_fab_map on 4
        // and ic_fab_satellite on 1, and stores the state in ViewPrefs flag 3; the second click
        // shows that all three return together.
        fab.performClick();
        assertEquals(4, a.map.delegate.mapType);
        assertEquals(R.drawable.ic_fab_map, shadowOf(fab.getDrawable()).getCreatedFromResId());
        assertTrue(ViewPrefs.getFlag(a, 3));

        fab.performClick();
        assertEquals(1, a.map.delegate.mapType);
        assertEquals(R.drawable.ic_fab_satellite, shadowOf(fab.getDrawable()).getCreatedFromResId());
        assertFalse(ViewPrefs.getFlag(a, 3));
    }

    @Test
    public void noLocationGivesWorldViewAndMapListensToDataModel() {
        ReportMissingActivity a = missing();
        // With no location given, the camera targets 0, 0 at zoom 2.
        assertEquals(new LatLng(0.0, 0.0), a.map.delegate.target);
        assertEquals(2.0F, a.map.delegate.zoom, 0F);
        assertNotNull(DataModel.getInstance().callback);
    }
}
