/*
 * Int code plus an optional ParcelFileDescriptor, written at ids 2 and 3 for
 * NullableDescriptorCreator.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import javax.annotation.Nullable;

public final class NullableDescriptorParcel extends h5.a_2 {
  @Nullable
  public final ParcelFileDescriptor descriptor;

  public final int code;

  public static final Parcelable.Creator<NullableDescriptorParcel> CREATOR = new NullableDescriptorCreator();

  public NullableDescriptorParcel(int code, ParcelFileDescriptor descriptor) {
    this.code = code;
    this.descriptor = descriptor;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    // flags is passed as given, without the PARCELABLE_WRITE_RETURN_VALUE that
    // FileDescriptorParcel adds, and descriptor may be null here.
    androidx.lifecycle.o0_2.n(out, 3, this.descriptor, flags);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
