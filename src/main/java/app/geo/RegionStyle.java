/*
 * Pairs a RegionKey with a RegionAppearance and builds both from raw strings. It checks required
 * fields and parses colours, so any bad input reaches the caller as a ParseException.
 */
package app.geo;

import android.graphics.Color;


import parsing.ParseException;

public final class RegionStyle
{
    public final RegionKey      key;
    public final RegionAppearance style;

    public RegionStyle(final RegionKey key, final RegionAppearance style) {
        this.key = key;
        this.style = style;
    }

    /**
     * Checks country, then name, then title, so only the first null one is reported. color
     * defaults to white, the background to 0 and the factor to 0.5, and the factor is read only
     * when a background colour is given.
     */
    public static RegionStyle parse(final String    country,
                                    final String    name,
                                    final String    title,
                                    final String    color,
                                    final String    colorWay,
                                    final String    colorBackground,
                                    final String    colorBackgroundFactor) throws ParseException
    {
        final RegionKey key;
        final RegionAppearance style;

        if (country != null) {
            if (name != null) {
                if (title != null) {

                    try {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse; the catch below rewraps that as a ParseException.
                        final int intColorWay = Color.parseColor(colorWay);
                        int intColorBackground = 0;
                        float backgroundFactor = 0.5f;

                        if (colorBackground != null) {
                            intColorBackground = Color.parseColor(colorBackground);

                            // check background factor value
                            if (colorBackgroundFactor != null) {
                                backgroundFactor = Float.parseFloat(colorBackgroundFactor);

                                // Accepts 0 to 1 inclusive, so "0" and "1" pass and "1.5" fails. A
                                // non-numeric string fails earlier, in parseFloat.
                                if ((backgroundFactor < 0.0f) || (backgroundFactor > 1.0f)) {
                                    throw new ParseException("colorSecondaryFactory must be >= 0.0 and <= 1.0");
                                }
                            }
                        }

                        int intColor = Color.WHITE;
                        if (color != null) {
                            intColor = Color.parseColor(color);
                        }

                        key   = new RegionKey(country, name);
                        style = new RegionAppearance(title, intColorWay, intColor, intColorBackground, backgroundFactor);
                    } catch (final Exception e) {
                        throw new ParseException(e.getMessage());
                    }

                } else {
                    throw new ParseException("text must not be null");
                }
            } else {
                throw new ParseException("name must not be null");
            }
        } else {
            throw new ParseException("country must not be null");
        }

        return new RegionStyle(key, style);
    }
}
