// Stand-in for a Play services measurement flag: q is the flag, zza_3() its current state and
// n() its value. The flag is off here.
package com.google.android.gms.internal.measurement;

public final class ga_2 {
  public static final ga_2 q = new ga_2();

  public ga_2 zza_3() {
    return this;
  }

  public Object n() {
    return Boolean.FALSE;
  }
}
