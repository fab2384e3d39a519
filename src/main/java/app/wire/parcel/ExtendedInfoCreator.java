/*
 * Rebuilds an ExtendedInfo from up to twelve fields at ids 2 through 13: an int code at id 2,
 * strings at ids 3 to 8 and at id 13, and four byte values at ids 9 to 12. The ids may arrive in
 * any order, and any id the parcel lacks keeps the default set before the loop.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendedInfoCreator implements Parcelable.Creator<ExtendedInfo> {
  public final ExtendedInfo createFromParcel(Parcel parcel) {
    int code = 0;
    String width = null;
    String height = null;
    String bitrate = null;
    String duration = null;
    String version = null;
    String codec = null;
    // The four byte locals start at 0, so an absent id 9, 10, 11 or 12 passes 0 to the
    // constructor.
    byte landscape = 0;
    byte isIQ = 0;
    byte isInvalid = 0;
    byte haveMetaInfo = 0;
    String site = null;
    int start = h5.b_2.s(parcel);
    while (parcel.dataPosition() < start) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 2:
          code = h5.b_2.o(parcel, header);
          break;
        case 3:
          width = h5.b_2.d(parcel, header);
          break;
        case 4:
          height = h5.b_2.d(parcel, header);
          break;
        case 5:
          bitrate = h5.b_2.d(parcel, header);
          break;
        case 6:
          duration = h5.b_2.d(parcel, header);
          break;
        case 7:
          version = h5.b_2.d(parcel, header);
          break;
        case 8:
          codec = h5.b_2.d(parcel, header);
          break;
        case 9:
          landscape = h5.b_2.k(parcel, header);
          break;
        case 10:
          isIQ = h5.b_2.k(parcel, header);
          break;
        case 11:
          isInvalid = h5.b_2.k(parcel, header);
          break;
        case 12:
          haveMetaInfo = h5.b_2.k(parcel, header);
          break;
        case 13:
          site = h5.b_2.d(parcel, header);
          break;
        default:
          h5.b_2.r(parcel, header);
          break;

      }
    }
    h5.b_2.i(parcel, start);
    // Arguments are passed in id order, 2 through 13, so site from id 13 comes last.
    return new ExtendedInfo(code, width, height, bitrate, duration, version, codec, landscape, isIQ, isInvalid, haveMetaInfo, site);
  }

  public final ExtendedInfo[] newArray(int size) {
    return new ExtendedInfo[size];
  }
}
