// Stand-in for an ads SDK object that NearestImageFinder keeps statically (tileFactory), built
// with a variant number.
package com.google.android.gms.internal.ads;

public final class tx {
  public tx(int variant) {
  }
}
