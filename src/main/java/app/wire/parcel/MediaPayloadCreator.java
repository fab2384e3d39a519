/*
 * Rebuilds a MediaPayload from a Uri at id 2, a Bundle at id 4 and bytes at id 5; id 3 has no case
 * here and falls to default.
 */
package app.wire.parcel;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class MediaPayloadCreator implements Parcelable.Creator<MediaPayload> {
  public final MediaPayload createFromParcel(Parcel parcel) {
    int start = h5.b_2.s(parcel);
    Uri uri = null;
    Bundle bundle = null;
    byte[] data = null;
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      // Only the low 16 bits of header are matched.
      switch ((char) header) {
        case 2:
          uri = h5.b_2.c(parcel, header, Uri.CREATOR);
          break;
        case 4:
          bundle = h5.b_2.a(parcel, header);
          break;
        case 5:
          data = h5.b_2.b(parcel, header);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;
      }
    }
    h5.b_2.i(parcel, start);
    // Each of the three stays null when its id is absent.
    return new MediaPayload(uri, bundle, data);
  }

  public final MediaPayload[] newArray(int size) {
    return new MediaPayload[size];
  }
}
