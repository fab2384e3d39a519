// Stand-in for the Maps SDK's camera-update factory delegate.
package z5;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    /** A camera update to the given target and zoom. */
    public m5.b_2 n4(LatLng target, float zoom) throws RemoteException {
        return new m5.b_2(target, zoom);
    }
}
