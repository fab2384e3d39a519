/*
 * Holds a file's path and byte length for parceling, written under ids that FileRefCreator reads
 * back.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** The file CodedFileRef refers to: its path and length in bytes. */
public final class FileRef extends h5.a_2 {
  public final String path;

  public final long length;

  public static final Parcelable.Creator<FileRef> CREATOR = new FileRefCreator();

  public FileRef(String path, long length) {
    this.path = path;
    this.length = length;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    // The path goes under id 2 and the length under id 3, matching FileRefCreator's switch cases.
    androidx.lifecycle.o0_2.o(out, 2, this.path);
    androidx.lifecycle.o0_2.m(out, 3, this.length);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
