/*
 * Rebuilds a CodeRefParcel from an int at id 2 and a RefItem at id 3, built with RefItem.CREATOR.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeRefCreator implements Parcelable.Creator<CodeRefParcel> {
  public final CodeRefParcel createFromParcel(Parcel parcel) {
    int code = 0;
    RefItem ref = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // The low 16 bits of header choose the branch; without id 3, ref remains null, so code that
      // reads CodeRefParcel.ref must allow null.
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          ref = h5.b_2.c(parcel, header, RefItem.CREATOR);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new CodeRefParcel(code, ref);
  }

  public final CodeRefParcel[] newArray(int size) {
    return new CodeRefParcel[size];
  }
}
