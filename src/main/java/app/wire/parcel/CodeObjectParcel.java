/*
 * Int code plus a ListItem, written under ids 2 and 3 for CodeObjectCreator.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeObjectParcel extends h5.a_2 {
  public final int code;

  public final ListItem entry;

  public static final Parcelable.Creator<CodeObjectParcel> CREATOR = new CodeObjectCreator();

  public CodeObjectParcel(int code, ListItem entry) {
    this.code = code;
    this.entry = entry;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    // flags goes to the nested ListItem write unchanged, and entry is null if the source parcel
    // had no id 3.
    androidx.lifecycle.o0_2.n(out, 3, this.entry, flags);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
