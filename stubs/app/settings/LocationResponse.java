// Stand-in for Play services' LocationSettingsResponse: the result of a settings check that passed.
package app.settings;

public final class LocationResponse {
}
