/*
 * Carries a media item's details across a Parcel. The code is an int, and width, height, bitrate,
 * duration, version, codec and site are strings. The four flags from landscape to haveMetaInfo are
 * bytes. writeToParcel writes each field under a fixed id, so that ExtendedInfoCreator can restore
 * them in any order.
 */
package app.wire.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** A media item's details, written at ids 2 to 13 in the order ExtendedInfoCreator reads them. */
public final class ExtendedInfo extends h5.a_2 {
  public final int code;
  public final String width;
  public final String height;
  public final String bitrate;
  public final String duration;
  public final String version;
  public final String codec;
  /**
   * The four flags are bytes rather than booleans and are written with their own call at ids 9 to
   * 12.
   */
  public final byte landscape;
  public final byte isIQ;
  public final byte isInvalid;
  public final byte haveMetaInfo;
  public final String site;

  public static final Parcelable.Creator<ExtendedInfo> CREATOR = new ExtendedInfoCreator();

  public ExtendedInfo(int code, String width, String height, String bitrate, String duration,
                      String version, String codec, byte landscape, byte isIQ, byte isInvalid,
                      byte haveMetaInfo, String site) {
    this.code = code;
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
    this.duration = duration;
    this.version = version;
    this.codec = codec;
    this.landscape = landscape;
    this.isIQ = isIQ;
    this.isInvalid = isInvalid;
    this.haveMetaInfo = haveMetaInfo;
    this.site = site;
  }

  public final void writeToParcel(Parcel out, int flags) {
    // The value returned here is passed to the closing call, so every field write must stay
    // between the two.
    int header = androidx.lifecycle.o0_2.v(out, 20293);
    androidx.lifecycle.o0_2.l(out, 2, this.code);
    androidx.lifecycle.o0_2.o(out, 3, this.width);
    androidx.lifecycle.o0_2.o(out, 4, this.height);
    androidx.lifecycle.o0_2.o(out, 5, this.bitrate);
    androidx.lifecycle.o0_2.o(out, 6, this.duration);
    androidx.lifecycle.o0_2.o(out, 7, this.version);
    androidx.lifecycle.o0_2.o(out, 8, this.codec);
    androidx.lifecycle.o0_2.h(out, 9, this.landscape);
    androidx.lifecycle.o0_2.h(out, 10, this.isIQ);
    androidx.lifecycle.o0_2.h(out, 11, this.isInvalid);
    androidx.lifecycle.o0_2.h(out, 12, this.haveMetaInfo);
    androidx.lifecycle.o0_2.o(out, 13, this.site);
    androidx.lifecycle.o0_2.y(out, header);
  }
}
