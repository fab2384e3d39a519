/*
 * Points at a place through a PlaceKey and a rank, and saves or restores that pair as a Bundle.
 */
package app.geo;

import android.os.Bundle;

import enums.EnumUtils;

public final class PlaceRef
{
    /**
     * May be null; it is then saved as a null sub-bundle and restored as null.
     */
    public final PlaceKey key;
    public int rank;

    public PlaceRef(final PlaceKey key, final int rank)
    {
        this.key = key;
        this.rank = rank;
    }

    /**
     * A null ref gives a null bundle. A null key is stored as a null sub-bundle under "ha.m1".
     * The category is stored by ordinal, so reordering its constants breaks saved bundles.
     */
    public static Bundle toBundle(final PlaceRef ref)
    {
        Bundle bundle = null;

        if (ref != null)
        {
            bundle = new Bundle();
            {
                Bundle subBundle = null;

                if (ref.key != null)
                {
                    subBundle = new Bundle();
                    {
                        subBundle.putInt("ha.l".concat("1"), ref.key.number);
                        // The mode is stored by ordinal and read back through
                        // LocationMode.values(), so the constant order must stay fixed. A non-null
                        // key needs a non-null mode.
                        subBundle.putInt("ha.l".concat("2"), ref.key.mode.ordinal());
                    }
                }
                bundle.putBundle("ha.m".concat("1"), subBundle);
                // The rank goes through EnumUtils.ordinal and comes back by indexing
                // EnumUtils.values(4).
                bundle.putInt("ha.m".concat("2"), EnumUtils.ordinal(ref.rank));
            }
        }

        return bundle;
    }

    public static PlaceRef fromBundle(final Bundle bundle)
    {
        PlaceRef ref = null;

        // A null bundle gives a null ref.
        if (bundle != null)
        {
            final PlaceKey placeKey;
            final Bundle bundleKey = bundle.getBundle("ha.m".concat("1"));
            if (bundleKey != null)
            {
                // An ordinal outside LocationMode.values() throws here.
                placeKey = new PlaceKey(bundleKey.getInt("ha.l".concat("1")),
                        LocationMode.values()[bundleKey.getInt("ha.l".concat("2"))]);
            } else {
                placeKey = null;
            }
            ref = new PlaceRef(placeKey,
                    EnumUtils.values(4)[bundle.getInt("ha.m".concat("2"))]);
        }

        return ref;
    }
}
