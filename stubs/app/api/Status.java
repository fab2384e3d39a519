// Stand-in for Play services' Status: a status code and, when the user can fix the cause, the
// intent that resolves it.
package app.api;

import android.app.PendingIntent;

public final class Status {
    public final int code;
    public final PendingIntent resolution;

    public Status(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }
}
