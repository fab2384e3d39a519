// Stand-in for the Maps SDK's RuntimeRemoteException: a RemoteException from a map call, unchecked.
package a6;

import android.os.RemoteException;

public final class k_2 extends RuntimeException {
    public k_2(RemoteException e) {
        super(e);
    }
}
