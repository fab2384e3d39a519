package com.google.android.gms.internal.ads;

/**
 * A region's key: its country and its name within that country.
 */
public final class yn0
{
    public final String country;
    public final String name;

    public yn0(final String country, final String name) {
        this.country = country;
        this.name = name;
    }
}
