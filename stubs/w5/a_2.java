// Stand-in for Play services' binder proxy base: the remote binder and its interface descriptor.
package w5;

import android.os.IBinder;

public class a_2 {
    protected final IBinder remote;
    protected final String descriptor;

    public a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
