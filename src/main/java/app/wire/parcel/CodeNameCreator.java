/*
 * Rebuilds a CodeNameParcel from the int at id 2 and the string at id 3 that CodeNameParcel
 * writes, accepting them in any order.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeNameCreator implements Parcelable.Creator<CodeNameParcel> {
  public final CodeNameParcel createFromParcel(Parcel parcel) {
    int code = 0;
    String name = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // Only the low 16 bits of header pick the case, so 0x00100003 matches case 3.
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          name = h5.b_2.d(parcel, header);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new CodeNameParcel(code, name);
  }

  public final CodeNameParcel[] newArray(int size) {
    return new CodeNameParcel[size];
  }
}
