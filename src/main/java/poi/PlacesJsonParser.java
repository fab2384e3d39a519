/*
 * Turns a JSON response whose results array lists places into Place objects. parse reads the whole
 * stream into a string, then for each result takes its name, geometry.location lat and lng, and
 * place_id. It measures distance and bearing from pos and reports progress once per result.
 */
package poi;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import de.pnpq.churchlocator.R;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.Place;
import app.geo.PlaceSource;

import logging.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacesJsonParser {
    public final Context context;
    public final LocationFix pos;
    public final ParseListener callback;

    public PlacesJsonParser(Context context, LocationFix pos, ParseListener callback) {
        this.context = context;
        this.pos = pos;
        this.callback = callback;
    }

    /**
     * Returns the places built before any JSON error, so a bad entry cuts the list short instead
     * of yielding null; an empty results array gives an empty list.
     */
    public final ArrayList<Place> parse(BufferedInputStream in) throws IOException {
        ArrayList<Place> pois = new ArrayList<>();

        try {
            // Decodes with the platform default charset.
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            StringBuilder stringBuilder = new StringBuilder();

            int read;
            char[] buf = new char[1024];
            // Appends only the count actually read, so a short final chunk adds no stale
            // characters from the 1024-char buffer.
            while ((read = inputStreamReader.read(buf)) != -1)
                stringBuilder.append(buf, 0, read);
            String jsonString = stringBuilder.toString();

            JSONObject response = new JSONObject(jsonString);
            // A missing results key throws JSONException, which ends with an empty list.
            JSONArray results = response.getJSONArray("results");

            for (int i = 0; i < results.length(); i++) {
                JSONObject poiObj = results.getJSONObject(i);

                String name = poiObj.getString("name");
                // An empty name is replaced with the default; a missing name throws instead.
                if (name.isEmpty())
                    name = context.getString(R.string.poi_name_default);

                // no address support here
                String latStr = poiObj.getJSONObject("geometry").getJSONObject("location").getString("lat");
                String lonStr = poiObj.getJSONObject("geometry").getJSONObject("location").getString("lng");
                Location poi = new Location("db");
                poi.setLatitude(Double.parseDouble(latStr));
                poi.setLongitude(Double.parseDouble(lonStr));

                // no details support here
                String placeId = poiObj.getString("place_id");

                PlaceSource src = new PlaceSource(
                        3, placeId, "default", new Bundle());

                Place place = new Place(
                        name,
                        new LocationFix(poi, new Address()),
                        pos.location.distanceTo(poi),
                        pos.location.bearingTo(poi),
                        "",
                        "",
                        "",
                        1,
                        new Bundle(),
                        src,
                        new ArrayList<>(),
                        new ArrayList<>());

                pois.add(place);

                callback.reportRunning();
            }

            inputStreamReader.close();

        } catch (JSONException e) {
            Logger.getInstance().log(e.toString());
        }

        return pois;
    }
}
