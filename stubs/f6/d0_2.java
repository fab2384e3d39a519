// Stand-in for Play services' queued task listener: run when its task completes, or cancelled.
package f6;

public interface d0_2 {
    void onComplete(g0_2 task);

    void cancel();
}
