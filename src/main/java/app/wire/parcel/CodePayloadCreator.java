package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uses the same ids as CodedPayloadCreator but builds CodePayloadParcel. A missing id 3 leaves
 * payload null, and unknown ids are skipped.
 */
public final class CodePayloadCreator implements Parcelable.Creator<CodePayloadParcel> {
  public final CodePayloadParcel createFromParcel(Parcel parcel) {
    int code = 0;
    MediaPayload payload = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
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
    return new CodePayloadParcel(code, payload);
  }

  public final CodePayloadParcel[] newArray(int size) {
    return new CodePayloadParcel[size];
  }
}
