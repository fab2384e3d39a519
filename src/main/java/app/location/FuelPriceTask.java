/*
 * Asks the price service for every listed station in one request, keyed by each place's source id.
 * It runs on a background thread, then writes each returned fuel price into that station's extras
 * on the main thread. The task then rebuilds the owning load task's ranges from the updated places
 * and notifies DataModel's listeners.
 */
package app.location;

import android.os.AsyncTask;

import app.util.WebService;

import de.pnpq.churchlocator.R;

import app.geo.Place;
import app.geo.UpdateScope;

import logging.Logger;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the fuel prices of the listed stations (by their OSM ids) into the places' extras, one
 * entry per fuel, then rebuilds DataModel's price ranges and tells the listeners.
 */
public final class FuelPriceTask extends AsyncTask<Void, Void, JSONObject> {
    public final DataModel.PoiLoadTask task;
    public final ArrayList<Place> places;

    public FuelPriceTask(DataModel.PoiLoadTask task, ArrayList<Place> places) {
        this.task = task;
        this.places = places;
    }

    @Override
    public JSONObject doInBackground(Void... params) {
        ArrayList<String> ids = new ArrayList<>();
        // Ids follow the list order; joined and URL-encoded, "123,456" is sent as "123%2C456".
        for (Place place : places)
            ids.add(place.getSource().id);
        try {
            return new JSONObject(WebService.get(task.context, String.format(task.context.getString(R.string.fuel_prices_url),
                    URLEncoder.encode(String.join(",", ids), "UTF-8")))).getJSONObject("prices");
        } catch (IOException | JSONException e) {
            Logger.getInstance().warn(e.toString());
            // A null result makes onPostExecute return before any place or range is touched.
            return null;
        }
    }

    @Override
    public void onPostExecute(JSONObject prices) {
        if (prices == null)
            return;
        for (Place place : places) {
            JSONObject station = prices.optJSONObject(place.getSource().id);
            // Stations that are missing from the answer keep their extras unchanged.
            if (station == null)
                continue;
            for (Iterator<String> fuels = station.keys(); fuels.hasNext(); ) {
                String fuel = fuels.next();
                // Each key of a station is a fuel name; optDouble gives NaN for a value that is
                // not a number.
                place.getExtras().putDouble(fuel, station.optDouble(fuel));
            }
        }
        // Runs once after all the places are updated, so the ranges and the eDetailsChange
        // notification see every new price.
        task.updateRanges(places);
        DataModel.getInstance().notifyListeners(UpdateScope.eDetailsChange);
    }
}
