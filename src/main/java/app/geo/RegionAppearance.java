package app.geo;

/**
 * How a region is drawn: its title, the colour of its ways, its main colour, and a background
 * colour blended in by backgroundFactor (0.0 to 1.0).
 */
public final class RegionAppearance
{
    public final String title;
    public final int colorWay;
    public final int color;
    public final int colorBackground;
    public final float backgroundFactor;

    public RegionAppearance(final String title, final int colorWay, final int color,
                            final int colorBackground, final float backgroundFactor) {
        this.title = title;
        this.colorWay = colorWay;
        this.color = color;
        this.colorBackground = colorBackground;
        this.backgroundFactor = backgroundFactor;
    }
}
