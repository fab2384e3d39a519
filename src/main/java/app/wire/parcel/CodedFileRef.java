package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** A status code with the file it refers to, at the ids 2 and 3 CodedFileRefCreator reads. */
public final class CodedFileRef extends h5.a_2 {
  public final int code;

  public final FileRef ref;

  public static final Parcelable.Creator<CodedFileRef> CREATOR = new CodedFileRefCreator();

  public CodedFileRef(int code, FileRef ref) {
    this.code = code;
    this.ref = ref;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    androidx.lifecycle.o0_2.n(out, 3, this.ref, flags);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
