package app.geo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;


import common.Utils;

import mapicons.IconDescriptor;

import mapremote.BitmapDescriptorCreator;

/**
 * Marker image kept as both drawable and bitmap; only the bitmap feeds the descriptor.
 */
public final class MarkerIcon
{
    public Drawable drawable;
    public Bitmap bitmap;

    public IconDescriptor descriptor;

    public MarkerIcon(final Drawable drawable, final Bitmap bitmap)
    {
        this.drawable = drawable;
        this.bitmap = bitmap;
        this.descriptor = null;
    }

    /**
     * Builds the descriptor on first call and caches it, so later bitmap changes are not reflected
     * while a descriptor is held. Needs a non-null bitmap and an initialized factory. A
     * RemoteException is rethrown as a6.k_2.
     */
    public IconDescriptor getDescriptor()
    {
        if (descriptor == null) {
            g5.o_2.j(this.bitmap, "image must not be null");
            IconDescriptor newDescriptor;
            try {
                final BitmapDescriptorCreator factory = Utils.bitmapDescriptorFactory;
                g5.o_2.j(factory, "IBitmapDescriptorFactory is not initialized");
                newDescriptor = new IconDescriptor(factory.createFromBitmap(this.bitmap));
            } catch (final RemoteException e) {
                throw new a6.k_2(e);
            }
            // Cached only after creation succeeds, so a failed attempt is retried on the next
            // call.
            descriptor = newDescriptor;
        }
        return descriptor;
    }
}
