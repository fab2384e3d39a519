// Stand-in for Play services' safe-parcel reader: reads what androidx.lifecycle.o0_2 writes
// (field id in a header's low 16 bits, size above them or, for 0xFFFF, in the next int).
package h5;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads fixed-size fields without checking that their declared size is 4 or 8 bytes, unlike Play
 * services' SafeParcelReader, which throws on such a mismatch; failures here raise
 * BadParcelableException, where the library throws its own SafeParcelReader.ParseException.
 */
public final class b_2 {
  private static final int OBJECT_HEADER = 20293;

  private b_2() {}

  private static int size(Parcel parcel, int header) {
    return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16);
  }

  /** Reads an object's header and returns the position where the object ends. */
  public static int s(Parcel parcel) {
    int header = parcel.readInt();
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if ((char) header != OBJECT_HEADER) {
      throw new BadParcelableException("Expected object header, got " + Integer.toHexString(header));
    }
    int end = start + size;
    if (end < start || end > parcel.dataSize()) {
      throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
    }
    return end;
  }

  /** Checks that the object's fields used exactly its size. */
  public static void i(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new BadParcelableException("Overread allowed size end=" + end);
    }
  }

  /** Skips a field. */
  public static void r(Parcel parcel, int header) {
    int size = size(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static byte k(Parcel parcel, int header) {
    size(parcel, header);
    return (byte) parcel.readInt();
  }

  public static int o(Parcel parcel, int header) {
    size(parcel, header);
    return parcel.readInt();
  }

  public static long p(Parcel parcel, int header) {
    size(parcel, header);
    return parcel.readLong();
  }

  public static String d(Parcel parcel, int header) {
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    String value = parcel.readString();
    parcel.setDataPosition(start + size);
    return value;
  }

  public static <T> T c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    T value = creator.createFromParcel(parcel);
    parcel.setDataPosition(start + size);
    return value;
  }

  public static Bundle a(Parcel parcel, int header) {
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    Bundle value = parcel.readBundle();
    parcel.setDataPosition(start + size);
    return value;
  }

  public static byte[] b(Parcel parcel, int header) {
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    byte[] value = parcel.createByteArray();
    parcel.setDataPosition(start + size);
    return value;
  }

  public static <T> ArrayList<T> h(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    int count = parcel.readInt();
    ArrayList<T> list = new ArrayList<>(count);
    for (int n = 0; n < count; n++) {
      list.add(parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null);
    }
    parcel.setDataPosition(start + size);
    return list;
  }
}
