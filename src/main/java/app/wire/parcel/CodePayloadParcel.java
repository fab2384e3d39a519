/*
 * Int code plus a MediaPayload, written under the ids CodePayloadCreator reads.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodePayloadParcel extends h5.a_2 {
  public final int code;

  public final MediaPayload payload;

  public static final Parcelable.Creator<CodePayloadParcel> CREATOR = new CodePayloadCreator();

  public CodePayloadParcel(int code, MediaPayload payload) {
    this.code = code;
    this.payload = payload;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    // CodePayloadCreator matches by id, not by position, so swapping the two field writes would
    // still read back correctly.
    androidx.lifecycle.o0_2.n(out, 3, this.payload, flags);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
