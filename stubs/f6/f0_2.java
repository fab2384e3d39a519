// Stand-in for Play services' task on-stop callback: cancels the listeners it holds when the
// activity stops, so they are not called afterwards.
package f6;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class f0_2 extends LifecycleCallback {
    static final String TAG = "TaskOnStopCallback";

    public final List<WeakReference<d0_2>> q = new ArrayList<>();

    public f0_2(e5.h_2 fragment) {
        super(fragment);
        fragment.addCallback(TAG, this);
    }

    static f0_2 of(e5.h_2 fragment) {
        f0_2 callback = fragment.e(f0_2.class, TAG);
        return callback != null ? callback : new f0_2(fragment);
    }

    public void i(d0_2 listener) {
        synchronized (q) {
            q.add(new WeakReference<>(listener));
        }
    }

    @Override
    public void onStop() {
        synchronized (q) {
            for (WeakReference<d0_2> ref : q) {
                d0_2 listener = ref.get();
                if (listener != null) {
                    listener.cancel();
                }
            }
            q.clear();
        }
    }
}
