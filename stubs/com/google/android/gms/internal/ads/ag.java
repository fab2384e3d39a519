// Stand-in for an ads SDK interface that NearestImageFinder implements; nothing calls a member
// of it.
package com.google.android.gms.internal.ads;

public interface ag {
}
