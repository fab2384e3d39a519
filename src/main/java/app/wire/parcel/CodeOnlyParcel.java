/*
 * Holds one int code; its CREATOR field is the CodeOnlyCreator instance that Android's Parcelable
 * convention uses to rebuild it, and writeToParcel is the matching writer.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeOnlyParcel extends h5.a_2 {
  public final int code;

  public static final Parcelable.Creator<CodeOnlyParcel> CREATOR = new CodeOnlyCreator();

  public CodeOnlyParcel(int code) {
    this.code = code;
  }

  /**
   * Only code at id 2 is written, the id CodeOnlyCreator reads.
   */
  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
