package app.util;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import de.pnpq.churchlocator.R;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Builds the web services' request URLs from the string resources, sent to the server base
 * setting instead when that is set, and reads what a GET request for one of them answers.
 */
public final class WebService {
    private WebService() {
    }

    /** The URL itself, or <base>/<host>/<path?query> when the server base setting holds a base. */
    public static String resolve(Context context, String url) {
        String base = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.server_base_key), "");
        if (base.isEmpty())
            return url;
        try {
            URL original = new URL(url);
            return base + "/" + original.getHost() + original.getFile();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /** The body of a GET request for the URL, sent as resolve() says; a failure's error stream is logged. */
    public static String get(Context context, String url) throws IOException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(resolve(context, url)).openConnection());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            if (connection != null) Logger.getInstance().logErrorStream(connection.getErrorStream());
            throw e;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** The Overpass query for the configured keys, values and element types around the location. */
    public static String overpassUrl(Context context, Location location, int serverIndex) {
        String[] servers = context.getResources().getStringArray(R.array.overpass_servers);
        String around = String.format(Locale.US, "(around:%s,%.6f,%.6f);",
                context.getString(R.string.osm_max_search_radius), location.getLatitude(), location.getLongitude());
        String[] values = context.getString(R.string.osm_values).split(",");
        StringBuilder query = new StringBuilder("[out:xml][timeout:25];(");
        boolean relations = false;
        for (String type : context.getString(R.string.osm_types).split(",")) {
            relations |= type.equals("relation");
            for (String key : context.getString(R.string.osm_keys).split(",")) {
                for (String value : values) {
                    query.append(type).append("[\"").append(key).append('"');
                    if (!value.isEmpty())
                        query.append("=\"").append(value).append('"');
                    query.append(']').append(around);
                }
            }
        }
        query.append(");");
        // A relation's members are read before it, so that the parser can resolve them.
        if (relations)
            query.append("(._;>;);");
        query.append("out center;");
        return resolve(context, servers[serverIndex - 1] + "?data=" + encode(query.toString()));
    }

    /** The Places nearby search for the keyword types around the location. */
    public static String placesUrl(Context context, Location location) {
        return resolve(context, String.format(Locale.US, context.getString(R.string.places_url),
                location.getLatitude(), location.getLongitude(),
                context.getString(R.string.osm_max_search_radius),
                encode(context.getString(R.string.places_keyword_types_default))));
    }

    /** The Wikipedia geosearch around the location, in the given language. */
    public static String wikipediaUrl(Context context, Location location, String languageCode) {
        return resolve(context, String.format(Locale.US, context.getString(R.string.wikipedia_url),
                languageCode, location.getLatitude(), location.getLongitude()));
    }

    private static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
