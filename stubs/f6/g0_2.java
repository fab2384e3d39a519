// Stand-in for Play services' Task: a result or an exception, handed to the listeners queued in b.
package f6;

import android.app.Activity;

import app.tasks.SuccessCallback;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.Executor;

public final class g0_2 {
    public final c0_2 b = new c0_2();
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        synchronized (lock) {
            complete = true;
            result = value;
        }
        b.flush(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            complete = true;
            exception = e;
        }
        b.flush(this);
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Adds a success listener on the main thread that is dropped when the activity stops. */
    public g0_2 q(Activity activity, SuccessCallback listener) {
        z_2 queued = new z_2(n_2.a, listener);
        b.a(queued);
        f0_2.of(LifecycleCallback.b(activity)).i(queued);
        v();
        return this;
    }

    /** Adds a success listener that runs on the given executor. */
    public g0_2 g(Executor executor, SuccessCallback listener) {
        b.a(new z_2(executor, listener));
        v();
        return this;
    }

    /** Runs the queued listeners if the task is already complete. */
    public void v() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }
}
