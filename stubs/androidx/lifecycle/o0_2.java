// Stand-in for Play services' safe-parcel writer. Each field is a header int (field id in the low
// 16 bits, size in bytes above them; 0xFFFF there means the size follows as an int) and its value.
// An object is such a field with id 20293 around the object's fields. Null values are left out.
package androidx.lifecycle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class o0_2 {
  private o0_2() {}

  /** Starts a field whose size is filled in by y; returns where its value starts. */
  public static int v(Parcel out, int id) {
    out.writeInt(0xFFFF0000 | id);
    out.writeInt(0);
    return out.dataPosition();
  }

  /** Ends the field that v started by writing its size. */
  public static void y(Parcel out, int start) {
    int end = out.dataPosition();
    out.setDataPosition(start - 4);
    out.writeInt(end - start);
    out.setDataPosition(end);
  }

  /** Writes a byte (as an int). */
  public static void h(Parcel out, int id, byte value) {
    out.writeInt((4 << 16) | id);
    out.writeInt(value);
  }

  public static void l(Parcel out, int id, int value) {
    out.writeInt((4 << 16) | id);
    out.writeInt(value);
  }

  public static void m(Parcel out, int id, long value) {
    out.writeInt((8 << 16) | id);
    out.writeLong(value);
  }

  public static void o(Parcel out, int id, String value) {
    if (value != null) {
      int start = v(out, id);
      out.writeString(value);
      y(out, start);
    }
  }

  public static void n(Parcel out, int id, Parcelable value, int flags) {
    if (value != null) {
      int start = v(out, id);
      value.writeToParcel(out, flags);
      y(out, start);
    }
  }

  /** Writes a Bundle. */
  public static void e(Parcel out, int id, Bundle value) {
    if (value != null) {
      int start = v(out, id);
      out.writeBundle(value);
      y(out, start);
    }
  }

  /** Writes a byte array. */
  public static void f(Parcel out, int id, byte[] value) {
    if (value != null) {
      int start = v(out, id);
      out.writeByteArray(value);
      y(out, start);
    }
  }

  /** Writes a list as its count, then each entry as a presence int and the entry itself. */
  public static <T extends Parcelable> void s(Parcel out, int id, List<T> value) {
    if (value != null) {
      int start = v(out, id);
      out.writeInt(value.size());
      for (T item : value) {
        if (item == null) {
          out.writeInt(0);
        } else {
          out.writeInt(1);
          item.writeToParcel(out, 0);
        }
      }
      y(out, start);
    }
  }
}
