/*
 * Restores a ListItem by reading tagged fields, taking id 2 as the item's id and id 3 as its name.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListItemCreator implements Parcelable.Creator<ListItem> {
  public final ListItem createFromParcel(Parcel parcel) {
    // Both strings stay null when their field is absent.
    String id = null;
    String name = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // The cast keeps the header's low 16 bits as the field id; a repeated id keeps the last
      // value read.
      switch ((char) header) {
        case 2:
          id = h5.b_2.d(parcel, header);
          break;
        case 3:
          name = h5.b_2.d(parcel, header);
          break;
        default:
          // Unknown ids go here, so they do not stop the loop.
          h5.b_2.r(parcel, header);
          break;
      }
    }
    h5.b_2.i(parcel, start);
    return new ListItem(id, name);
  }

  public final ListItem[] newArray(int size) {
    return new ListItem[size];
  }
}
