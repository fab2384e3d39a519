/*
 * Rebuilds a CodePairParcel from two ints, first at id 2 and second at id 3, in any order.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodePairCreator implements Parcelable.Creator<CodePairParcel> {
  public final CodePairParcel createFromParcel(Parcel parcel) {
    int first = 0;
    int second = 0;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // Switching on (char) header uses its low 16 bits; a missing id leaves that int 0, and a
      // repeated id keeps the later read.
      switch ((char) header) {
        case 2:
          first = h5.b_2.o(parcel, header);
          break;
        case 3:
          second = h5.b_2.o(parcel, header);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new CodePairParcel(first, second);
  }

  public final CodePairParcel[] newArray(int size) {
    return new CodePairParcel[size];
  }
}
