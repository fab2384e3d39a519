// Stand-in for Play services' LocationSettingsRequest: the location requests to check.
package x5;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class f_2 {
    public final List<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public f_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
