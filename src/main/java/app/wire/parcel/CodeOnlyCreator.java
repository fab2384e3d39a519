package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds CodeOnlyParcel from id 2 alone. Every other id is skipped, and without id 2 the code stays
 * 0.
 */
public final class CodeOnlyCreator implements Parcelable.Creator<CodeOnlyParcel> {
  public final CodeOnlyParcel createFromParcel(Parcel parcel) {
    int code = 0;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new CodeOnlyParcel(code);
  }

  public final CodeOnlyParcel[] newArray(int size) {
    return new CodeOnlyParcel[size];
  }
}
