// Stand-in for Play services' GoogleApi: runs an API's calls for a context and keeps the listeners
// registered through it, so they can be removed by key.
package d5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    protected final Context context;
    private final Map<Object, Runnable> removals = new HashMap<>();

    public d_2(Context context) {
        this.context = context;
    }

    /** Runs the call (the method type is not used here) and returns its task. */
    public f6.g0_2 e(int methodType, e5.o_2 call) {
        f6.g0_2 task = new f6.g0_2();
        call.a.run(context, task);
        return task;
    }

    /** Keeps how to remove a listener; a listener registered again replaces its old registration. */
    protected final void register(Object listener, Runnable removal) {
        Runnable old;
        synchronized (removals) {
            old = removals.put(listener, removal);
        }
        if (old != null) {
            old.run();
        }
    }

    /** Removes the listener of the key; the task's result tells whether one was registered. */
    public f6.g0_2 d(e5.i_2.a_2 key, int methodKey) {
        Runnable removal;
        synchronized (removals) {
            removal = removals.remove(key.a);
        }
        if (removal != null) {
            removal.run();
        }
        f6.g0_2 task = new f6.g0_2();
        task.setResult(removal != null);
        return task;
    }
}
