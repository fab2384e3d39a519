// Stand-in for an ads SDK interface that NearestImageFinder implements: told of a target to act on.
package app.config;

public interface TileStateListener {
  void zza(Object target);
}
