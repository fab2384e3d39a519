/*
 * An index plus a list of ListItem, written under the ids 2 and 3 that IndexedListCreator reads.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class IndexedListParcel extends h5.a_2 {
  public final int index;

  public final List<ListItem> items;

  public static final Parcelable.Creator<IndexedListParcel> CREATOR = new IndexedListCreator();

  /**
   * Accepts the raw ArrayList that IndexedListCreator builds and stores that same list, unchecked
   * and possibly null, as List<ListItem>.
   */
  public IndexedListParcel(int index, ArrayList items) {
    this.index = index;
    this.items = items;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.index);
    androidx.lifecycle.o0_2.s(out, 3, this.items);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
