/*
 * Int code and string text, written at ids 2 and 3; CodeTextCreator reads the same ids, so both
 * sides must change together.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeTextParcel extends h5.a_2 {
  public final int code;

  public final String text;

  public static final Parcelable.Creator<CodeTextParcel> CREATOR = new CodeTextCreator();

  public CodeTextParcel(int code, String text) {
    this.code = code;
    this.text = text;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    androidx.lifecycle.o0_2.o(out, 3, this.text);
    // y receives the value v returned, after both field writes.
    androidx.lifecycle.o0_2.y(out, header);
  }
}
