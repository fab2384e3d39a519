// Stand-in for an ads SDK interface merged into NearestImageFinder: told of a target to act on.
package app.config;

public interface TileStateListener {
  void zza(Object target);
}
