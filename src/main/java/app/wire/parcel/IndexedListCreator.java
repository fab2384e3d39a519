/*
 * Rebuilds an IndexedListParcel from an int at id 2 and an ArrayList at id 3, obtained with
 * ListItem.CREATOR.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class IndexedListCreator implements Parcelable.Creator<IndexedListParcel> {
  public final IndexedListParcel createFromParcel(Parcel parcel) {
    ArrayList items = null;
    int index = 0;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 2:
          // A repeated id 2 keeps the last index read.
          index = h5.b_2.o(parcel, header);
          break;
        case 3:
          // Without id 3, items reaches the constructor as null, not as an empty list.
          items = h5.b_2.h(parcel, header, ListItem.CREATOR);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new IndexedListParcel(index, items);
  }

  public final IndexedListParcel[] newArray(int size) {
    return new IndexedListParcel[size];
  }
}
