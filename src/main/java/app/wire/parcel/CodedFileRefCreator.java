/*
 * Rebuilds a CodedFileRef from an int at id 2 and a FileRef at id 3, built with FileRef.CREATOR;
 * the ids may come in any order.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodedFileRefCreator implements Parcelable.Creator<CodedFileRef> {
  public final CodedFileRef createFromParcel(Parcel parcel) {
    int code = 0;
    FileRef ref = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // Without id 3 the constructor gets a null ref; any other id reaches the default branch.
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          ref = h5.b_2.c(parcel, header, FileRef.CREATOR);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new CodedFileRef(code, ref);
  }

  public final CodedFileRef[] newArray(int size) {
    return new CodedFileRef[size];
  }
}
