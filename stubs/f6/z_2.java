// Stand-in for Play services' queued success listener: hands a successful result to its callback
// on its executor, unless cancelled.
package f6;

import app.tasks.SuccessCallback;

import java.util.concurrent.Executor;

public final class z_2 implements d0_2 {
    private final Executor executor;
    private SuccessCallback listener;

    public z_2(Executor executor, SuccessCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(g0_2 task) {
        if (!task.isSuccessful()) {
            return;
        }
        executor.execute(() -> {
            SuccessCallback callback;
            synchronized (this) {
                callback = listener;
            }
            if (callback != null) {
                callback.onSuccess(task.getResult());
            }
        });
    }

    @Override
    public synchronized void cancel() {
        listener = null;
    }
}
