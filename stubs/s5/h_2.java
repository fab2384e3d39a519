// Stand-in for Play services' SettingsClient: its calls (androidx.lifecycle.r_2) check the
// platform's location settings.
package s5;

import android.app.Activity;

public final class h_2 extends d5.d_2 {
    public h_2(Activity activity) {
        super(activity);
    }
}
