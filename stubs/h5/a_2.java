// Stand-in for Play services' safe-parcelable base class: a Parcelable whose fields are written
// by androidx.lifecycle.o0_2 and read back by h5.b_2.
package h5;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
  public int describeContents() {
    return 0;
  }
}
