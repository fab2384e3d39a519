// Stand-in for Play services' GoogleApiAvailability: the services are always there.
package c5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;

public final class e_2 {
    public static final e_2 d = new e_2();

    /** isGooglePlayServicesAvailable. */
    public int e(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** getErrorDialog: there is nothing to install or update, so no dialog. */
    public Dialog d(Activity activity, int errorCode, int requestCode,
                    DialogInterface.OnCancelListener cancelListener) {
        return null;
    }
}
