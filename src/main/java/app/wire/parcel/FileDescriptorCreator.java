/*
 * Rebuilds a FileDescriptorParcel from an int at id 2 and a ParcelFileDescriptor at id 3, built
 * with ParcelFileDescriptor.CREATOR.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class FileDescriptorCreator implements Parcelable.Creator<FileDescriptorParcel> {
  public final FileDescriptorParcel createFromParcel(Parcel parcel) {
    int code = 0;
    ParcelFileDescriptor descriptor = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // The low 16 bits of header select the case.
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          // Without id 3, descriptor stays null and reaches FileDescriptorParcel, whose field,
          // unlike NullableDescriptorParcel's, has no @Nullable mark, so readers of it should
          // expect null.
          descriptor = h5.b_2.c(parcel, header, ParcelFileDescriptor.CREATOR);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new FileDescriptorParcel(code, descriptor);
  }

  public final FileDescriptorParcel[] newArray(int size) {
    return new FileDescriptorParcel[size];
  }
}
