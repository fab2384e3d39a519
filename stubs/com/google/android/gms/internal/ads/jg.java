// Stand-in for the ads SDK's zf entry that NearestImageFinder.zza hands out.
package com.google.android.gms.internal.ads;

public final class jg implements zf {
}
