// Stand-in for the Maps SDK's UI settings delegate: keeps the one setting the app changes.
package z5;

import android.os.RemoteException;

public final class e_2 {
    public boolean mapToolbarEnabled = true;

    /** Turns the map toolbar off. */
    public void C1() throws RemoteException {
        mapToolbarEnabled = false;
    }
}
