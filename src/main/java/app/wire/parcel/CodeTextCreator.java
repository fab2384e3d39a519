/*
 * Rebuilds a CodeTextParcel from the int at id 2 and the string at id 3 that CodeTextParcel
 * writes, in either order.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeTextCreator implements Parcelable.Creator<CodeTextParcel> {
  public final CodeTextParcel createFromParcel(Parcel parcel) {
    int code = 0;
    String text = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // Only the low 16 bits of header pick a case; an absent id leaves code 0 or text null.
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          text = h5.b_2.d(parcel, header);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new CodeTextParcel(code, text);
  }

  public final CodeTextParcel[] newArray(int size) {
    return new CodeTextParcel[size];
  }
}
