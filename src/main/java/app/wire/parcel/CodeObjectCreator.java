/*
 * Rebuilds a CodeObjectParcel from an int at id 2 and a ListItem at id 3, built with
 * ListItem.CREATOR.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeObjectCreator implements Parcelable.Creator<CodeObjectParcel> {
  public final CodeObjectParcel createFromParcel(Parcel parcel) {
    int code = 0;
    ListItem entry = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // The char cast compares only the low 16 bits of header; if id 3 never appears, entry stays
      // null, and if id 2 never appears, code stays 0.
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          entry = h5.b_2.c(parcel, header, ListItem.CREATOR);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new CodeObjectParcel(code, entry);
  }

  public final CodeObjectParcel[] newArray(int size) {
    return new CodeObjectParcel[size];
  }
}
