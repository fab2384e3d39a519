/*
 * Two-int value whose writer puts first at id 2 and second at id 3; swapping these ids would swap
 * the two fields after a round trip through CodePairCreator.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodePairParcel extends h5.a_2 {
  public final int first;

  public final int second;

  public static final Parcelable.Creator<CodePairParcel> CREATOR = new CodePairCreator();

  public CodePairParcel(int first, int second) {
    this.first = first;
    this.second = second;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.first);
    androidx.lifecycle.o0_2.l(out, 3, this.second);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
