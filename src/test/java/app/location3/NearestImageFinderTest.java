/*
 * Builds a one-layer vector tile in memory with images at given offsets from a place, and checks
 * which image id NearestImageFinder picks for that place. Offsets in metres are turned into
 * latitude and longitude, then into Web Mercator pixels at zoom 14, then into point geometry
 * relative to the tile. The tile's x and y come from the place's own pixel, so the place and its
 * nearby images fall in the same tile.
 */
package app.location3;

import static org.junit.Assert.*;

import android.location.Location;

import app.geo.LocationFix;
import app.geo.Place;
import app.vectortile.VectorTile;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;

import kotlin.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearestImageFinderTest {
  private static final int ZOOM = 14;
  private static final double LAT = 52.52;
  private static final double LON = 13.405;

  // Web Mercator pixel at ZOOM, 4096 a tile
  private static double[] pixel(double lat, double lon) {
    // 2^14 tiles of 4096 units each give the world width in pixels: 16384 * 4096 = 67 108 864.
    double size = Math.pow(2, ZOOM) * 4096;
    double r = Math.toRadians(lat);
    return new double[] {(lon + 180) / 360 * size,
        (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * size};
  }

  private static final double[] POI = pixel(LAT, LON);
  /**
   * Integer division of the place's pixel by 4096 picks the tile that holds it.
   */
  private static final int TILE_X = (int) (POI[0] / 4096);
  private static final int TILE_Y = (int) (POI[1] / 4096);

  /**
   * Zigzag maps signed deltas onto non-negative ints: 0→0, -1→1, 1→2, -2→3. Shifting n right by 63
   * yields all ones for negatives and zero otherwise.
   */
  private static int zigzag(long n) {
    return (int) ((n << 1) ^ (n >> 63));
  }

  /** images: {metres north, metres east, id, compass angle} each. */
  private static String find(double[]... images) throws Exception {
    VectorTile.Layer.Builder layer = VectorTile.Layer.newBuilder().setName("image")
        .addKeys("id").addKeys("compass_angle");
    for (double[] image : images) {
      // A degree of latitude is taken as 111 320 m, and a degree of longitude shrinks by
      // cos(latitude). For example, 20 m south is about -0.00018 degrees.
      double[] p = pixel(LAT + image[0] / 111320.0,
          LON + image[1] / (111320.0 * Math.cos(Math.toRadians(LAT))));
      // Values are appended two per image, so the index taken here points each feature's id tag at
      // value `values` and its angle tag at `values + 1`.
      int values = layer.getValuesCount();
      // 9 is a MoveTo command with a count of 1. It is followed by one zigzagged x and y measured
      // from the tile's origin.
      layer.addValues(VectorTile.Value.newBuilder().setIntValue((long) image[2]))
          .addValues(VectorTile.Value.newBuilder().setDoubleValue(image[3]))
          .addFeatures(VectorTile.Feature.newBuilder().setType(VectorTile.GeomType.POINT)
              .addTags(0).addTags(values).addTags(1).addTags(values + 1)
              .addGeometry(9)
              .addGeometry(zigzag(Math.round(p[0] - TILE_X * 4096.0)))
              .addGeometry(zigzag(Math.round(p[1] - TILE_Y * 4096.0))));
    }
    byte[] tile = VectorTile.newBuilder().addLayers(layer).build().toByteArray();
    Location location = new Location("test");
    location.setLatitude(LAT);
    location.setLongitude(LON);
    // The place sits exactly at LAT, LON, the origin of every image offset.
    Place poi = new Place("poi", new LocationFix(location, null), 0, 0f, null, null, null, 0,
        null, null, null, null);
    return NearestImageFinder.findNearestImageId(
        new BufferedInputStream(new ByteArrayInputStream(tile)), new Triple<>(ZOOM, TILE_X, TILE_Y), poi);
  }

  @Test
  public void findsTheImageLookingAtThePlace() throws Exception {
    assertEquals("4711", find(new double[] {-20, 0, 4711, 0}));
    assertEquals(2250000, NearestImageFinder.getMaximumEncodedRateBytesPerSecond(8));
    assertThrows(IllegalArgumentException.class, () -> NearestImageFinder.getMaximumEncodedRateBytesPerSecond(13));
  }

  @Test
  public void imagesFartherThan100MetresAreIgnored() throws Exception {
    // 105 m south lies past the 100 m limit, so no image qualifies and the empty id is returned.
    assertEquals("", find(new double[] {-105, 0, 1, 0}));
  }

  @Test
  public void headingErrorCountsTwoMetresADegreeTheShortWayRound() throws Exception {
    // The heading an image should have is the bearing from the image to the place: north for
    // images south of it, and 180 for the one north of it. The lowest score wins.
    assertEquals("3", find(
        new double[] {-10, 0, 1, 90},   // 10 m + 2 * 90 = 190
        new double[] {40, 0, 2, 170},   // 40 m + 2 * 10 = 60
        new double[] {-30, 0, 3, 355})); // 30 m + 2 * 5 = 40
  }
}
