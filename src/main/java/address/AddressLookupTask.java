/*
 * Completes a fix's address in the background from a reverse-geocoding answer and hands the result
 * to the main thread. doInBackground chooses between doing nothing, reading ViewPrefs'
 * per-coordinate cache and querying the web service. A non-null result reaches onPostExecute,
 * which stores it in the fix before calling the callback. A null result means no change and no
 * callback.
 */
package address;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import app.util.WebService;

import de.pnpq.churchlocator.R;

import app.geo.Address;
import app.geo.LocationFix;

import logging.Logger;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import settings.ViewPrefs;

/**
 * Completes a fix's address by a reverse lookup of its coordinates, keeps the result for
 * ViewPrefs' address cache, and calls back once the fix holds it. A checked or complete address is
 * left alone.
 */
public final class AddressLookupTask extends AsyncTask<Void, Void, Address> {
    public final Context context;
    public final LocationFix fix;
    public final AddressCallback callback;

    public AddressLookupTask(Context context, LocationFix fix, AddressCallback callback) {
        this.context = context;
        this.fix = fix;
        this.callback = callback;
    }

    @Override
    public Address doInBackground(Void... params) {
        Address current = fix.getAddress();
        // Returning null here means onPostExecute does nothing, so the callback is not called for
        // an address that needs no lookup.
        if (current.checked || !current.isIncomplete())
            return null;
        Location location = fix.getLocation();
        // A cached address for the same latitude and longitude is used without a network request.
        if (ViewPrefs.hasCachedAddress(context, location.getLatitude(), location.getLongitude()))
            return ViewPrefs.getCachedAddress(context, location.getLatitude(), location.getLongitude());
        try {
            // Locale.US keeps a dot as the decimal separator, so 52.5 is never formatted as 52,5
            // in the URL.
            JSONObject found = new JSONObject(WebService.get(context, String.format(Locale.US, context.getString(R.string.nominatim_reverse_url),
                    location.getLatitude(), location.getLongitude()))).getJSONObject("address");
            // Falls back from city to town to village, and to an empty string when none is
            // present.
            String city = found.optString("city", found.optString("town", found.optString("village")));
            // Only fields that are still empty are filled from the answer, so values the fix
            // already had are kept.
            Address address = new Address(current);
            if (address.street.isEmpty()) address.street = found.optString("road");
            if (address.houseNumber.isEmpty()) address.houseNumber = found.optString("house_number");
            if (address.postalCode.isEmpty()) address.postalCode = found.optString("postcode");
            if (address.city.isEmpty()) address.city = city;
            if (address.country.isEmpty()) address.country = found.optString("country_code");
            // Marked as checked before caching, so a later task for this fix returns at the first
            // check.
            address.setChecked(true);
            ViewPrefs.putCachedAddress(context, location.getLatitude(), location.getLongitude(), address);
            return address;
        } catch (IOException | JSONException e) {
            Logger.getInstance().warn(e.toString());
        }
        return null;
    }

    @Override
    public void onPostExecute(Address address) {
        if (address == null)
            return;
        // The address is set before the callback so that the listener reads the completed fix.
        fix.setAddress(address);
        callback.onAddressResolved(fix);
    }
}
