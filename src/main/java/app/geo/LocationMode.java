package app.geo;

/**
 * Which location the data belongs to: the device's own or a searched one.
 */
public enum LocationMode
{
    eUserLocation,
    eSearchLocation
}
