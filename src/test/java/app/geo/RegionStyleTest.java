/*
 * Exercises RegionStyle.parse, whose arguments run country, name, title, color, way color,
 * background color and factor. The tests cover defaults for absent colors, the order in which
 * missing fields are reported, and rejection of an out-of-range factor or an unreadable color.
 */
package app.geo;

import static org.junit.Assert.*;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parsing.ParseException;

@RunWith(RobolectricTestRunner.class)
public class RegionStyleTest {
  /**
   * Returns the ParseException message for the given arguments; fail throws, so the trailing
   * return only satisfies the compiler.
   */
  private static String error(String country, String name, String title, String colorWay,
                              String background, String factor) {
    try {
      RegionStyle.parse(country, name, title, null, colorWay, background, factor);
    } catch (ParseException e) {
      return e.getMessage();
    }
    fail("no ParseException");
    return null;
  }

  @Test
  public void parseFillsDefaultsAndReadsGivenColours() throws ParseException {
    // No color and no background are given, so color falls back to white and the background to 0.
    RegionStyle plain = RegionStyle.parse("DE", "Berlin", "Berlin", null, "#00ff00", null, "0.9");
    assertEquals("DE", plain.key.country);
    assertEquals("Berlin", plain.key.name);
    assertEquals("Berlin", plain.style.title);
    assertEquals(Color.GREEN, plain.style.colorWay);
    assertEquals(Color.WHITE, plain.style.color);
    assertEquals(0, plain.style.colorBackground);
    // a factor without a background colour is ignored
    assertEquals(0.5f, plain.style.backgroundFactor, 0f);

    // With a background present the factor is kept, and 1.0 passes, so the upper bound is
    // inclusive.
    RegionStyle full = RegionStyle.parse("DE", "Bayern", "Bayern", "#ff0000", "#00ff00", "#0000ff", "1.0");
    assertEquals(Color.RED, full.style.color);
    assertEquals(Color.BLUE, full.style.colorBackground);
    assertEquals(1.0f, full.style.backgroundFactor, 0f);
  }

  @Test
  public void missingFieldsAreReportedInOrder() {
    assertEquals("country must not be null", error(null, null, null, "#000000", null, null));
    assertEquals("name must not be null", error("DE", null, null, "#000000", null, null));
    // The title argument is reported under the name text.
    assertEquals("text must not be null", error("DE", "Berlin", null, "#000000", null, null));
  }

  @Test
  public void factorOutsideZeroToOneAndBadValuesAreRejected() {
    String range = "colorSecondaryFactory must be >= 0.0 and <= 1.0";
    assertEquals(range, error("DE", "Berlin", "B", "#000000", "#ffffff", "1.5"));
    assertEquals("Unknown color", error("DE", "Berlin", "B", "nocolor", null, null));
  }
}
