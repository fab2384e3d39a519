// Stand-in for an ads SDK interface that NearestImageFinder implements: maps two strings to one
// (or to null).
package com.google.android.gms.internal.ads;

public interface ps0 {
  String a(String first, String second);
}
