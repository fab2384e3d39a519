// Stand-in for the Maps SDK's BitmapDescriptor: a marker image, wrapped for the renderer.
package mapicons;

import remote.RemoteObject;

public final class IconDescriptor {
    public final RemoteObject wrapped;

    public IconDescriptor(RemoteObject wrapped) {
        this.wrapped = wrapped;
    }
}
