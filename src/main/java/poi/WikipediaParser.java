/*
 * Reads a geosearch answer from a stream and builds one place per result, with distance and
 * bearing measured from the fix given to the constructor. The four fields are set once and serve
 * every call to parse. The listener is told after each place is added, so it must not be null when
 * there are results.
 */
package poi;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.Place;
import app.geo.PlaceSource;

import logging.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a Wikipedia geosearch answer
 * ({"query":{"geosearch":[{pageid, title, lat, lon}]}}) into places of source type 4 (Wikipedia),
 * each linking to its article in the given language.
 */
public final class WikipediaParser {
    public final Context context;
    public final LocationFix pos;
    public final String languageCode;
    public final ParseListener callback;

    public WikipediaParser(Context context, LocationFix pos, String languageCode, ParseListener callback) {
        this.context = context;
        this.pos = pos;
        this.languageCode = languageCode;
        this.callback = callback;
    }

    /**
     * Buffers the whole body before parsing it as UTF-8 JSON. A JSONException is logged and ends
     * the loop, so the places built up to that point are returned, and a missing query or
     * geosearch key gives an empty list. The stream is closed in every case, and an IOException
     * still reaches the caller.
     */
    public final ArrayList<Place> parse(BufferedInputStream in) throws IOException {
        ArrayList<Place> pois = new ArrayList<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int read;
            while ((read = in.read(buf)) != -1)
                body.write(buf, 0, read);
            JSONArray results = new JSONObject(body.toString("UTF-8")).getJSONObject("query").getJSONArray("geosearch");
            for (int i = 0; i < results.length(); i++) {
                JSONObject page = results.getJSONObject(i);
                Location location = new Location("db");
                location.setLatitude(page.getDouble("lat"));
                location.setLongitude(page.getDouble("lon"));
                String title = page.getString("title");
                PlaceSource source = new PlaceSource(4, String.valueOf(page.getLong("pageid")), "default", new Bundle());
                // In the article link spaces become underscores, so the title "Berliner Dom" is
                // linked as "Berliner_Dom" under the chosen language's host.
                pois.add(new Place(title, new LocationFix(location, new Address()),
                        pos.location.distanceTo(location), pos.location.bearingTo(location), "", "",
                        "https://" + languageCode + ".wikipedia.org/wiki/" + title.replace(' ', '_'),
                        1, new Bundle(), source, new ArrayList<>(), new ArrayList<>()));
                callback.reportRunning();
            }
        } catch (JSONException e) {
            Logger.getInstance().log(e.toString());
        } finally {
            in.close();
        }
        return pois;
    }
}
