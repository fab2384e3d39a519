// Stand-in for the ads SDK type of the entries that qr2.zza returns.
package com.google.android.gms.internal.ads;

public interface zf {
}
