package app.geo;

import java.util.ArrayList;

/**
 * Results and fix for one query, plus a separate pending pair. Paging starts at page 1 with size
 * 1.
 */
public final class SearchState
{
    public final LocationMode query;
    public ArrayList<Place> results;
    public LocationFix lastFix;
    public ArrayList<Place> pendingResults;
    public LocationFix pendingFix;
    public int pageSize;
    public int page;

    public SearchState(final LocationMode query)
    {
        this.query = query;
        this.lastFix = null;
        this.results = new ArrayList<>();
        this.pendingFix = null;
        this.pendingResults = new ArrayList<>();
        this.page = 1;
        this.pageSize = 1;
    }
}
