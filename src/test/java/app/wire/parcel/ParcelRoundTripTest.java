/*
 * Writes each parcelable type into a Parcel, rewinds it and reads it back through its CREATOR.
 * Each check confirms the fields survive and that reading stops exactly where the written data
 * ends. One MediaPayload fixture, holding a URI, a one-entry bundle and three bytes, is checked
 * alone and inside two wrapper types. A second test builds a parcel by hand with an extra field,
 * to check that the reader steps over a field it has no case for.
 */
package app.wire.parcel;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {
  /**
   * The parcel must be rewound because writing leaves the position at the end. The dataSize check
   * fails if a creator consumes fewer bytes than were written, for example by leaving a field
   * unread.
   */
  private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    T read = creator.createFromParcel(parcel);
    assertEquals("whole parcel read", parcel.dataSize(), parcel.dataPosition());
    parcel.recycle();
    return read;
  }

  private static MediaPayload payload() {
    Bundle bundle = new Bundle();
    bundle.putString("k", "v");
    return new MediaPayload(Uri.parse("wear://node/path"), bundle, new byte[] {1, 2, 3});
  }

  private static void assertPayload(MediaPayload read) {
    assertEquals(Uri.parse("wear://node/path"), read.uri);
    assertEquals("v", read.bundle.getString("k"));
    assertArrayEquals(new byte[] {1, 2, 3}, read.data);
  }

  @Test
  public void everyParcelReadsBackWhatItWrites() {
    assertEquals("n", roundTrip(new CodeNameParcel(4, "n"), CodeNameParcel.CREATOR).name);
    assertEquals("t", roundTrip(new CodeTextParcel(5, "t"), CodeTextParcel.CREATOR).text);
    assertEquals(6, roundTrip(new CodeOnlyParcel(6), CodeOnlyParcel.CREATOR).code);
    assertEquals(8, roundTrip(new CodePairParcel(7, 8), CodePairParcel.CREATOR).second);
    // 1L << 40 does not fit in an int, so the timestamp only survives if it is written and read as
    // a long.
    assertEquals(1L << 40, roundTrip(new NamedTimestampParcel("a", null, 1L << 40), NamedTimestampParcel.CREATOR).timestamp);

    assertEquals("Node", roundTrip(new CodeObjectParcel(9, new ListItem("id1", "Node")), CodeObjectParcel.CREATOR).entry.name);
    // The null in the middle checks that the list keeps a null entry at its index instead of
    // dropping or shifting it.
    IndexedListParcel list = roundTrip(new IndexedListParcel(2, new ArrayList<>(Arrays.asList(
        new ListItem("a", "A"), null, new ListItem("b", "B")))), IndexedListParcel.CREATOR);
    assertNull(list.items.get(1));
    assertEquals("b", list.items.get(2).id);
    assertEquals("/p", roundTrip(new CodeRefParcel(1, new RefItem("tok", "/p")), CodeRefParcel.CREATOR).ref.path);
    // 1L << 33 checks that the file length keeps its upper 32 bits.
    assertEquals(1L << 33, roundTrip(new CodedFileRef(3, new FileRef("/f", 1L << 33)), CodedFileRef.CREATOR).ref.length);

    assertPayload(roundTrip(payload(), MediaPayload.CREATOR));
    assertPayload(roundTrip(new CodedPayload(1, payload()), CodedPayload.CREATOR).payload);
    assertPayload(roundTrip(new CodePayloadParcel(1, payload()), CodePayloadParcel.CREATOR).payload);

    ExtendedInfo info = roundTrip(new ExtendedInfo(1, "640", "480", "800k", "12", "2", "h264",
        (byte) 1, (byte) 0, (byte) -1, (byte) 1, "site"), ExtendedInfo.CREATOR);
    // Compares four fields in one list. The expected values are constructor arguments 3, 7, 12 and
    // 10; the byte -1 also checks that the sign is kept.
    assertEquals(Arrays.asList("480", "h264", "site", (byte) -1), Arrays.asList(info.height, info.codec, info.site, info.isInvalid));
    // A null descriptor must come back as null.
    assertNull(roundTrip(new NullableDescriptorParcel(2, null), NullableDescriptorParcel.CREATOR).descriptor);
  }

  @Test
  public void unknownFieldsAreSkipped() {
    // MediaPayloadCreator has no case for id 3: the field is stepped over
    Parcel parcel = Parcel.obtain();
    int header = androidx.lifecycle.o0_2.v(parcel, 20293);
    androidx.lifecycle.o0_2.n(parcel, 2, Uri.parse("wear://node/path"), 0);
    androidx.lifecycle.o0_2.o(parcel, 3, "not read");
    androidx.lifecycle.o0_2.f(parcel, 5, new byte[] {1, 2, 3});
    androidx.lifecycle.o0_2.y(parcel, header);
    // Rewound before reading, as in roundTrip.
    parcel.setDataPosition(0);

    MediaPayload read = MediaPayload.CREATOR.createFromParcel(parcel);
    assertEquals(Uri.parse("wear://node/path"), read.uri);
    // The bundle is not among the fields read, so it stays null.
    assertNull(read.bundle);
    assertArrayEquals(new byte[] {1, 2, 3}, read.data);
    // Reaching dataSize shows the unread field was stepped over rather than left in the parcel.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
  }
}
