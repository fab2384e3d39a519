/*
 * Two strings and a long, written at ids 2, 3 and 4 for NamedTimestampCreator.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedTimestampParcel extends h5.a_2 {
  public final String primary;

  public final String secondary;

  public final long timestamp;

  public static final Parcelable.Creator<NamedTimestampParcel> CREATOR = new NamedTimestampCreator();

  public NamedTimestampParcel(String primary, String secondary, long timestamp) {
    this.primary = primary;
    this.secondary = secondary;
    this.timestamp = timestamp;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.o(out, 2, this.primary);
    androidx.lifecycle.o0_2.o(out, 3, this.secondary);
    // Changing id 4 here without changing case 4 in NamedTimestampCreator would leave timestamp at
    // 0 on every read.
    androidx.lifecycle.o0_2.m(out, 4, this.timestamp);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
