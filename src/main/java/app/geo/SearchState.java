package app.geo;

import java.util.ArrayList;

/**
 * Results and fix for one location mode, plus the cached pair of the last successful fetch. The
 * load state starts at 1 (loading).
 */
public final class SearchState
{
    public final LocationMode mode;
    public ArrayList<Place> results;
    public LocationFix lastFix;
    public ArrayList<Place> cachedResults;
    public LocationFix cachedFix;
    public int loadState;
    public int previousLoadState;

    public SearchState(final LocationMode mode)
    {
        this.mode = mode;
        this.lastFix = null;
        this.results = new ArrayList<>();
        this.cachedFix = null;
        this.cachedResults = new ArrayList<>();
        this.previousLoadState = 1;
        this.loadState = 1;
    }
}
