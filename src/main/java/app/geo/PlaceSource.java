/*
 * Records where a place came from, as a source type, an id, a category and extra data, and renders
 * these as one line of text.
 */
package app.geo;

import android.os.Bundle;

import enums.EnumUtils;

public final class PlaceSource
{
    /**
     * Persisted by Place through EnumUtils.ordinal and restored by indexing EnumUtils.values(5).
     */
    public final int sourceType;
    public String id;
    public String category;
    public final Bundle extras;

    public PlaceSource(final int sourceType, final String id, final String category, final Bundle extras)
    {
        this.sourceType = sourceType;
        this.id = id;
        this.category = category;
        this.extras = extras;
    }

    /**
     * Format is "type / id / category", with "-" for an empty id or category. An ordinal
     * outside 0 to 4 leaves the type empty, e.g. " / A / -".
     */
    @Override
    public String toString() {
        final StringBuilder sourceString = new StringBuilder();
        // Picks the type label by ordinal. For example, ordinal 2 with id "X" and an empty
        // category gives "PlacesAPI / X / -".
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
        // id and category must be non-null here.
        sourceString.append(" / ").append(!id.isEmpty() ? id : "-");
        sourceString.append(" / ").append(!category.isEmpty() ? category : "-");
        return sourceString.toString();
    }

    public Bundle getExtras()
    {
        return extras;
    }

    public String getCategory()
    {
        return category;
    }
}
