/*
 * Immutable int-and-string value, written under ids 2 and 3, the ids CodeNameCreator switches on.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeNameParcel extends h5.a_2 {
  public final int code;

  public final String name;

  public static final Parcelable.Creator<CodeNameParcel> CREATOR = new CodeNameCreator();

  public CodeNameParcel(int code, String name) {
    this.code = code;
    this.name = name;
  }

  public final void writeToParcel(Parcel out, int flags) {
    // The value v returns is passed to y once both fields are written, so the field writes sit
    // between those two calls.
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    androidx.lifecycle.o0_2.o(out, 3, this.name);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
