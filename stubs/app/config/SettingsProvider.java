// Stand-in for an ads SDK interface that NearestImageFinder implements: supplies a settings value.
package app.config;

public interface SettingsProvider {
  Object zza_4();
}
