// Stand-in for the web services the app reads (Overpass, Wikipedia geosearch, Places nearby search,
// the geocoder's search and reverse lookup, the places-database download and fuel prices): one small
// HTTP server on 127.0.0.1, JDK only, that computes each answer from the request over the rows of
// stubs/server/places.tsv. The app sends <base>/<original host>/<original path?query> here when its
// server base setting holds this server's base. Start alone: java -cp target/classes server.ReplacementServer [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer {
    /**
     * Only statements of the form type["key"] or type["key"="value"] followed by an around filter
     * are recognised here; real Overpass parses its whole query language, whereas this stub
     * ignores any other filter, setting or output statement in the query.
     */
    private static final Pattern STATEMENT = Pattern.compile(
            "(node|way|relation)\\[\"([^\"]+)\"(?:=\"([^\"]*)\")?\\]\\(around:([\\d.]+),(-?[\\d.]+),(-?[\\d.]+)\\)");

    /** One data row: its kind, then its tab-separated fields. */
    static final class Row {
        final String kind;
        final String[] fields;

        Row(String line) {
            String[] all = line.split("\t");
            kind = all[0];
            fields = java.util.Arrays.copyOfRange(all, 1, all.length);
        }

        double number(int i) {
            return Double.parseDouble(fields[i]);
        }

        Map<String, String> tags() {
            Map<String, String> tags = new LinkedHashMap<>();
            if (!fields[5].equals("-"))
                for (String pair : fields[5].split("\\|"))
                    tags.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            return tags;
        }
    }

    private final HttpServer http;
    private final List<Row> rows = new ArrayList<>();
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<>());

    private ReplacementServer(int port) throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("places.tsv");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null)
                if (!line.isEmpty() && !line.startsWith("#"))
                    rows.add(new Row(line));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Replacement server at " + server.base());
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Requests for this host are answered with 503 until the server stops. */
    public void failHost(String host) {
        failing.add(host);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawPath();
        String host = raw.substring(1, raw.indexOf('/', 1));
        String path = raw.substring(raw.indexOf('/', 1));
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = HttpURLConnection.HTTP_OK;
        String type = "application/json";
        String body;
        if (failing.contains(host)) {
            status = HttpURLConnection.HTTP_UNAVAILABLE;
            body = "{\"error\":\"unavailable\"}";
        } else if (path.endsWith("/api/interpreter")) {
            type = "application/xml";
            body = overpass(query.get("data"));
        } else if (path.equals("/w/api.php")) {
            body = geosearch(host.substring(0, host.indexOf('.')), query);
        } else if (path.endsWith("/nearbysearch/json")) {
            body = nearbySearch(query);
        } else if (path.equals("/search")) {
            body = search(query.get("q"));
        } else if (path.equals("/reverse")) {
            body = reverse(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
        } else if (path.endsWith("/pois.json")) {
            body = download();
        } else if (path.endsWith("/prices.json")) {
            body = prices(query.get("ids"));
        } else {
            status = HttpURLConnection.HTTP_NOT_FOUND;
            body = "{\"error\":\"unknown service\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return query;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<Row> rows(String kind) {
        List<Row> found = new ArrayList<>();
        for (Row row : rows)
            if (row.kind.equals(kind))
                found.add(row);
        return found;
    }

    private Row element(String type, String id) {
        for (Row row : rows("element"))
            if (row.fields[0].equals(type) && row.fields[1].equals(id))
                return row;
        return null;
    }

    /** The elements matching the query's statements, with members and nodes when it recurses down. */
    private String overpass(String data) {
        Set<Row> matched = new java.util.LinkedHashSet<>();
        Matcher m = STATEMENT.matcher(data == null ? "" : data);
        while (m.find()) {
            double radius = Double.parseDouble(m.group(4)), lat = Double.parseDouble(m.group(5)), lon = Double.parseDouble(m.group(6));
            for (Row row : rows("element")) {
                Map<String, String> tags = row.tags();
                if (row.fields[0].equals(m.group(1)) && tags.containsKey(m.group(2))
                        && (m.group(3) == null || m.group(3).equals(tags.get(m.group(2))))
                        && distance(lat, lon, row.number(2), row.number(3)) <= radius)
                    matched.add(row);
            }
        }
        // The recursion is taken whenever the query text contains (._;>;); anywhere, and other
        // recursion forms are not handled, unlike real Overpass, which evaluates each recursion
        // statement where it stands.
        if (data != null && data.contains("(._;>;);"))
            for (Row row : new ArrayList<>(matched))
                addMembers(row, matched);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<osm version=\"0.6\">\n");
        for (String type : new String[]{"node", "way", "relation"})
            for (Row row : matched)
                if (row.fields[0].equals(type))
                    appendElement(xml, row);
        return xml.append("</osm>\n").toString();
    }

    private void addMembers(Row row, Set<Row> into) {
        if (row.fields[4].equals("-"))
            return;
        for (String member : row.fields[4].split(",")) {
            String[] parts = member.split(":", -1);
            Row element = element(parts[0], parts[1]);
            if (element != null && into.add(element))
                addMembers(element, into);
        }
    }

    private static void appendElement(StringBuilder xml, Row row) {
        String type = row.fields[0];
        xml.append("  <").append(type).append(" id=\"").append(row.fields[1]).append('"');
        if (type.equals("node"))
            xml.append(" lat=\"").append(row.fields[2]).append("\" lon=\"").append(row.fields[3]).append("\">\n");
        else
            xml.append(">\n    <center lat=\"").append(row.fields[2]).append("\" lon=\"").append(row.fields[3]).append("\"/>\n");
        if (!row.fields[4].equals("-"))
            for (String member : row.fields[4].split(",")) {
                String[] parts = member.split(":", -1);
                if (type.equals("way"))
                    xml.append("    <nd ref=\"").append(parts[1]).append("\"/>\n");
                else
                    xml.append("    <member type=\"").append(parts[0]).append("\" ref=\"").append(parts[1])
                            .append("\" role=\"").append(parts[2]).append("\"/>\n");
            }
        for (Map.Entry<String, String> tag : row.tags().entrySet())
            xml.append("    <tag k=\"").append(xmlText(tag.getKey())).append("\" v=\"").append(xmlText(tag.getValue())).append("\"/>\n");
        xml.append("  </").append(type).append(">\n");
    }

    /** Elements with a wikipedia tag in the language, nearest first, within gsradius of gscoord. */
    private String geosearch(String language, Map<String, String> query) {
        String[] coord = query.get("gscoord").split("\\|");
        double lat = Double.parseDouble(coord[0]), lon = Double.parseDouble(coord[1]);
        double radius = Double.parseDouble(query.getOrDefault("gsradius", "10000"));
        List<String[]> pages = new ArrayList<>();
        for (Row row : rows("element")) {
            String article = row.tags().get("wikipedia");
            double dist = distance(lat, lon, row.number(2), row.number(3));
            if (article != null && article.startsWith(language + ":") && dist <= radius)
                pages.add(new String[]{String.format(Locale.US, "%.1f", dist), row.fields[1], article.substring(language.length() + 1), row.fields[2], row.fields[3]});
        }
        // All matches within the radius are returned with no cap; the MediaWiki geosearch module
        // limits results by gslimit, which defaults to 10.
        pages.sort((a, b) -> Double.compare(Double.parseDouble(a[0]), Double.parseDouble(b[0])));
        StringBuilder json = new StringBuilder("{\"batchcomplete\":\"\",\"query\":{\"geosearch\":[");
        for (int i = 0; i < pages.size(); i++)
            json.append(i > 0 ? "," : "").append(String.format(Locale.US,
                    "{\"pageid\":%s,\"ns\":0,\"title\":%s,\"lat\":%s,\"lon\":%s,\"dist\":%s}",
                    pages.get(i)[1], jsonText(pages.get(i)[2]), pages.get(i)[3], pages.get(i)[4], pages.get(i)[0]));
        return json.append("]}}").toString();
    }

    /** Places rows of the asked type within the radius of the location. */
    private String nearbySearch(Map<String, String> query) {
        String[] location = query.get("location").split(",");
        double lat = Double.parseDouble(location[0]), lon = Double.parseDouble(location[1]);
        double radius = Double.parseDouble(query.get("radius"));
        StringBuilder json = new StringBuilder("{\"results\":[");
        boolean first = true;
        for (Row row : rows("places"))
            if (row.fields[3].equals(query.get("type")) && distance(lat, lon, row.number(1), row.number(2)) <= radius) {
                json.append(first ? "" : ",").append(String.format(Locale.US,
                        "{\"place_id\":%s,\"name\":%s,\"geometry\":{\"location\":{\"lat\":%s,\"lng\":%s}},\"types\":[%s]}",
                        jsonText(row.fields[0]), jsonText(row.fields[4]), row.fields[1], row.fields[2], jsonText(row.fields[3])));
                first = false;
            }
        // The status is always OK and results are never paged; the Places nearby search reports
        // ZERO_RESULTS when nothing matches and returns at most 20 results per page, with a
        // next_page_token for the rest.
        return json.append("],\"status\":\"OK\"}").toString();
    }

    /** Cities and named elements whose name contains the text, ignoring case. */
    private String search(String text) {
        String wanted = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        StringBuilder json = new StringBuilder("[");
        boolean first = true;
        for (Row row : rows) {
            String name = row.kind.equals("city") ? row.fields[0] : row.kind.equals("element") ? row.tags().get("name") : null;
            // Matching is a case-insensitive substring test on city names and element name tags
            // only, with no ranking, so results come in file order; a real geocoder search ranks
            // its matches and also matches addresses and other place data.
            if (name == null || wanted.isEmpty() || !name.toLowerCase(Locale.ROOT).contains(wanted))
                continue;
            String lat = row.kind.equals("city") ? row.fields[1] : row.fields[2], lon = row.kind.equals("city") ? row.fields[2] : row.fields[3];
            json.append(first ? "" : ",").append(String.format(Locale.US, "{\"lat\":\"%s\",\"lon\":\"%s\",\"display_name\":%s}",
                    lat, lon, jsonText(name)));
            first = false;
        }
        return json.append("]").toString();
    }

    /** The address row nearest to the coordinates. */
    private String reverse(double lat, double lon) {
        Row nearest = null;
        for (Row row : rows("address"))
            if (nearest == null || distance(lat, lon, row.number(0), row.number(1)) < distance(lat, lon, nearest.number(0), nearest.number(1)))
                nearest = row;
        if (nearest == null)
            return "{\"error\":\"Unable to geocode\"}";
        // Only the address row nearest to the point is chosen, with no distance limit, so a
        // far-off point still gets an address; a real reverse geocoder's answer carries more
        // fields, such as a display name and place identifiers.
        return String.format(Locale.US, "{\"lat\":\"%s\",\"lon\":\"%s\",\"address\":{\"road\":%s,\"house_number\":%s,"
                        + "\"postcode\":%s,\"city\":%s,\"country_code\":%s}}", nearest.fields[0], nearest.fields[1], jsonText(nearest.fields[2]),
                jsonText(nearest.fields[3]), jsonText(nearest.fields[4]), jsonText(nearest.fields[5]), jsonText(nearest.fields[6]));
    }

    /** Every named place of worship, in the local database's columns. */
    private String download() {
        StringBuilder json = new StringBuilder("[");
        boolean first = true;
        for (Row row : rows("element")) {
            Map<String, String> tags = row.tags();
            if (!"place_of_worship".equals(tags.get("amenity")) || !tags.containsKey("name"))
                continue;
            json.append(first ? "" : ",").append(String.format(Locale.US,
                    "{\"name\":%s,\"street\":%s,\"city\":%s,\"postalCode\":%s,\"info\":%s,\"lat\":%s,\"lon\":%s}",
                    jsonText(tags.get("name")), jsonText(tags.getOrDefault("addr:street", "")), jsonText(tags.getOrDefault("addr:city", "")),
                    jsonText(tags.getOrDefault("addr:postcode", "")), jsonText(tags.getOrDefault("religion", "")), row.fields[2], row.fields[3]));
            first = false;
        }
        return json.append("]").toString();
    }

    /** The prices of the asked stations that have any. */
    private String prices(String ids) {
        StringBuilder json = new StringBuilder("{\"ok\":true,\"prices\":{");
        boolean first = true;
        for (String id : (ids == null ? "" : ids).split(","))
            for (Row row : rows("fuel"))
                if (row.fields[0].equals(id)) {
                    json.append(first ? "" : ",").append(jsonText(id)).append(":{");
                    String[] fuels = row.fields[1].split("\\|");
                    for (int i = 0; i < fuels.length; i++)
                        json.append(i > 0 ? "," : "").append(jsonText(fuels[i].substring(0, fuels[i].indexOf('='))))
                                .append(':').append(fuels[i].substring(fuels[i].indexOf('=') + 1));
                    json.append('}');
                    first = false;
                }
        return json.append("}}").toString();
    }

    private static String jsonText(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String xmlText(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
