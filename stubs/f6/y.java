// Stand-in for Play services' queued failure listener: hands a failed task's exception to its
// callback on its executor, unless cancelled.
package f6;

import app.tasks.FailureCallback;

import java.util.concurrent.Executor;

public final class y implements d0_2 {
    private final Executor executor;
    private FailureCallback listener;

    public y(Executor executor, FailureCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(g0_2 task) {
        if (task.isSuccessful()) {
            return;
        }
        executor.execute(() -> {
            FailureCallback callback;
            synchronized (this) {
                callback = listener;
            }
            if (callback != null) {
                callback.onFailure(task.getException());
            }
        });
    }

    @Override
    public synchronized void cancel() {
        listener = null;
    }
}
