// Stand-in for Play services' API method base (BaseImplementation.ApiMethodImpl): a call of an API
// through a client that produces a result R.
package com.google.android.gms.common.api.internal;

public abstract class a_2<R extends d5.i_2, A> {
    protected final g6.e_2 api;
    protected final e5.g0_2 client;

    protected a_2(g6.e_2 api, e5.g0_2 client) {
        this.api = api;
        this.client = client;
    }
}
