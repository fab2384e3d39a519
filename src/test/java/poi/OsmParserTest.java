/*
 * Tests OsmParser on small XML snippets wrapped in an <osm> root, with the user fixed at 52.0,
 * 13.0. The tests cover which elements become Places, their category, address, wheelchair value
 * and distance, how relation members are resolved, default naming and the hide_unnamed preference,
 * malformed input, and how the app package changes a relation's location. The callback given to
 * each parser counts into running.
 */
package poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import app.geo.Address;
import app.geo.LocationFix;
import app.geo.Place;
import app.location.DataModel;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** OsmParser's rules: tag match and category, center, relation members, default name, bad XML. */
@RunWith(RobolectricTestRunner.class)
public class OsmParserTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each test method gets a fresh instance, so the count starts at 0 in every test.
     */
    private int running;

    @Before
    public void setUp() {
        DataModel.initInstance(context);
    }

    private ArrayList<Place> parse(String elements) throws IOException {
        return parse(context, elements);
    }

    /**
     * Distances are measured from 52.0, 13.0; this overload takes a Context so a test can pass one
     * with another package name.
     */
    private ArrayList<Place> parse(Context context, String elements) throws IOException {
        Location here = new Location("gps");
        here.setLatitude(52.0);
        here.setLongitude(13.0);
        String xml = "<osm>" + elements + "</osm>";
        return new OsmParser(context, new LocationFix(here, new Address()), () -> running++)
                .parse(new BufferedInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void onlyConfiguredTagsAreAcceptedAndCategorised() throws IOException {
        // Only node 1 has amenity=place_of_worship, so the cafe is dropped, yet running ends at 2:
        // the callback counted both nodes, not just the kept one.
        ArrayList<Place> places = parse(
                "<node id='1' lat='52.001' lon='13.0'><tag k='amenity' v='place_of_worship'/><tag k='name' v='A'/>"
                        + "<tag k='addr:street' v='Weg'/><tag k='wheelchair' v='limited'/></node>"
                        + "<node id='2' lat='52.002' lon='13.0'><tag k='amenity' v='cafe'/><tag k='name' v='B'/></node>");
        assertEquals(1, places.size());
        assertEquals("church", places.get(0).source.getCategory());
        assertEquals("1", places.get(0).source.id);
        assertEquals("Weg", places.get(0).fix.address.street);
        // The tag wheelchair=limited comes out as 3.
        assertEquals(3, places.get(0).wheelchair);
        assertEquals(2, running);
    }

    @Test
    public void aWaysCenterReplacesItsLocationAndAddress() throws IOException {
        // The way has no lat/lon, so its center gives the location; the addr:street read before
        // the center ends up empty.
        Place way = parse("<way id='5'><tag k='addr:street' v='Lost'/><center lat='52.01' lon='13.0'/>"
                + "<tag k='amenity' v='place_of_worship'/></way>").get(0);
        assertEquals(52.01, way.fix.location.getLatitude(), 1e-9);
        assertEquals("", way.fix.address.street);
        // 0.01° of latitude north of 52.0 is about 1112 m (about 111.2 km per degree), within 2 m.
        assertEquals(1112, way.distance, 2);
    }

    @Test
    public void relationMembersResolveAgainstEarlierElements() throws IOException {
        // Members resolve only against elements parsed earlier: node 7 gives the one named
        // location "Stop", node 11 comes after the relation and is left out, and way 9 becomes a
        // path whose node 8 gives 52.2 and whose unknown ref 99 stays a null entry.
        Place relation = parse("<node id='7' lat='52.1' lon='13.1'><tag k='name' v='Stop'/></node>"
                + "<node id='8' lat='52.2' lon='13.2'/><way id='9'><nd ref='8'/><nd ref='99'/></way>"
                + "<relation id='10'><member type='node' ref='7' role='stop'/><member type='way' ref='9' role=''/>"
                + "<member type='node' ref='11' role='stop'/><tag k='amenity' v='place_of_worship'/></relation>"
                + "<node id='11' lat='52.3' lon='13.3'/>").get(0);
        assertEquals(1, relation.namedLocations.size());
        assertEquals("Stop", relation.namedLocations.get(0).label);
        assertEquals(1, relation.paths.size());
        assertEquals(52.2, relation.paths.get(0).get(0).getLatitude(), 1e-9);
        assertNull(relation.paths.get(0).get(1));
    }

    @Test
    public void unnamedPlacesTakeTheDefaultNameOrAreHidden() throws IOException {
        // Node 1 has no name and node 2 has only an operator, so the first gets "Unnamed" and the
        // second "Op".
        String elements = "<node id='1' lat='52.001' lon='13.0'><tag k='amenity' v='place_of_worship'/></node>"
                + "<node id='2' lat='52.002' lon='13.0'><tag k='amenity' v='place_of_worship'/><tag k='operator' v='Op'/></node>";
        ArrayList<Place> places = parse(elements);
        assertEquals("Unnamed", places.get(0).name);
        assertEquals("Op", places.get(1).name);
        // commit() writes synchronously, so the next parse sees hide_unnamed and keeps only one
        // place.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hide_unnamed", true).commit();
        assertEquals(1, parse(elements).size());
    }

    @Test
    public void malformedXmlGivesNull() throws IOException {
        // A node and root that are never closed give null, not an exception or a partial list.
        assertNull(parse("<node id='1' lat='52' lon='13'>"));
    }

    @Test
    public void transportlocatorMovesAPlaceToTheStopNearestTheUser() throws IOException {
        // Only the package name changes, so the parser takes its transportlocator branch.
        Context transport = new android.content.ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "de.pnpq.transportlocator";
            }
        };
        Place line = parse(transport, "<node id='1' lat='52.02' lon='13.0'><tag k='name' v='Far'/></node>"
                + "<node id='2' lat='52.01' lon='13.0'><tag k='name' v='Near'/></node>"
                + "<relation id='3'><member type='node' ref='1' role='stop'/><member type='node' ref='2' role='stop'/>"
                + "<tag k='amenity' v='place_of_worship'/><tag k='name' v='Line 1'/></relation>").get(0);
        assertEquals("Near\n(Line 1)", line.name);
        assertEquals(52.01, line.fix.location.getLatitude(), 1e-9);
        assertEquals(1112, line.distance, 2);
    }
}
