/*
 * Rebuilds a RefItem from a parcel written by RefItem.writeToParcel by reading tagged fields up to
 * the position returned at the start. Field 2 becomes the token and field 3 the path, and a field
 * that never appears stays null.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class RefItemCreator implements Parcelable.Creator<RefItem> {
  public final RefItem createFromParcel(Parcel parcel) {
    String token = null;
    String path = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // Casting to char keeps the header's low 16 bits, and the switch matches those bits as the
      // field id.
      switch ((char) header) {
        case 2:
          token = h5.b_2.d(parcel, header);
          break;
        case 3:
          path = h5.b_2.d(parcel, header);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;
      }
    }
    h5.b_2.i(parcel, start);
    return new RefItem(token, path);
  }

  public final RefItem[] newArray(int size) {
    return new RefItem[size];
  }
}
