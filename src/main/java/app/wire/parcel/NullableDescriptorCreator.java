/*
 * Rebuilds a NullableDescriptorParcel from an int at id 2 and a ParcelFileDescriptor at id 3; its
 * body is the same as FileDescriptorCreator's apart from the result type.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class NullableDescriptorCreator implements Parcelable.Creator<NullableDescriptorParcel> {
  public final NullableDescriptorParcel createFromParcel(Parcel parcel) {
    int code = 0;
    ParcelFileDescriptor descriptor = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          // A parcel with no id 3 leaves descriptor null, which the @Nullable mark on
          // NullableDescriptorParcel.descriptor allows.
          descriptor = h5.b_2.c(parcel, header, ParcelFileDescriptor.CREATOR);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    return new NullableDescriptorParcel(code, descriptor);
  }

  public final NullableDescriptorParcel[] newArray(int size) {
    return new NullableDescriptorParcel[size];
  }
}
