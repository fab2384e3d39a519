// Stand-in for Play services' RemoteCall: the work of one API call, which completes the task it is
// given. Here it runs in this process against the platform's services.
package e5;

import android.content.Context;

public interface m_2 {
    void run(Context context, f6.g0_2 task);
}
