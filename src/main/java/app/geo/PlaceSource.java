package app.geo;

import android.os.Bundle;

import enums.EnumUtils;

/**
 * Where a place came from; sourceType and extras are fixed once built.
 */
public final class PlaceSource
{
    public final int sourceType;
    public String title;
    public String subtitle;
    public final Bundle extras;

    public PlaceSource(final int sourceType, final String title, final String subtitle, final Bundle extras)
    {
        this.sourceType = sourceType;
        this.title = title;
        this.subtitle = subtitle;
        this.extras = extras;
    }

    /**
     * Format is "type / title / subtitle", with "-" for an empty title or subtitle. An ordinal
     * outside 0 to 4 leaves the type empty, e.g. " / A / -".
     */
    @Override
    public String toString() {
        final StringBuilder sourceString = new StringBuilder();
        switch (EnumUtils.ordinal(sourceType)) {
            case 0:
                sourceString.append("Unknown");
                break;
            case 1:
                sourceString.append("OverpassAPI");
                break;
            case 2:
                sourceString.append("PlacesAPI");
                break;
            case 3:
                sourceString.append("WikipediaAPI");
                break;
            case 4:
                sourceString.append("LocalDB");
                break;
            default:
                break;
        }
        // title and subtitle must be non-null here.
        sourceString.append(" / ").append(!title.isEmpty() ? title : "-");
        sourceString.append(" / ").append(!subtitle.isEmpty() ? subtitle : "-");
        return sourceString.toString();
    }

    public Bundle getExtras()
    {
        return extras;
    }

    // OsmParser stores the category in subtitle.
    public String getCategory()
    {
        return subtitle;
    }
}
