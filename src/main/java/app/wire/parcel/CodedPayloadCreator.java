/*
 * Rebuilds a CodedPayload from an int at id 2 and a MediaPayload at id 3, built with
 * MediaPayload.CREATOR, in any order.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodedPayloadCreator implements Parcelable.Creator<CodedPayload> {
  public final CodedPayload createFromParcel(Parcel parcel) {
    int code = 0;
    MediaPayload payload = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // The switch sees only the low 16 bits of header; a second id 2 overwrites the code read
      // first.
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          payload = h5.b_2.c(parcel, header, MediaPayload.CREATOR);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new CodedPayload(code, payload);
  }

  public final CodedPayload[] newArray(int size) {
    return new CodedPayload[size];
  }
}
