/*
 * Models a found place, with its name, a fix with address, distance, bearing, text details,
 * numeric extras, source, named locations and paths. toBundle and fromBundle must stay in step:
 * each field sits under a fixed key, with nested Bundles for the fix, its address, the source and
 * each path. Places sort by distance and then by name. buildLines turns a place into display
 * lines, writing each extra as an amount with a superscript last digit and a euro sign. At screen
 * scale 2, it also colours each extra by where it falls in a range held by DataModel.
 */
package app.geo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;


import app.location.DataModel;

import bundles.BundleLists;

import common.Utils;

import enums.EnumUtils;

import settings.Settings;

import text.StringFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class Place implements Comparable<Place>
{
    /**
     * Each inner list is one path of Locations; toBundle writes them as a count plus one
     * BundleLists bundle per path.
     */
    public final ArrayList<ArrayList<Location>> paths;
    public final ArrayList<NamedLocation> namedLocations;
    public final PlaceSource source;
    public String name;
    public LocationFix fix;
    public String details;
    /**
     * Every key must map to a double, because buildLines reads each one with getDouble and shows
     * the key as a label.
     */
    public Bundle extras;
    /**
     * Written through EnumUtils.ordinal and restored by indexing EnumUtils.values(4).
     */
    public int wheelchair;
    public String website;
    public String openingHours;
    public float bearing;
    /**
     * Primary sort key for compareTo.
     */
    public double distance;

    public Place(final String name,
                 final LocationFix fix,
                 final double distance,
                 final float bearing,
                 final String details,
                 final String openingHours,
                 final String website,
                 final int wheelchair,
                 final Bundle extras,
                 final PlaceSource source,
                 final ArrayList<NamedLocation> namedLocations,
                 final ArrayList<ArrayList<Location>> polygons)
    {
        this.name = name;
        this.fix = fix;
        this.distance = distance;
        this.bearing = bearing;
        this.details = details;
        this.openingHours = openingHours;
        this.website = website;
        this.wheelchair = wheelchair;
        this.extras = extras;
        this.source = source;
        this.namedLocations = namedLocations;
        // The lists are stored as given, not copied, so later changes by the caller show through;
        // the polygons argument becomes paths.
        this.paths = polygons;
    }

    public static Bundle toBundle(final Place place)
    {
        // Stays null for a null place, so callers may pass null and get null back.
        Bundle bundle = null;

        if (place != null)
        {
            bundle = new Bundle();
            {
                bundle.putString("ha.o".concat("1"), place.name);

                Bundle fixBundle = null;

                // A null fix, like a null address below, is written as a null sub-bundle, which
                // fromBundle reads back as a null fix or address.
                if (place.fix != null)
                {
                    fixBundle = new Bundle();
                    {
                        fixBundle.putParcelable("ha.b".concat("1"), place.fix.location);

                        Bundle addressBundle = null;

                        if (place.fix.address != null)
                        {
                            addressBundle = new Bundle();
                            {
                                addressBundle.putString("ha.a".concat("1"), place.fix.address.street);
                                addressBundle.putString("ha.a".concat("2"), place.fix.address.houseNumber);
                                addressBundle.putString("ha.a".concat("3"), place.fix.address.postalCode);
                                addressBundle.putString("ha.a".concat("4"), place.fix.address.city);
                                addressBundle.putString("ha.a".concat("5"), place.fix.address.country);
                            }
                        }
                        // The checked flag of the address is not stored.
                        fixBundle.putBundle("ha.b".concat("2"), addressBundle);
                    }
                }
                bundle.putBundle("ha.o".concat("2"), fixBundle);
                bundle.putDouble("ha.o".concat("3"), place.distance);
                bundle.putFloat("ha.o".concat("4"), place.bearing);
                bundle.putString("ha.o".concat("5"), place.details);
                bundle.putString("ha.o".concat("6"), place.openingHours);
                bundle.putString("ha.o".concat("7"), place.website);
                bundle.putInt("ha.o".concat("8"), EnumUtils.ordinal(place.wheelchair));
                bundle.putBundle("ha.o".concat("9"),place.extras);

                // Requires a non-null source, because its fields are read without a check.
                final Bundle sourceBundle = new Bundle();
                {
                    sourceBundle.putInt("ha.p".concat("1"), EnumUtils.ordinal(place.source.sourceType));
                    sourceBundle.putString("ha.p".concat("2"), place.source.id);
                    sourceBundle.putString("ha.p".concat("3"), place.source.category);
                    sourceBundle.putBundle("ha.p".concat("4"), place.source.extras);
                }
                bundle.putBundle("ha.o".concat("10"),sourceBundle);

                bundle.putBundle("ha.o".concat("11"),BundleLists.toBundle(place.namedLocations));

                final Bundle pathsBundle = new Bundle();
                {
                    // The paths use the same size-plus-indexed-items layout as BundleLists, and
                    // each item is itself a BundleLists bundle of Locations. For example, two
                    // paths give SIZE_KEY 2 and items at ITEM_PREFIX+0 and ITEM_PREFIX+1.
                    pathsBundle.putInt(BundleLists.SIZE_KEY, place.paths.size());
                    for (int i = 0; i < place.paths.size(); ++i) {
                        pathsBundle.putBundle(BundleLists.ITEM_PREFIX + i, BundleLists.toBundle(place.paths.get(i)));
                    }
                }
                bundle.putBundle("ha.o".concat("12"),pathsBundle);
            }
        }

        return bundle;
    }

    /**
     * Inverse of toBundle. It returns null for a null bundle and requires the source and paths
     * sub-bundles that toBundle writes.
     */
    public static Place fromBundle(final Bundle bundle)
    {
        Place place = null;

        if (bundle != null)
        {
            final String name = bundle.getString("ha.o".concat("1"));

            final LocationFix fix;
            final Bundle fixBundle = bundle.getBundle("ha.o".concat("2"));
            if (fixBundle != null)
            {
                final Location location = fixBundle.getParcelable("ha.b".concat("1"));

                final Address address;
                final Bundle addressBundle = fixBundle.getBundle("ha.b".concat("2"));
                if (addressBundle != null) {
                    // A restored address always has checked false.
                    address = new Address(addressBundle.getString("ha.a".concat("1")), addressBundle.getString("ha.a".concat("2")),
                                          addressBundle.getString("ha.a".concat("3")), addressBundle.getString("ha.a".concat("4")),
                                          addressBundle.getString("ha.a".concat("5")));
                } else {
                    address = null;
                }
                fix = new LocationFix(location, address);
            } else {
                fix = null;
            }

            // Missing numeric keys read back as 0 through the Bundle getters.
            final double distance = bundle.getDouble("ha.o".concat("3"));
            final float bearing = bundle.getFloat("ha.o".concat("4"));

            final String details = bundle.getString("ha.o".concat("5"));
            final String openingHours = bundle.getString("ha.o".concat("6"));
            final String website = bundle.getString("ha.o".concat("7"));
            // The stored ordinal indexes EnumUtils.values(4); a value outside that array throws.
            final int wheelchair = EnumUtils.values(4)[bundle.getInt("ha.o".concat("8"))];
            final Bundle extras = bundle.getBundle("ha.o".concat("9"));

            PlaceSource source;
            {
                final Bundle sourceBundle = bundle.getBundle("ha.o".concat("10"));
                // The source type is restored from EnumUtils.values(5), a different table size
                // than wheelchair uses.
                final int sourceType = EnumUtils.values(5)[sourceBundle.getInt("ha.p".concat("1"))];
                final String id = sourceBundle.getString("ha.p".concat("2"));
                final String category = sourceBundle.getString("ha.p".concat("3"));
                final Bundle sourceExtras = sourceBundle.getBundle("ha.p".concat("4"));
                source = new PlaceSource(sourceType, id, category, sourceExtras);
            }

            final ArrayList<NamedLocation> locations = BundleLists.fromBundle(bundle.getBundle("ha.o".concat("11")), NamedLocation.class);
            final ArrayList<ArrayList<Location>> polygons = new ArrayList<>();

            {
                final Bundle subBundle = bundle.getBundle("ha.o".concat("12"));

                final int length = subBundle.getInt(BundleLists.SIZE_KEY);
                // Reads exactly the stored count of path items and keeps their order.
                for (int i = 0; i < length; ++i) {
                    polygons.add(BundleLists.fromBundle(subBundle.getBundle(BundleLists.ITEM_PREFIX + i), Location.class));
                }
            }
            place = new Place(name, fix, distance, bearing, details, openingHours, website, wheelchair, extras, source, locations, polygons);
        }

        return place;
    }

    @Override
    public int compareTo(final Place that) {
        int compare = 0;

        if (distance < that.distance) {
            compare = -1;
        } else {
            if (distance > that.distance) {
                compare = 1;
            } else {
                compare = name.compareTo(that.name);
            }
        }
        return compare;
    }

    public void appendDetail(final String detail)
    {
        // Adds " / " only when details is already non-empty, so "Fuel" then "Shop" gives "Fuel /
        // Shop". details must be non-null.
        details += (details.isEmpty() ? "" : " / ") + detail;
    }

    /**
     * Returns five entries in fixed order: address, opening hours, website, extras, details.
     * Opening hours and website become empty when settings hide them. fix, its address and extras
     * must be non-null.
     */
    public ArrayList buildLines(final int screenScale)
    {
        final CharSequence[] lines = new CharSequence[5];
        lines[0] = fix.address.toString();
        // The showPhone setting gates the opening hours line.
        lines[1] = (Settings.getInstance().showPhone ? openingHours : "");
        lines[2] = (Settings.getInstance().showWebsite ? website : "");

        final ArrayList<SpannableString> values = new ArrayList<>();
        // Adds one entry per extras key, in the Bundle's key iteration order.
        for (final String key : extras.keySet())
        {
            // An empty key gives no label prefix.
            final StringBuilder keyPrefix = new StringBuilder().append(!key.isEmpty() ? key.concat(": ") : "");
            // Uses three decimals in the default locale, so 1.459 gives "1.459" and head "1.45";
            // the switch then replaces the last digit with a superscript nine.
            String value = String.format(Locale.getDefault(), "%.3f", extras.getDouble(key));
            final String head = value.substring(0, value.length() - 1);

            // the last decimal digit is shown as a superscript
            switch (value.charAt(value.length() - 1)) {
                case '0':
                    value = head + "\u2070";
                    break;
                case '1':
                    value = head + "\u00b9";
                    break;
                case '2':
                    value = head + "\u00b2";
                    break;
                case '3':
                    value = head + "\u00b3";
                    break;
                case '4':
                    value = head + "\u2074";
                    break;
                case '5':
                    value = head + "\u2075";
                    break;
                case '6':
                    value = head + "\u2076";
                    break;
                case '7':
                    value = head + "\u2077";
                    break;
                case '8':
                    value = head + "\u2078";
                    break;
                case '9':
                    value = head + "\u2079";
                    break;
                // Any other final character leaves the value unchanged.
                default:
                    break;
            }
            // Produces "label: amount" with a euro sign, e.g. key "A" and 1.459 give "A: 1.45"
            // followed by a superscript nine and the euro sign.
            final String keyValue = StringFormat.appendAll(keyPrefix, value, "\u20ac");

            SpannableString valueAnnotated = new SpannableString(keyValue);

            // Only at screen scale 2, and only for keys that have a range in DataModel, is the
            // entry padded with spaces and coloured.
            if ((screenScale == 2) && DataModel.getInstance().ranges.containsKey(key)) {
                valueAnnotated = new SpannableString(" " + valueAnnotated + " ");

                final Pair<Double, Double> range = DataModel.getInstance().ranges.get(key);
                Objects.requireNonNull(range);
                final double amount = extras.getDouble(key);
                // Splits the range into three equal bands: 1.20 to 1.50 gives a width of 0.10, so
                // 1.25 takes the first colour, 1.35 the second and 1.45 the third. Amounts below
                // the range fall into the first band, and amounts above it into the third.
                final double rangeDistance = (range.second - range.first) / 3.0;
                int color;
                if (amount <= range.first + rangeDistance) {
                    color = Color.rgb(0x56, 0x80, 0x25);
                } else {
                    if (amount <= range.first + 2.0 * rangeDistance) {
                        color = Color.rgb(0xF5, 0x7C, 0x00);
                    } else {
                        color = Color.rgb(0xDF, 0x44, 0x40);
                    }
                }
                // Every coloured entry gets white text over its band colour, across its full
                // length, including the padding spaces.
                valueAnnotated.setSpan(new BackgroundColorSpan(color), 0, valueAnnotated.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueAnnotated.setSpan(new ForegroundColorSpan(Color.WHITE), 0, valueAnnotated.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Bold marks an amount exactly equal to the lower end of the range.
                if (extras.getDouble(key) == range.first) {
                    valueAnnotated.setSpan(new StyleSpan(Typeface.BOLD), 0, valueAnnotated.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            values.add(valueAnnotated);
        }
        // Scale 2 separates the coloured entries with a single space; any other scale uses " / ".
        lines[3] = Utils.join((screenScale != 2 ? " / " : " "), values);
        lines[4] = details;
        return new ArrayList<>(Arrays.asList(lines));
    }

    public ArrayList buildLinesWithName(final int screenScale)
    {
        // Puts the name first, so the result has six entries.
        ArrayList lines = new ArrayList(Arrays.asList(name));
        lines.addAll(buildLines(screenScale));
        return lines;
    }

    @Override
    public String toString()
    {
        // Uses scale 1, so no range colouring is applied, and passes a newline as the separator.
        return Utils.join("\n",buildLinesWithName(1)).toString();
    }

    public LocationFix getFix()
    {
        return fix;
    }

    public PlaceSource getSource()
    {
        return source;
    }

    public Bundle getExtras()
    {
        return extras;
    }

    public double getDistance()
    {
        return distance;
    }

    public void setDistance(final double distance)
    {
        this.distance = distance;
    }

    public void setBearing(final float bearing)
    {
        this.bearing = bearing;
    }
}
