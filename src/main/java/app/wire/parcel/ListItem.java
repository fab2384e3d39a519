package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** An entry of IndexedListParcel's list and of CodeObjectParcel: an id with its display name. */
public final class ListItem extends h5.a_2 {
  public final String id;

  public final String name;

  public static final Parcelable.Creator<ListItem> CREATOR = new ListItemCreator();

  public ListItem(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public final void writeToParcel(Parcel out, int flags) {
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.o(out, 2, this.id);
    androidx.lifecycle.o0_2.o(out, 3, this.name);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
