package address;

import app.geo.LocationFix;

/**
 * Told when a lookup has completed a fix's address.
 */
public interface AddressCallback {
    void onAddressResolved(LocationFix fix);
}
