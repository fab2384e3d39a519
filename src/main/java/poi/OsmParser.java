/*
 * Turns an OSM XML stream into a list of Place objects for the configured keys and values. parse
 * opens a pull parser on the stream and hands the root osm element to parseOsm. parseOsm sends
 * each node, way and relation to parseNodeWayRelation and skips other children with skipElement.
 * Each element builds one Place from its tag, center, member and nd children, and is kept only if
 * at least one tag passed the key/value filter. When relations are enabled, nodes and ways are
 * cached by id so that later relations can turn their members into stops and paths; both pois and
 * this cache live on the instance and grow across elements.
 */
package poi;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Xml;

import formatting.OpeningHoursFormatter;

import de.pnpq.churchlocator.R;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.NamedLocation;
import app.geo.Place;
import app.geo.PlaceSource;

import util.ElementRecord;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ch.poole.openinghoursparser.OpeningHoursParser;
import ch.poole.openinghoursparser.OpeningHoursParseException;

import logging.Logger;
import settings.Settings;
import text.StringFormat;
import resources.ResourceText;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class OsmParser {
    public final Context context;
    public final LocationFix pos;
    /**
     * Results collected by parseNodeWayRelation; parse returns this same list, so every call on
     * one instance adds to it.
     */
    public final ArrayList<Place> pois = new ArrayList<>();
    public final ParseListener callback;

    /**
     * Filter read from comma-separated resources: a key must be in osmKeys and, unless the first
     * entry of osmValues is empty, its value must be in osmValues.
     */
    public final List<String> osmKeys, osmValues;
    public final boolean includeRelations;
    /**
     * Outer key is the element type, inner key the element id; each record holds the element's
     * name, location and the node locations of its nd children.
     */
    public final HashMap<String, HashMap<String, ElementRecord<String, Location, ArrayList<Location>>>> elementCache;

    public OsmParser(Context context, LocationFix pos, ParseListener callback) {
        this.context = context;
        this.pos = pos;
        this.callback = callback;

        // Splitting an empty resource yields one empty string, so an empty osm_values gives [""]
        // and the get(0).isEmpty() test below then accepts any value.
        osmKeys = Arrays.asList(context.getString(R.string.osm_keys).split(","));
        osmValues = Arrays.asList(context.getString(R.string.osm_values).split(","));
        // Relations are detected only as a whole entry, so "node,relation" turns caching on while
        // "relations" does not.
        includeRelations = Arrays.asList(context.getString(R.string.osm_types).split(",")).contains("relation");
        elementCache = new HashMap<>();
        // Only node and way get inner maps; member lookups check the type first, so the outer get
        // never returns null there.
        elementCache.put("node", new HashMap<>());
        elementCache.put("way", new HashMap<>());
    }

    /**
     * Consumes the current element and all its descendants, leaving the parser on its matching end
     * tag; it must be called on a start tag. The counter tracks depth, e.g. for <a><b/></a>: it
     * starts at 1, b's start makes 2, b's end 1, a's end 0 and the loop stops.
     */
    public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG)
            throw new IllegalStateException();

        int cnt = 1;
        while (cnt != 0)
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    ++cnt;
                    break;
                case XmlPullParser.END_TAG:
                    --cnt;
            }
    }

    public final ArrayList<Place> parse(BufferedInputStream in) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespaces are off, so tags are matched by plain name and every require call passes
            // null for the namespace.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the stream.
            parser.setInput(in, null);
            // Moves to the root start tag, which parseOsm requires to be osm.
            parser.nextTag();
            parseOsm(parser);

            return pois;
        } catch (XmlPullParserException e) {
            Logger.getInstance().log(e.toString());
            return null;
        } finally {
            // The stream is closed on every path, including the null and exception ones.
            in.close();
        }
    }

    /**
     * Progress is reported to the callback once per top-level element.
     */
    public final void parseOsm(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "osm");
        // Each child handler consumes through its own end tag, so the first END_TAG seen at this
        // level is the closing osm tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;
            String name = parser.getName();
            if (name.equals("node") || name.equals("way") || name.equals("relation"))
                parseNodeWayRelation(parser);
            else
                skipElement(parser);

            // Skipped elements count too, so the number of reports equals the number of element
            // children of osm.
            callback.reportRunning();
        }
    }

    /**
     * Reads one node, way or relation whose start tag the parser is on, and leaves the parser on
     * its end tag. The Place is built up front with defaults, filled in as child elements arrive,
     * then added to pois if accepted and, for nodes and ways, cached.
     */
    private void parseNodeWayRelation(XmlPullParser parser) throws IOException, XmlPullParserException {
        String type = parser.getName();
        parser.require(XmlPullParser.START_TAG, null, type);
        PlaceSource src = new PlaceSource(
                2, "", "default", new Bundle());

        String id = parser.getAttributeValue(null, "id");
        // Without an id attribute the source keeps its empty id and the element is not cached.
        if (id != null)
            src.id = id;

        Location location = new Location("db");
        // Only nodes carry lat/lon here; ways and relations start at 0,0 and get their position
        // from a center child, if any.
        if (type.equals("node")) {
            location.setLatitude(Double.parseDouble(parser.getAttributeValue(null, "lat")));
            location.setLongitude(Double.parseDouble(parser.getAttributeValue(null, "lon")));
        }
        Place place = new Place(
                context.getString(R.string.poi_name_default),
                new LocationFix(location, new Address()),
                pos.location.distanceTo(location),
                pos.location.bearingTo(location),
                "",
                "",
                "",
                1,
                new Bundle(),
                src,
                new ArrayList<>(),
                new ArrayList<>()
        );

        // accepted becomes true once any tag child passes the filter and stays true; tagFound is
        // reset for each child.
        boolean accepted = false, tagFound;

        ArrayList<Location> nodeLocations = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;
            tagFound = false;
            if (parser.getName().equals("tag")) {
                parser.require(XmlPullParser.START_TAG, null, "tag");
                String key = parser.getAttributeValue(null, "k");
                String val = parser.getAttributeValue(null, "v");

                // A tag passing the filter only decides the category and is never read as a name,
                // address or detail. Later matching tags overwrite the category, so the last one
                // wins; e.g. amenity=pharmacy gives pharmacy, tourism=museum gives default, and
                // historic with any value gives history.
                if (osmKeys.contains(key) && (osmValues.get(0).isEmpty() || osmValues.contains(val))) {
                    tagFound = true;
                    if (key.equals("amenity")) {
                        if (val.equals("bank") || val.equals("atm")) {
                            src.category = "atm";
                        } else if (val.equals("place_of_worship")) {
                            src.category = "church";
                        } else if (val.equals("fast_food")) {
                            src.category = "ff";
                        } else if (val.equals("fuel")) {
                            src.category = "fuel";
                        } else if (val.equals("parking")) {
                            src.category = "parking";
                        } else if (val.equals("pharmacy")) {
                            src.category = "pharmacy";
                        } else if (val.equals("restaurant")) {
                            src.category = "restaurant";
                        } else if (val.equals("toilets")) {
                            src.category = "toilet";
                        } else {
                            src.category = "default";
                        }
                    } else if (key.equals("tourism")) {
                        if (val.equals("attraction")) {
                            src.category = "attraction";
                        } else if (val.equals("camp_site") || val.equals("caravan_site")) {
                            src.category = "camping";
                        } else if (val.equals("guest_house") || val.equals("hotel")) {
                            src.category = "hotel";
                        } else {
                            src.category = "default";
                        }
                    } else if (key.equals("shop")) {
                        if (val.equals("bakery")) {
                            src.category = "bakery";
                        } else if (val.equals("supermarket") || val.equals("chemist")) {
                            src.category = "shop";
                        } else {
                            src.category = "default";
                        }
                    } else if (key.equals("historic")) {
                        src.category = "history";
                    } else if (key.equals("leisure") && val.equals("playground")) {
                        src.category = "playground";
                    } else {
                        src.category = "default";
                    }
                } else {
                    // Tags outside the filter fill in the place's fields; keys not listed here are
                    // ignored.
                    switch (key) {
                        case "name":
                            place.name = val;
                            break;
                        case "operator":
                            // operator only fills an unnamed place, and a name tag always
                            // overwrites, so operator=X then name=Y and name=Y then operator=X
                            // both end as Y.
                            if (place.name.equals(context.getString(R.string.poi_name_default)))
                                place.name = val;
                        // don't handle as tagFound
                        break;
                        case "opening_hours":
                            try {
                                // Text that fails to parse leaves the opening hours empty.
                                ByteArrayInputStream is = new ByteArrayInputStream(val.getBytes());
                                place.openingHours = OpeningHoursFormatter.format(new OpeningHoursParser(is).rules(false));
                            } catch (OpeningHoursParseException e) {
                                place.openingHours = "";
                            }
                            break;
                        case "addr:street":
                            place.fix.address.street = val;
                            break;
                        case "addr:housenumber":
                            place.fix.address.houseNumber = val;
                            break;
                        case "addr:postcode":
                            place.fix.address.postalCode = val;
                            break;
                        case "addr:city":
                            place.fix.address.city = val;
                            break;
                        case "addr:country":
                            place.fix.address.country = val;
                            break;
                        case "ele":
                            if (Settings.getInstance().showHeight)
                                place.appendDetail(context.getString(R.string.height) + ": " +
                                        val + context.getString(R.string.abbreviation_meters));
                            break;
                        case "fee":
                            if (Settings.getInstance().showFee) {
                                String fee;
                                switch (val) {
                                    case "yes":
                                        fee = context.getString(R.string.fee_yes);
                                        break;
                                    case "no":
                                        fee = context.getString(R.string.fee_no);
                                        break;
                                    default:
                                        // Any fee value other than yes or no adds no detail.
                                        fee = "";
                                }
                                if (!fee.isEmpty())
                                    place.appendDetail(fee);
                            }
                            break;
                        case "website":
                            place.website = val;
                            break;
                        case "wheelchair":
                            switch (val) {
                                case "no":
                                    place.wheelchair = 4;
                                    break;
                                case "yes":
                                    place.wheelchair = 2;
                                    break;
                                case "limited":
                                    place.wheelchair = 3;
                                    break;
                                // Any value other than no, yes or limited sets 1.
                                default:
                                    place.wheelchair = 1;
                                    break;
                            }
                            break;
                    }
                }

                // A tag element is expected to be empty; any child inside it makes require throw,
                // which ends the whole parse with null.
                parser.nextTag();
                parser.require(XmlPullParser.END_TAG, null, "tag");

            } else if (parser.getName().equals("center")) {
                parser.require(XmlPullParser.START_TAG, null, "center");

                Location center = new Location("db");
                center.setLatitude(Double.parseDouble(parser.getAttributeValue(null, "lat")));
                center.setLongitude(Double.parseDouble(parser.getAttributeValue(null, "lon")));

                // Replaces the fix with a new empty Address, so addr:* tags read before center are
                // dropped.
                place.fix = new LocationFix(center, new Address());
                // Distance and bearing are recomputed because for ways and relations they were
                // first taken from the 0,0 placeholder.
                place.distance = pos.location.distanceTo(center);
                place.bearing = pos.location.bearingTo(center);

                parser.nextTag();
                parser.require(XmlPullParser.END_TAG, null, "center");

            } else if (parser.getName().equals("member")) {
                parser.require(XmlPullParser.START_TAG, null, "member");

                String refId = parser.getAttributeValue(null, "ref");
                String role = parser.getAttributeValue(null, "role");
                String memberType = parser.getAttributeValue(null, "type");

                // Members resolve only against nodes and ways that appeared earlier in the stream
                // and were cached, which happens only when includeRelations is set; all other
                // members are ignored.
                if ((memberType.equals("node") || memberType.equals("way"))
                        && elementCache.get(memberType).containsKey(refId)) {
                    ElementRecord<String, Location, ArrayList<Location>> element = elementCache.get(memberType).get(refId);
                    if ((role.startsWith("stop") || role.startsWith("platform"))) {
                        // Stops and platforms are added unless within 50 m of the last one added,
                        // e.g. a stop and its platform 20 m apart give one entry; only the last
                        // entry is compared, not all earlier ones.
                        if (place.namedLocations.isEmpty() ||
                                (place.namedLocations.get(place.namedLocations.size() - 1))
                                        .location.distanceTo(element.location) > 50)
                            place.namedLocations.add(new NamedLocation(element.name, element.location));
                    } else if (role.equals("") || role.equals("hail_and_ride")) {
                        // A way member adds its cached list of node locations as one path, while a
                        // node member adds a one-point path.
                        if (memberType.equals("way"))
                            place.paths.add(element.nodeLocations);
                        else {
                            ArrayList<Location> line = new ArrayList<>();
                            line.add(element.location);
                            place.paths.add(line);
                        }
                    }
                }

                parser.nextTag();
                parser.require(XmlPullParser.END_TAG, null, "member");

            } else if (parser.getName().equals("nd")) {
                parser.require(XmlPullParser.START_TAG, null, "nd");

                String refId = parser.getAttributeValue(null, "ref");
                parser.nextTag();
                parser.require(XmlPullParser.END_TAG, null, "nd");

                // An uncached node still adds null, so the list keeps one entry per nd child, in
                // order.
                Location nodeLocation = null;
                if (elementCache.get("node").containsKey(refId))
                    nodeLocation = elementCache.get("node").get(refId).location;

                nodeLocations.add(nodeLocation);

            } else // ignore other tags
                skipElement(parser);

            if (tagFound)
                accepted = true;
        }

        // Runs before the acceptance check, so a place renamed here is no longer treated as
        // unnamed there. The resource key is built from the category, e.g. poi_name_church.
        if (context.getPackageName().contains("aroundme") && place.name.equals(context.getString(R.string.poi_name_default)))
            place.name = ResourceText.getText(context, "poi_name_" + src.category);

        if (context.getPackageName().contains("transportlocator")) {
            // Picks the named location closest to the current position; on a tie the earlier one
            // is kept.
            NamedLocation nearest = null;
            for (NamedLocation namedLocation : place.namedLocations)
                if (nearest == null || pos.location.distanceTo(namedLocation.location) < pos.location.distanceTo(nearest.location))
                    nearest = namedLocation;

            // The place moves to that stop: its name is rebuilt from the stop label and the former
            // name, and fix, distance and bearing all point at the stop.
            if (nearest != null) {
                place.name = StringFormat.appendAll(new StringBuilder().append(nearest.label).append("\n("), place.name, ")");
                place.fix = new LocationFix(nearest.location, new Address());
                place.distance = pos.location.distanceTo(nearest.location);
                place.bearing = pos.location.bearingTo(nearest.location);
            }
        }

        // Kept when some tag passed the filter and either it has a real name or hideUnnamed is
        // off; e.g. an unnamed matching node is dropped only when hideUnnamed is on.
        if (accepted && ((!place.name.equals(context.getString(R.string.poi_name_default)) || !Settings.getInstance().hideUnnamed)))
            pois.add(place);

        // Nodes and ways are cached whether or not they were accepted, so relations can use
        // members outside the filter; the stored location is the fix after any center or stop
        // change.
        if (includeRelations && id != null && (type.equals("node") || type.equals("way")))
            elementCache.get(type).put(id, new ElementRecord<>(place.name, place.fix.location, nodeLocations));
    }
}
