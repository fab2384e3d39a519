package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** What CodeRefParcel refers to: a token and the path it was opened for. */
public final class RefItem extends h5.a_2 {
  public final String token;

  public final String path;

  public static final Parcelable.Creator<RefItem> CREATOR = new RefItemCreator();

  public RefItem(String token, String path) {
    this.token = token;
    this.path = path;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.o(out, 2, this.token);
    androidx.lifecycle.o0_2.o(out, 3, this.path);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
