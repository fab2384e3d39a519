// Stand-in for Play services' LocationCallback: told each batch of locations.
package x5;

import com.google.android.gms.location.LocationResult;

public abstract class d_2 {
    public abstract void a(LocationResult result);
}
