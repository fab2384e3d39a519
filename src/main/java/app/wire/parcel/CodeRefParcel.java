/*
 * Int code plus a RefItem, written at ids 2 and 3, the same ids CodeRefCreator switches on.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeRefParcel extends h5.a_2 {
  public final int code;

  public final RefItem ref;

  public static final Parcelable.Creator<CodeRefParcel> CREATOR = new CodeRefCreator();

  public CodeRefParcel(int code, RefItem ref) {
    this.code = code;
    this.ref = ref;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    // ref is null when the source parcel had no id 3.
    androidx.lifecycle.o0_2.n(out, 3, this.ref, flags);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
