// Stand-in for Play services' LifecycleFragment: per activity, the LifecycleCallbacks by tag, told
// when the activity stops (through the activity's androidx Lifecycle).
package e5;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Forwards only ON_STOP, and only for activities that are a LifecycleOwner, whereas the Play
 * services lifecycle fragment attaches to any activity and also relays start, resume, state saving
 * and destroy to its callbacks.
 */
public final class h_2 implements LifecycleEventObserver {
    private static final Map<Activity, h_2> FRAGMENTS = new WeakHashMap<>();

    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    public static synchronized h_2 of(Activity activity) {
        h_2 fragment = FRAGMENTS.get(activity);
        if (fragment == null) {
            fragment = new h_2();
            FRAGMENTS.put(activity, fragment);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(fragment);
            }
        }
        return fragment;
    }

    public synchronized <T extends LifecycleCallback> T e(Class<T> type, String tag) {
        return type.cast(callbacks.get(tag));
    }

    public synchronized void addCallback(String tag, LifecycleCallback callback) {
        callbacks.put(tag, callback);
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            ArrayList<LifecycleCallback> current;
            synchronized (this) {
                current = new ArrayList<>(callbacks.values());
            }
            for (LifecycleCallback callback : current) {
                callback.onStop();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            synchronized (h_2.class) {
                FRAGMENTS.values().remove(this);
            }
        }
    }
}
