/*
 * Restores a FileRef by reading tagged fields until the end position and matching each one by its
 * id.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileRefCreator implements Parcelable.Creator<FileRef> {
  public final FileRef createFromParcel(Parcel parcel) {
    String path = null;
    // These defaults stay in place when a field is absent: path null, length 0.
    long length = 0L;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // The cast keeps the header's low 16 bits as the field id; a repeated id keeps the last
      // value read.
      switch ((char) header) {
        case 2:
          path = h5.b_2.d(parcel, header);
          break;
        case 3:
          length = h5.b_2.p(parcel, header);
          break;
        default:
          // Ids other than 2 and 3 go here instead of failing.
          h5.b_2.r(parcel, header);
          break;
      }
    }
    h5.b_2.i(parcel, start);
    return new FileRef(path, length);
  }

  public final FileRef[] newArray(int size) {
    return new FileRef[size];
  }
}
