// Stand-in for Play services' task listener queue: listeners wait here until their task completes.
package f6;

import java.util.ArrayDeque;

public final class c0_2 {
    private final ArrayDeque<d0_2> queue = new ArrayDeque<>();

    public void a(d0_2 listener) {
        synchronized (queue) {
            queue.add(listener);
        }
    }

    /** Runs and drops each queued listener; called once the task is complete. */
    void flush(g0_2 task) {
        while (true) {
            d0_2 listener;
            synchronized (queue) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
