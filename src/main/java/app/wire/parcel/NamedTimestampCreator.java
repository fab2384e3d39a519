/*
 * Rebuilds a NamedTimestampParcel from strings at ids 2 and 3 and a long at id 4, matching what
 * NamedTimestampParcel.writeToParcel emits, in any order.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedTimestampCreator implements Parcelable.Creator<NamedTimestampParcel> {
  public final NamedTimestampParcel createFromParcel(Parcel parcel) {
    int start = h5.b_2.s(parcel);
    String primary = null;
    String secondary = null;
    long timestamp = 0L;

    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 2:
          primary = h5.b_2.d(parcel, header);
          break;
        case 3:
          secondary = h5.b_2.d(parcel, header);
          break;
        case 4:
          // If id 4 never appears, timestamp keeps 0L, and in the same way the strings stay null
          // when their ids are absent.
          timestamp = h5.b_2.p(parcel, header);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;
      }
    }
    h5.b_2.i(parcel, start);
    return new NamedTimestampParcel(primary, secondary, timestamp);
  }

  public final NamedTimestampParcel[] newArray(int size) {
    return new NamedTimestampParcel[size];
  }
}
