// Stand-in for an ads SDK object that NearestImageFinder keeps statically (settingsFactory),
// built with a variant number.
package com.google.android.gms.internal.ads;

public final class nv0 {
  public nv0(int variant) {
  }
}
