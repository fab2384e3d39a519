// Stand-in for an ads SDK interface merged into NearestImageFinder: supplies a settings value.
package app.config;

public interface SettingsProvider {
  Object zza_4();
}
