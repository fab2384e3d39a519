// Stand-in for the Maps SDK's bitmap-descriptor factory delegate.
package mapremote;

import android.graphics.Bitmap;
import android.os.RemoteException;

import remote.RemoteObject;

public final class BitmapDescriptorCreator {
    public RemoteObject createFromBitmap(Bitmap image) throws RemoteException {
        return new RemoteObject(image);
    }
}
