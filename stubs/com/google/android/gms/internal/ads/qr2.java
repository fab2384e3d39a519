// Stand-in for an ads SDK interface that NearestImageFinder implements: a factory of zf entries.
package com.google.android.gms.internal.ads;

public interface qr2 {
  zf[] zza();
}
