package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Written with ids 2 and 3, the same ids CodedPayloadCreator reads back; renumbering one side
 * breaks the other.
 */
public final class CodedPayload extends h5.a_2 {
  public final int code;

  public final MediaPayload payload;

  public static final Parcelable.Creator<CodedPayload> CREATOR = new CodedPayloadCreator();

  public CodedPayload(int code, MediaPayload payload) {
    this.code = code;
    this.payload = payload;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    androidx.lifecycle.o0_2.n(out, 3, this.payload, flags);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
