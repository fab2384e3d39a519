// Stand-in for Play services' LifecycleCallback: a callback kept by an activity's lifecycle
// fragment (e5.h_2) and told when the activity stops.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

public class LifecycleCallback {
    protected final e5.h_2 fragment;

    protected LifecycleCallback(e5.h_2 fragment) {
        this.fragment = fragment;
    }

    /** The lifecycle fragment of the activity (getFragment). */
    public static e5.h_2 b(Activity activity) {
        return e5.h_2.of(activity);
    }

    public void onStop() {
    }
}
