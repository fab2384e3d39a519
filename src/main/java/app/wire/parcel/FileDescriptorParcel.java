/*
 * Int code plus a ParcelFileDescriptor, written at ids 2 and 3 for FileDescriptorCreator;
 * descriptor is declared before code, but the ids, not the field order, decide where each one
 * lands.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class FileDescriptorParcel extends h5.a_2 {
  public final ParcelFileDescriptor descriptor;

  public final int code;

  public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new FileDescriptorCreator();

  public FileDescriptorParcel(int code, ParcelFileDescriptor descriptor) {
    this.code = code;
    this.descriptor = descriptor;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    // Only this write ORs PARCELABLE_WRITE_RETURN_VALUE into flags, while NullableDescriptorParcel
    // passes flags unchanged.
    androidx.lifecycle.o0_2.n(out, 3, this.descriptor, flags | Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
