package app.wire.parcel;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A payload addressed by a uri: a bundle of extras and raw data, written at ids 2, 4 and 5. */
public final class MediaPayload extends h5.a_2 {
  public final Uri uri;

  public final Bundle bundle;

  public final byte[] data;

  public static final Parcelable.Creator<MediaPayload> CREATOR = new MediaPayloadCreator();

  public MediaPayload(Uri uri, Bundle bundle, byte[] data) {
    this.uri = uri;
    this.bundle = bundle;
    this.data = data;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.n(out, 2, this.uri, flags);
    androidx.lifecycle.o0_2.e(out, 4, this.bundle);
    androidx.lifecycle.o0_2.f(out, 5, this.data);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
