// Stand-in for Play services' LocationRequest: p priority, q interval, t fastest interval and
// z maximum wait, in ms; the location client reads the interval and the minimum distance.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
    public int p;
    public long q;
    public long t;
    public long z;
    public final float minUpdateDistanceMeters;

    public LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis,
                           long maxUpdateAgeMillis, long expireAtMillis, long durationMillis,
                           int maxUpdates, float minUpdateDistanceMeters, boolean waitForAccurateLocation,
                           long maxUpdateDelayMillis, int granularity, int throttleBehavior,
                           String moduleId, boolean bypass, WorkSource workSource, Object impersonation) {
        this.p = priority;
        this.q = intervalMillis;
        this.t = minUpdateIntervalMillis;
        this.z = maxUpdateDelayMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }
}
